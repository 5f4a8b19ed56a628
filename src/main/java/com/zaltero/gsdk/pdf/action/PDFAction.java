package com.zaltero.gsdk.pdf.action;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.PDFAttachment;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Base wrapper for a native action object. dataHandle is the native handle and actionType is one
 * of the TYPE_ constants. A handle of 0 marks a wrapper that has been released or is empty.
 */
public class PDFAction {

    // Unsupported action
    public static final int TYPE_UNSUPPORTED = 0;
    // Go to a destination in the current document
    public static final int TYPE_GOTO = 1;
    // Go to a destination in another document
    public static final int TYPE_REMOTEGOTO = 2;
    // Go to a destination in an embedded file
    public static final int TYPE_EMBEDDEDGOTO = 3;
    // Universal Resource Identifier, including web pages and other Internet resources
    public static final int TYPE_URI = 4;
    // Launch an application
    public static final int TYPE_LAUNCH = 5;
    // Execute a JavaScript
    public static final int TYPE_JAVASCRIPT = 6;
    // Hide or show fields
    public static final int TYPE_HIDE = 7;
    // Execute an action predefined by the viewer
    public static final int TYPE_NAMED = 8;
    // Submit form data
    public static final int TYPE_SUBMITFORM = 9;
    // Set a form to its initial state
    public static final int TYPE_RESETFORM = 10;
    // Import form field values from a file
    public static final int TYPE_IMPORTDATA = 11;
    // Rendition action reference.
    public static final int TYPE_RENDITION = 12;

    public int actionType;
    public long dataHandle;

    public PDFAction(long mHandle) {
        this.dataHandle = mHandle;
        // Starts as TYPE_UNSUPPORTED. Each subclass constructor overwrites it with its own type
        // after calling super.
        this.actionType = TYPE_UNSUPPORTED;
    }

    public static native int Na_getActionType(long handle, Integer type);

    /**
     * The new handle is read back from the Long holder after the call. Every factory below throws
     * a nonzero return as the PDFException code.
     */
    public static native int Na_newAction(int type, Long handle);

    /**
     * @brief Create embedded goto action.
     * @param target [in]Target, refer to reference of
     *            PDFEmbeddedGotoActionTarget.
     * @param attachment [in]Attachment modify the embedded file, For detail
     *            information, please refer to PDFAttachment.
     * @param destination [in]Destination, refer to PDFDestination.
     * @param newWindow [in]A flag specifying whether the destination document
     *            should be opened in a new window.
     * @return A new embedded goto action, refer to PDFEmbeddedGotoAction, or
     *         PDFAction.
     * @throws PDFException
     */
    public static PDFAction createEmbeddedGotoAction(PDFEmbeddedGotoActionTarget target,
            PDFAttachment attachment, PDFDestination destination, boolean newWindow)
            throws PDFException {
        // Only the destination is checked before the native action is created. setTarget and
        // setAttachment throw -9 when target or attachment is null or has a zero handle.
        if (destination == null) {
            throw new PDFException(-9);
        }

        // The holder is allocated with new rather than Long.valueOf, so the object handed to
        // native code is not a cached instance shared with other code.
        Long outHandle = new Long(0);
        int nRet = Na_newAction(PDFAction.TYPE_EMBEDDEDGOTO, outHandle);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }

