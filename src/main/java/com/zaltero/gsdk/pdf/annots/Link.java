package com.zaltero.gsdk.pdf.annots;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.action.PDFAction;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Link annotation.
 */
public class Link extends Annot {
    /**
     * Constructor.
     * @param	handle annotation handle.
     */
    public Link(long handle) {
        super(handle);
    }

    /**
     * Get the count of a trigger in the current link annotation.
     * @param	triggerEvent 	the trigger event type, from 0 to 9.
     * @return	the count of a trigger in the current link annotation.
     * @throws	PDFException	if object is null or input param is invalid, refer to {@link PDFException}.
     */
    public int countActions(int triggerEvent)
            throws PDFException {
        // Every method here checks for a zero handle first and throws 9999 before it validates
        // arguments or calls native code.
        if(mAnnotHandle == 0) 
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE); 
        }   
        // Trigger events are valid only in 0..9. Anything outside that range throws -9 without
        // reaching native code.
        if (triggerEvent < 0 || triggerEvent > 9)
            throw new PDFException(PDFException.ERRCODE_PARAM);

        // This holder is passed to the native call, and its value is read only after a zero error
        // code.
        Integer count = new Integer(0);
        int err_code = Na_countActions(mAnnotHandle, triggerEvent, count);
        if (err_code != 0) {
            throw new PDFException(err_code);
        }

        return count.intValue();
    }

    /**
     * Get action object by trigger event type and index.
     * @param	triggerEvent 	the trigger event type, from 0 to 9.
     * @param	index 			the index of trigger event type.
     * @return	action that relative to trigger event and index.
     * @throws	PDFException	if object is null or input param is invalid, refer to {@link PDFException}.
     */
    public PDFAction getAction(int triggerEvent, int index) throws PDFException {
        if(mAnnotHandle == 0) 
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE); 
        }   
        if (triggerEvent < 0 || triggerEvent > 9)
            throw new PDFException(PDFException.ERRCODE_PARAM);
        // A negative index returns null without a native call, while an out-of-range trigger still
        // throws.
        if (index < 0)
            return null;
        PDFAction action = null;
        Long actionHandle = new Long(0);
        int err_code = Na_getAction(mAnnotHandle, triggerEvent, index, actionHandle);
        // -14 is the only nonzero code that is not thrown here, and it makes this method return
        // null.
        if (err_code != 0  && err_code != PDFException.ERRCODE_NOTFOUND)
            throw new PDFException(err_code);
        if (err_code == PDFException.ERRCODE_NOTFOUND)
            return null;

        // The action wrapper is created through the non-public factory method of PDFAction.
        try {
            // Reflection failures are printed rather than thrown, so null can come back even after
            // the native lookup succeeded.
            Method method = PDFAction.class.getDeclaredMethod("getAction", long.class);
            method.setAccessible(true);
            try {
                action = (PDFAction) method.invoke(null, actionHandle);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // This runs whether or not invoke succeeded, because the inner catches take every
            // invoke error.
            method.setAccessible(false);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return action;
    }

    /**
     * Get highlighting mode.
     * @return	the highlighting mode.
     * @throws	PDFException  if the current object is null or the operation fails.
     */
    public int getHighlightingMode()
            throws PDFException {
        if(mAnnotHandle == 0) 
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE); 
        }   
        Integer mode = new Integer(0);
        int err_code = Na_getHighLightingMode(mAnnotHandle, mode);

        // Unlike getAction, -14 does not lead to a null or false result here. The holder's value
        // is returned as it stands after the call.
        if (err_code != 0 && err_code != PDFException.ERRCODE_NOTFOUND)
            throw new PDFException(err_code);

        return mode.intValue();
    }

    /**
     * Get the quadpoints in link annotation.
     * @return	the quadpoints array.
     * @throws	PDFException  if the current object is null or the operation fails.
     */
    public QuadpointsF[] getQuadPoints()
            throws PDFException {
        if(mAnnotHandle == 0) 
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE); 
        }   
        Integer errCode = new Integer(0);
        QuadpointsF[] quadPointsArray = Na_getQuadPoints(mAnnotHandle, errCode);

        // On -14 this returns null, so callers must handle a null array.
        if (errCode.intValue() != 0 && errCode.intValue() != PDFException.ERRCODE_NOTFOUND)
            throw new PDFException(errCode);
        if (errCode.intValue() == PDFException.ERRCODE_NOTFOUND)
            return null;
        return quadPointsArray;
    }

    /**
     * Insert a action for link annotation.
     * @param	triggerEvent 	the trigger type, from 0 to 9.
     * @param	index 			the index of action.
     * @param	action 			the action of link annotation.
     * @return  void.
     * @throws	PDFException  If the action or trigger type is invalid, or the operation fails.
     */
    public void insertAction(int triggerEvent, int index, PDFAction action) throws PDFException {
        if(mAnnotHandle == 0) 
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE); 
        }   
        // The action is checked before the trigger range, and both failures throw -9. The index is
        // passed to native code as given.
        if (action == null || action.getHandle() == 0) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }

        if (triggerEvent < 0 || triggerEvent > 9)
            throw new PDFException(PDFException.ERRCODE_PARAM);

        int err_code = Na_insertAction(mAnnotHandle, triggerEvent, index, action.getHandle());
        if (err_code != 0)
            throw new PDFException(err_code);
    }

    /**
     * Remove a specific index action for link annotation.
     * @param	triggerEvent 	the trigger type, from 0 to 9.
     * @param	index 			the index of action.
     * @return 	true if the action was removed.<br>false if there are not in the action list.
     * @throws	PDFException  If trigger type is out of range or the current object is null, refer to {@link PDFException}.
     */
    public boolean removeAction(int triggerEvent, int index)
            throws PDFException {
        if(mAnnotHandle == 0) 
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE); 
        }   
        if (triggerEvent < 0 || triggerEvent > 9)
            throw new PDFException(PDFException.ERRCODE_PARAM);

        // A negative index returns false without touching the annotation, after the trigger check
        // has already run.
        if (index < 0)
            return false;

        int err_code = Na_removeAction(mAnnotHandle, triggerEvent, index);
        if (err_code != 0 && err_code != PDFException.ERRCODE_NOTFOUND)
            throw new PDFException(err_code);

        // This is true only on 0. A -14 result reports false instead of throwing.
        return err_code != PDFException.ERRCODE_NOTFOUND;
    }

    /**
     * Remove all the actions for the link annotation.
     * @param	triggerEvent 	the trigger type, from 0 to 9.
     * @return 	whether the actions of the trigger event were removed successfully.
     * @throws	PDFException  If trigger type is out of range or the current object is null, refer to {@link PDFException}.
     */
    public boolean removeAllActions(int triggerEvent)
            throws PDFException {
        if(mAnnotHandle == 0) 
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE); 
        }   
        if (triggerEvent < 0 || triggerEvent > 9)
            throw new PDFException(PDFException.ERRCODE_PARAM);

        int err_code = Na_removeAllActions(mAnnotHandle, triggerEvent);
        if (err_code != 0 && err_code != PDFException.ERRCODE_NOTFOUND)
            throw new PDFException(err_code);

        // False here means native code returned -14. Every other nonzero code has already been
        // thrown.
        return err_code != PDFException.ERRCODE_NOTFOUND;
    }

    /**
     * Reset appearance streams and dictionary entries in accordance to content stored in the associated annotation dictionary.
     * @return	            void.
     * @throws	PDFException	if the object is null or the operation fails, refer to {@link PDFException}.
     */
    public void resetAppearance() throws PDFException
    {
        if(this.mAnnotHandle == 0) 
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE); 
        }   
        int err_code = Na_resetAppearance(this.mAnnotHandle);
        if (err_code != 0)
            throw new PDFException(err_code);
    }

    /**
     * Set a action for link annotation.
     * @param	triggerEvent 	the trigger type, from 0 to 9.
     * @param	index 			the index of action.
     * @param	action 			the action of link annotation.
     * @return 	boolean true if the action was set.
     * @throws	PDFException  If the action or trigger type is invalid, or the operation fails.
     */
    public boolean setAction(int triggerEvent, int index, PDFAction action) throws PDFException {
        if(mAnnotHandle == 0) 
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE); 
        }   
        if (action == null || action.getHandle() == 0 ||
                (triggerEvent < 0 || triggerEvent > 9))
            throw new PDFException(PDFException.ERRCODE_PARAM);
        // A negative index returns false only after the action and trigger checks, which still
        // throw.
        if (index < 0)
            return false;
        int errCode = Na_setAction(mAnnotHandle, triggerEvent, index, action.getHandle());
        if (errCode != 0 && errCode != PDFException.ERRCODE_NOTFOUND)
            throw new PDFException(errCode);

        return errCode != PDFException.ERRCODE_NOTFOUND;
    }

    /**
     * Set highlighting mode for link annotation.
     * <p>The mode must be from 0 to 3; mode 4 is rejected.</p>
     * @param	mode 			the highlighting mode.
     * @return		void.
     * @throws PDFException  if the current object is null, the mode is invalid or the operation fails.
     */
    public void setHighLightingMode(int mode)
            throws PDFException {
        if(mAnnotHandle == 0) 
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE); 
        }   
        // 4 passes this range test and is refused below with the separate code -16.
        if(mode > 4 || mode < 0)
            throw new PDFException(PDFException.ERRCODE_PARAM);
        if(mode == 4)
            throw new PDFException(PDFException.ERRCODE_UNSUPPORTED);    
        int err_code = Na_setHighLightingMode(mAnnotHandle, mode);
        if (err_code != 0)
            throw new PDFException(err_code);
    }

    /**
     * Set the quadpoints in link annotation.
     * @param	quadPointsArray 	the quadpoints array.
     * @return	void.
     * @throws PDFException  if quadpoints is invalid or the current object is null,
     * refer to {@link PDFException}.
     */
    public void setQuadPoints(QuadpointsF[] quadPointsArray)
            throws PDFException {
        if(mAnnotHandle == 0) 
        {
            throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE); 
        }   
        if (quadPointsArray == null || quadPointsArray.length == 0) {
            throw new PDFException(PDFException.ERRCODE_PARAM);
        }
        // All entries are checked before the native call, so a null anywhere throws -9 and nothing
        // is passed on.
        for (int i = 0; i < quadPointsArray.length; i++) {
            if (quadPointsArray[i] == null)
                throw new PDFException(PDFException.ERRCODE_PARAM);
        }
        int err_code = Na_setQuadPoints(mAnnotHandle, quadPointsArray);
        if (err_code != 0)
            throw new PDFException(err_code);
    }

}