        PDFEmbeddedGotoAction ret = new PDFEmbeddedGotoAction(outHandle);
        // Each setter throws on its own invalid input, so an action is returned only after all
        // four values have been applied.
        try {
            ret.setDestination(destination);
            ret.setTarget(target);
            ret.setNewWindow(newWindow);
            ret.setAttachment(attachment);
        } catch (PDFException e) {
            throw released(ret, e);
        }
        return ret;
    }

    /**
     * @brief Create embedded goto action.
     * @param target [in]Target, refer to reference of
     *            PDFEmbeddedGotoActionTarget.
     * @param attachment [in]Attachment modify the embedded file, For detail
     *            information, please refer to PDFAttachment.
     * @param destName [in]Destination name to jump.
     * @param newWindow [in]A flag specifying whether the destination document
     *            should be opened in a new window.
     * @return A new embedded goto action, refer to PDFEmbeddedGotoAction, or
     *         PDFAction.
     * @throws PDFException
     */
    public static PDFAction createEmbeddedGotoAction(PDFEmbeddedGotoActionTarget target,
            PDFAttachment attachment, String destName,
            boolean newWindow) throws PDFException {
        // Same as the overload above, but the jump is by named destination. Only null is rejected
        // here; an empty name passes.
        if (destName == null) {
            throw new PDFException(-9);
        }

        Long outHandle = new Long(0);
        int nRet = Na_newAction(PDFAction.TYPE_EMBEDDEDGOTO, outHandle);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }

        PDFEmbeddedGotoAction ret = new PDFEmbeddedGotoAction(outHandle);
        try {
            ret.setDestName(destName);
            ret.setTarget(target);
            ret.setNewWindow(newWindow);
            ret.setAttachment(attachment);
        } catch (PDFException e) {
            throw released(ret, e);
        }
        return ret;
    }

    /**
     * @brief Create goto action.
     * @param destination [in]Destination, refer to PDFDestination.
     * @return A new goto action will be returned, refer to PDFGotoAction.
     * @throws PDFException
     */
    public static PDFAction createGotoAction(PDFDestination destination) throws PDFException {
        // A null destination is rejected before any native action is allocated.
        if (destination == null) {
            throw new PDFException(-9);
        }

        Long outHandle = new Long(0);
        int nRet = Na_newAction(PDFAction.TYPE_GOTO, outHandle);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }

        PDFGotoAction ret = new PDFGotoAction(outHandle);
        ret.setDestination(destination);
        return ret;
    }

    /**
     * @brief Create hide action.
     * @param names [in]A field name is the fully qualified field name (in the
     *            same format as in Form Export and Form Import) in
     *            this document.
     * @param hide [in]If true then the field is hidden, otherwise visible.
     * @return A new hide action will be returned, refer to PDFHideAction.
     * @throws PDFException
     */
    public static PDFAction createHideAction(String[] names, boolean hide)
            throws PDFException {
        // There are no argument checks here; names goes to setFields unchanged.
        Long outHandle = new Long(0);
        int nRet = Na_newAction(PDFAction.TYPE_HIDE, outHandle);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }

        PDFHideAction ret = new PDFHideAction(outHandle);
        try {
            ret.setFields(names);
            ret.setHide(hide);
        } catch (PDFException e) {
            throw released(ret, e);
        }
        return ret;
    }

    /**
     * @brief Create import data action.
     * @param attachment [in]Attachment modify the embedded file, For detail
     *            information, please refer to PDFAttachment.
     * @return A new import data action will be returned, refer to
     *         PDFImportDataAction.
     * @throws PDFException
     */
    public static PDFAction createImportDataAction(PDFAttachment attachment) throws PDFException {
        // The attachment must be non-null and carry a nonzero handle. setAttachment applies the
        // same rule.
        if (attachment == null || attachment.getHandle() == 0) {
            throw new PDFException(-9);
        }

        Long outHandle = new Long(0);
        int nRet = Na_newAction(PDFAction.TYPE_IMPORTDATA, outHandle);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }

        PDFImportDataAction ret = new PDFImportDataAction(outHandle);
        ret.setAttachment(attachment);
        return ret;
    }

    /**
     * @brief Create java script action.
     * @param javascript [in]Javascript content.
     * @return A new java script action will be returned, refer to
     *         PDFJavascriptAction.
     * @throws PDFException
     */
    public static PDFAction createJavascriptAction(String javascript)
            throws PDFException {
        // Only null is rejected; an empty script is accepted.
        if (javascript == null) {
            throw new PDFException(-9);
        }

        Long outHandle = new Long(0);
        int nRet = Na_newAction(PDFAction.TYPE_JAVASCRIPT, outHandle);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }

        PDFJavascriptAction ret = new PDFJavascriptAction(outHandle);
        ret.setJavascript(javascript);
        return ret;
    }

    /**
     * @brief Create launch action.
     * @param filePath [in]The application to be launched or the document to be
     *            opened or printed.
     * @param defaultDirectory [in]The default directory in standard DOS syntax.
     * @param operation [in]The operation:open or print.
     * @param args [in]A parameter string to be passed to the application.
     * @param newWindow [in]A flag specifying whether to open the destination document in a new window.
     * @return A new launch action will be returned, refer to PDFLaunchAction.
     * @throws PDFException
     */
    public static PDFAction createLaunchAction(String filePath,
            String defaultDirectory, String operation, String args,
            boolean newWindow) throws PDFException {
        // A path that is empty or only whitespace is rejected. For example, "  " fails, while "
        // a.pdf" passes and is stored untrimmed. The other three strings go to their setters
        // unchecked.
        if (filePath == null || filePath.trim().length() == 0) {
            throw new PDFException(-9);
        }

        Long outHandle = new Long(0);
        int nRet = Na_newAction(PDFAction.TYPE_LAUNCH, outHandle);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }

        PDFLaunchAction ret = new PDFLaunchAction(outHandle);
        try {
            ret.setFileName(filePath);
            ret.setDefaultPath(defaultDirectory);
            ret.setOperation(operation);
            ret.setParameters(args);
            ret.setNewWindow(newWindow);
        } catch (PDFException e) {
            throw released(ret, e);
        }
        return ret;
    }

    /**
     * @brief Create named action.
     * @param name [in]The name of the action.
     * @return A new named action will be returned, refer to PDFNamedAction.
     * @throws PDFException
     */
    public static PDFAction createNamedAction(String name) throws PDFException {
        // Only null is rejected; an empty name is accepted.
        if (name == null) {
            throw new PDFException(-9);
        }

        Long outHandle = new Long(0);
        int nRet = Na_newAction(PDFAction.TYPE_NAMED, outHandle);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }

        PDFNamedAction ret = new PDFNamedAction(outHandle);
        ret.setName(name);
        return ret;
    }

    /**
     * @brief Create remote goto action.
     * @param filePath [in]The PDF file to jump to. It can be the absolute or relative path to current PDF doc. 
     * @param destination [in]Destination, refer to PDFDestination.
     * @return A new remote goto action will be returned, refer to PDFRemoteGotoAction.
     * @throws PDFException
     */
    public static PDFAction createRemoteGotoAction(String filePath, PDFDestination destination)
            throws PDFException {
        // Both arguments must be non-null; an empty filePath still passes.
        if (filePath == null || destination == null) {
            throw new PDFException(-9);
        }

        Long outHandle = new Long(0);
        int nRet = Na_newAction(PDFAction.TYPE_REMOTEGOTO, outHandle);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }

        PDFRemoteGotoAction ret = new PDFRemoteGotoAction(outHandle);
        ret.setDestination(destination);
        ret.setFileName(filePath);
        
        return ret;
    }

    /**
     * @brief Create remote goto action.
     * @param filePath [in]The PDF file to jump to. It can be the absolute or relative path to current PDF doc. 
     * @param destName [in]Destination name to jump.
     * @return A new remote goto action will be returned, refer to PDFRemoteGotoAction.
     * @throws PDFException
     */
    public static PDFAction createRemoteGotoAction(String filePath, String destName)
            throws PDFException {
        if (filePath == null || destName == null) {
            throw new PDFException(-9);
        }

        Long outHandle = new Long(0);
        int nRet = Na_newAction(PDFAction.TYPE_REMOTEGOTO, outHandle);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }

        PDFRemoteGotoAction ret = new PDFRemoteGotoAction(outHandle);
        ret.setDestName(destName);
        ret.setFileName(filePath);
        return ret;
    }

    /**
     * @brief Create reset form action.
     * @param flags [in]A set of bit flags that specify various characteristics of the action.
     * @param names [in]A field name is the fully qualified field name (in the same format as in Form Export and Form Import) in this document.
     * @return A new reset form action will be returned, refer to PDFResetFormAction.
     * @throws PDFException
     */
    public static PDFAction createResetFormAction(int flags, String[] names)
            throws PDFException {
        // Only the array itself is checked, not its entries, unlike createSubmitFormAction.
        if (names == null) {
            throw new PDFException(-9);
        }

        Long outHandle = new Long(0);
        int nRet = Na_newAction(PDFAction.TYPE_RESETFORM, outHandle);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }

        PDFResetFormAction ret = new PDFResetFormAction(outHandle);
        try {
            ret.setFields(names);
            ret.setFlags(flags);
        } catch (PDFException e) {
            throw released(ret, e);
        }
        return ret;
    }

    /**
     * @brief Create submit form action.
     * @param flags [in]A set of bit flags that specify various characteristics of the action.
     * @param fields [in]A field name is the fully qualified field name (in the same format as in Form Export and Form Import) in this document.
     * @param formattachment [in]Form attachment, For detail information, please refer to PDFAttachment.
     * @return A new submit form action will be returned, refer to PDFSubmitFormAction.
     * @throws PDFException
     */
    public static PDFAction createSubmitFormAction(int flags, String[] fields,
            PDFAttachment formattachment) throws PDFException {
        // The list must be non-empty, and every name must be non-null and not only whitespace. For
        // example, {"name", " "} throws -9. All checks run before Na_newAction, so rejected input
        // never creates a native action.
        if (fields == null || fields.length == 0 || formattachment == null) {
            throw new PDFException(-9);
        }
        for (int i = 0; i < fields.length; i++) {
            String tmp = fields[i];
            if (tmp == null || tmp.trim().length() == 0) {
                throw new PDFException(-9);
            }
        }

        Long outHandle = new Long(0);
        int nRet = Na_newAction(PDFAction.TYPE_SUBMITFORM, outHandle);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }

        PDFSubmitFormAction ret = new PDFSubmitFormAction(outHandle);
        ret.setFields(fields);
        ret.setFlags(flags);
        ret.setAttachment(formattachment);
        return ret;
    }

    /**
     * @brief Create URI action.
     * @param bitsUri [in]The uri string.
     * @param mapMouse [in]Describes whether the co-ordinates of the page at which the user clicked the mouse should be transmitted.
     * @return A new URI action will be returned, refer to PDFURIAction.
     * @throws PDFException
     */
    public static PDFAction createURIAction(String bitsUri, boolean mapMouse)
            throws PDFException {
        // Only null is rejected; an empty URI string is accepted.
        if (bitsUri == null) {
            throw new PDFException(-9);
        }

        Long outHandle = new Long(0);
        int nRet = Na_newAction(PDFAction.TYPE_URI, outHandle);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }

        PDFURIAction ret = new PDFURIAction(outHandle);
        ret.setURL(bitsUri);
        ret.setMapMousePos(mapMouse);
        return ret;
    }

    /**
     * Wraps an existing native handle in the subclass that matches its reported type. The holder
     * starts at 0, so a type left unset goes to default. TYPE_UNSUPPORTED and any unlisted code go
     * there too, and all of them throw -15.
     */
    /**
     * Releases an action whose setters refused an argument and hands back that refusal to throw.
     */
    private static PDFException released(PDFAction action, PDFException refusal) {
        try {
            action.release();
        } catch (PDFException ignored) {
        }
        return refusal;
    }

    private static PDFAction getAction(long handle) throws PDFException {
        if (handle == 0)
            throw new PDFException(-9);

        Integer actionType = new Integer(0);
        Na_getActionType(handle, actionType);
        PDFAction ret;
        // Switching on the Integer holder unboxes it.
        switch (actionType) {
            case TYPE_GOTO:
                ret = new PDFGotoAction(handle);
                break;
            case TYPE_REMOTEGOTO:
                ret = new PDFRemoteGotoAction(handle);
                break;
            case TYPE_EMBEDDEDGOTO:
                ret = new PDFEmbeddedGotoAction(handle);
                break;
            case TYPE_URI:
                ret = new PDFURIAction(handle);
                break;
            case TYPE_LAUNCH:
                ret = new PDFLaunchAction(handle);
                break;
            case TYPE_JAVASCRIPT:
                ret = new PDFJavascriptAction(handle);
                break;
            case TYPE_HIDE:
                ret = new PDFHideAction(handle);
                break;
            case TYPE_NAMED:
                ret = new PDFNamedAction(handle);
                break;
            case TYPE_SUBMITFORM:
                ret = new PDFSubmitFormAction(handle);
                break;
            case TYPE_RESETFORM:
                ret = new PDFResetFormAction(handle);
                break;
            case TYPE_IMPORTDATA:
                ret = new PDFImportDataAction(handle);
                break;
            case TYPE_RENDITION:
                // Rendition actions have no wrapper class
                ret = null;
                break;
            default:
                throw new PDFException(-15);
        }
        // This is null for rendition actions, so callers must check before use.
        return ret;
    }

    public native int Na_release(long handle);

    /**
     * Builds a PDFAttachment through its constructor that takes a long. getDeclaredConstructor
     * finds that constructor even when it is not public. Access is enabled only around the single
     * newInstance call. Reflection failures reach the caller as checked exceptions.
     */
    public PDFAttachment createAttachment(long handle)
            throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        Constructor<PDFAttachment> constructor = PDFAttachment.class
                .getDeclaredConstructor(long.class);
        constructor.setAccessible(true);
        PDFAttachment ret = (PDFAttachment) constructor
                .newInstance(handle);
        constructor.setAccessible(false);
        return ret;
    }

    public long getHandle() {
        return this.dataHandle;
    }

    public int getType() {
        return this.actionType;
    }

    /**
     * @brief Release an action.
     * @throws PDFException
     */
    public void release() throws PDFException {
        // The fields are cleared only after a zero status. After a failed release the handle is
        // kept, so the call can be repeated.
        int nRet = this.Na_release(dataHandle);
        if (nRet != 0) {
            throw new PDFException(nRet);
        }
        // After this, getHandle returns 0, which PDFEmbeddedGotoAction's methods answer with 9999.
        this.actionType = TYPE_UNSUPPORTED;
        this.dataHandle = 0;
    }
}
