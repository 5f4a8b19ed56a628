package com.zaltero.gsdk.pdf.form;

import com.zaltero.gsdk.PDFException;
import com.zaltero.gsdk.pdf.DefaultAppearance;
import com.zaltero.gsdk.pdf.PDFPage;
import com.zaltero.gsdk.pdf.action.PDFAction;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This class specifies form fields defined by ISO 32000. A form field is used
 * to implement the user interface to a form. A form field may consist of one or
 * more form controls
 */
public class PDFFormField {
	/**
	 * The form field type of a form field is unknown
	 */
	public static final int TYPE_UNKNOWN = 0;

	/**
	 * The form field type of a form field is push button
	 */
	public static final int TYPE_PUSHBUTTON = 1;

	/**
	 * The form field type of a form field is check box
	 */
	public static final int TYPE_CHECKBOX = 2;

	/**
	 * The form field type of a form field is radio button
	 */
	public static final int TYPE_RADIOBUTTON = 3;

	/**
	 * The form field type of a form field is combo box
	 */
	public static final int TYPE_COMBOBOX = 4;

	/**
	 * The form field type of a form field is list box
	 */
	public static final int TYPE_LISTBOX = 5;

	/**
	 * The form field type of a form field is text field
	 */
	public static final int TYPE_TEXTFIELD = 6;

	/**
	 * Unspecified form field type.
	 */
	public static final int TYPE_UNSPECIFIED = 0;

	/**
	 * KeyStroke trigger type
	 */
	public static final int TRIGGER_FORMFIELD_KS = 0;

	/**
	 * format trigger type
	 */
	public static final int TRIGGER_FORMFIELD_WF = 1;

	/**
	 * will validate trigger type
	 */
	public static final int TRIGGER_FORMFIELD_WV = 2;

	/**
	 * will calculate trigger type
	 */
	public static final int TRIGGER_FORMFIELD_FC = 3;

	/**
	 * The flag specifies the field is read-only.
	 */
	public static final int FLAG_READONLY = 0x01;

	/**
	 * The flag specifies the field is required.
	 */
	public static final int FLAG_REQUIRED = 0x02;

	/**
	 * The flag specifies export the field status.
	 */
	public static final int FLAG_NOEXPORT = 0x04;

	/**
	 * Values in this group overlap. 0x100 is shared by FLAG_BUTTON_NOTOGGLETOOFF,
	 * FLAG_TEXT_MULTILINE, FLAG_CHOICE_MULTISELECT and FLAG_COMBO_EDIT, and 0x200 by
	 * FLAG_BUTTON_RADIOSINUNISON and FLAG_TEXT_PASSWORD. A bit from getFlags therefore only has
	 * meaning together with the field type.
	 */
	public static final int FLAG_BUTTON_NOTOGGLETOOFF = 0x100;

	public static final int FLAG_BUTTON_RADIOSINUNISON = 0x200;

	public static final int FLAG_TEXT_MULTILINE = 0x100;

	public static final int FLAG_TEXT_PASSWORD = 0x200;

	/**
	 * 256 equals 0x100, the same bit as FLAG_TEXT_MULTILINE and FLAG_BUTTON_NOTOGGLETOOFF.
	 */
	public static final int FLAG_CHOICE_MULTISELECT = 256;

	public static final int FLAG_COMBO_EDIT = 256;

	public static final int FLAG_TEXT_DONOTSCROLL = 0x400;

	public static final int FLAG_TEXT_COMB = 0x800;

	/**
	 * The align format type. The text set with the form field will be left
	 * aligned.
	 */
	public static final int ALIGNMENT_LEFT = 0;

	/**
	 * The align format type. The text set with the form field will be centered.
	 */
	public static final int ALIGNMENT_CENTER = 1;

	/**
	 * The align format type. The text set with the form field will be right
	 * aligned.
	 */
	public static final int ALIGNMENT_RIGHT = 2;

	/**
	 * This class specifies the choice options. A <B>ChoiceOption</B> may consist
	 * of an option value and an option label. A option label is the text
	 * displayed on the field. An option value is the default text of the option
	 * label. The exported value of the field is the option value.
	 */
	public static class ChoiceOption {
		/**
		 * The value of the choice option
		 */
		public String optionValue = null;

		/**
		 * The text displayed in the choice field
		 */
		public String optionLabel = null;

		/**
		 * specifies the item is selected or not
		 */
		public boolean selected = false;

		/**
		 * The default value(optionValue) specifies the item is default selected
		 * or not. A selected item will be highlighted.
		 */
		public boolean defaultSelected = false;
	}

	/**
	 * This class specifies the key strok event.
	 */
	public static class KeyStrokeEvent {
		/**
		 * The string that corresponds to the field’s value as it is about to be
		 * changed
		 */
		public String currentValue = null;

		/**
		 * A string containing the character that just was typed.
		 */
		public String inputValue = null;

		/**
		 * The start index of text.
		 */
		public int start = 0;

		/**
		 * The end index of text.
		 */
		public int end = 0;

		/**
		 * A boolean value dictating whether the field “willCommit”:
		 * <ul>
		 * <li>{@code false} The event was not validated, so do not commit the
		 * results</li>
		 * <li>{@code true} The event was validated, so if all fields in the form
		 * also validate, commit the field values to the PDF form.</li>
		 */
		public boolean willCommit = false;
	}

	/**
	 * A field object holds only a name, a type and its form. Each native call finds the field
	 * again by form handle and name, and the stored type is never refreshed from the form.
	 */
	private String mFieldName = null;
	private int mFieldType = TYPE_UNKNOWN;
	private PDFForm mForm = null;

	/**
	 * mForm stays null, so every method that reaches native code throws 9999 until setForm
	 * supplies a form with a nonzero handle. A null, empty or whitespace-only name gives -9, and a
	 * type outside 0 to 6 gives -16. TYPE_UNSPECIFIED and TYPE_UNKNOWN are both 0, so 0 is
	 * accepted.
	 */
	public PDFFormField(String name, int mFieldType) throws PDFException {
		mForm = null;
		mFieldName = null;
		this.mFieldType = TYPE_UNKNOWN;
		if (name == null || name.trim().length() == 0) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		if (mFieldType < TYPE_UNSPECIFIED || mFieldType > TYPE_TEXTFIELD) {
			throw new PDFException(PDFException.ERRCODE_UNSUPPORTED);
		}

		mFieldName = name;
		this.mFieldType = mFieldType;
	}

	/**
	 * This constructor checks nothing and leaves the stored type at TYPE_UNKNOWN, so getType
	 * reads the kind of fields made here from the form.
	 */
	public PDFFormField(PDFForm form, String name) {
		mForm = form;
		mFieldName = name;
	}

	/**
	 * Execute the calculate action for the field.
	 * 
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public void calculate() throws PDFException {
		// 9999 means the field has a blank name or no form with a nonzero handle. Every method
		// that calls native code begins with this same check.
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		// Any nonzero code is thrown here, -14 included, though most methods in this class turn
		// -14 into false, null or a default.
		int jniCode = Na_calculate(mForm.getHandle(), mFieldName);
		if (jniCode != 0) {
			throw new PDFException(jniCode);
		}
	}

	/**
	 * Count the number of actions for the corresponding field.
	 * 
	 * @param type
	 *            [in] The trigger type of the action. The value is one of the
	 *            following values:
	 *            <ul>
	 *            <li><B>TRIGGER_FORMFIELD_KS</B></li>
	 *            <li><B>TRIGGER_FORMFIELD_WF</B></li>
	 *            <li><B>TRIGGER_FORMFIELD_WV</B></li>
	 *            <li><B>TRIGGER_FORMFIELD_FC</B></li>
	 *            </ul>
	 *            
	 * @return The number of actions in the corresponding trigger.
	 * @throws PDFException If the method fails, the exception indicates an error code.
	 */
	public int countActions(int type) throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		// Only trigger types 0 to 3 are accepted. Other values give -9 before any native call.
		if (type < TRIGGER_FORMFIELD_KS || type > TRIGGER_FORMFIELD_FC) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		// The count is read back from this object after the native call, so it is made with new
		// rather than by autoboxing, which shares one cached instance for each small value. The
		// same holds for every boxed out-value in this class. A -14 code is not thrown and leaves
		// the starting value, so the caller then gets -1.
		Integer countAction = new Integer(-1);
		int jniCode = Na_countActions(mForm.getHandle(), mFieldName, type,
				countAction);
		if (jniCode != 0
				&& jniCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(jniCode);
		}

		return countAction.intValue();
	}

	/**
	 * Count the number of controls for the corresponding field.
	 * 
	 * @param page
	 *            [in] The page of the correspond form fields.
	 *            
	 * @return The number of controls in the corresponding field.
	 * @throws PDFException If the method fails, the exception indicates an error code.
	 */
	public int countControls(PDFPage page) throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		if (page == null || page.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		// A -14 code is not thrown and the starting 0 is returned, so the caller sees zero
		// controls rather than an exception.
		Integer countControl = new Integer(0);
		int jniCode = Na_countControls(mForm.getHandle(), page.getHandle(),
				mFieldName, countControl);
		if (jniCode != 0
				&& jniCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(jniCode);
		}

		return countControl.intValue();
	}

	/**
	 * Execute the <B>format</B> action for the corresponding field
	 * 
	 * @return Returns <B>true</B> when format action has been successfully
	 *         executed; otherwise returns <B>false</B>.
	 * @throws PDFException
	 *             If get action fails, throw exception.
	 */
	public boolean format() throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		Boolean executed = new Boolean(false);
		int jniCode = Na_format(mForm.getHandle(), mFieldName, executed);
		// Any nonzero code is thrown, -14 included, so false is returned only when the call
		// succeeds and leaves the Boolean false.
		if (jniCode != 0) {
			throw new PDFException(jniCode);
		}

		return executed.booleanValue();
	}

	/**
	 * Get a action at the specific position of trigger. A <B>PDFAction</B>
	 * object is returned for the correspondent field.
	 * 
	 * @param type
	 *            [in] The trigger type of the action. The value is one of the
	 *            following values:
	 *            <ul>
	 *            <li><B>TRIGGER_FORMFIELD_KS</B>不能包括self.</li>
	 *            <li><B>TRIGGER_FORMFIELD_WF</B>不能包括self.</li>
	 *            <li><B>TRIGGER_FORMFIELD_WV</B>不能包括self.</li>
	 *            <li><B>TRIGGER_FORMFIELD_FC</B>不能包括self.</li>
	 *            </ul>
	 * @param index
	 *            [in] The position of the action in the trigger type.
	 * 
	 * @return The corresponding action.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public PDFAction getAction(int type, int index) throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		if (type < TRIGGER_FORMFIELD_KS || type > TRIGGER_FORMFIELD_FC) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		PDFAction actionTemp = null;
		// A negative index returns null without a native call. The trigger check runs first, so a
		// bad trigger still throws -9 whatever the index.
		if (index < 0) {
			return actionTemp;
		}

		Long actionHandle = new Long(0);
		int jniCode = Na_getAction(mForm.getHandle(), mFieldName, type, index,
				actionHandle);
		if (jniCode != 0
				&& jniCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(jniCode);
		}

		if (jniCode == PDFException.ERRCODE_NOTFOUND) {
			return actionTemp;
		}

		// Null is returned when the native call gives -14, and also when any reflective step
		// fails, because those exceptions are only printed. The result alone cannot tell these
		// cases apart.
		PDFAction action = null;
		try {
			// PDFAction builds its objects from a handle through a non-public static method
			Method getAct = PDFAction.class.getDeclaredMethod("getAction",
					long.class);
			// Every exception from invoke is caught inside the inner try, so the reset to false
			// below still runs after a failed call.
			getAct.setAccessible(true);
			try {
				// The Long from the native call is unboxed to the primitive long that
				// getAction(long) declares.
				action = (PDFAction) getAct.invoke(null,
						(long) (actionHandle));

			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			getAct.setAccessible(false);

		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

		return action;
	}

	/**
	 * Get the align format of the correspond form field. For form field, text
	 * can be left aligned, right aligned or center.
	 * 
	 * @return Any of the following format types:
	 *         <ul>
	 *         <li><B>ALIGNMENT_LEFT</B></li>
	 *         <li><B>ALIGNMENT_CENTER</B></li>
	 *         <li><B>ALIGNMENT_RIGHT</B></li>
	 *         </ul>
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public int getAlignment() throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		Integer formatAlig = new Integer(-1);
		int jniCode = Na_getAlignment(mForm.getHandle(), mFieldName, formatAlig);
		if (jniCode != 0
				&& jniCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(jniCode);
		}

		return formatAlig.intValue();
	}

	/**
	 * Get the alternate name of the corresponding form field.
	 * 
	 * @return The alternate name of the field.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public String getAlternateName() throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		Integer errorCode = new Integer(0);
		String jniString = Na_getAlternateName(mForm.getHandle(), mFieldName,
				errorCode);
		// -14 is mapped to null before the error check, so the check below only ever throws for
		// other nonzero codes.
		if (errorCode.intValue() == PDFException.ERRCODE_NOTFOUND) {
			return null;
		}
		if (errorCode.intValue() != 0
				&& errorCode.intValue() != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(errorCode);
		}

		return jniString;
	}

	/**
	 * Get the specific control of the corresponding field for specific page.
	 * 
	 * @param page
	 *            [in] The interface specifies a page..
	 * @param index
	 *            [in] The index of the control. This may be an integer greater
	 *            than or equal to 0.
	 * @return A <B>PDFFormControl</B> object.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public PDFFormControl getControl(PDFPage page, int index)
			throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		if (page == null || page.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		PDFFormControl controlTemp = null;
		// A negative index returns null without a native call. The page check comes first, so a
		// null page or a zero page handle still throws -9.
		if (index < 0) {
			return controlTemp;
		}

		Long ctrlHandle = new Long(0);
		int jniCode = Na_getControl(mForm.getHandle(), page.getHandle(),
				mFieldName, index, ctrlHandle);
		if (jniCode != 0
				&& jniCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(jniCode);
		}

		if (jniCode == PDFException.ERRCODE_NOTFOUND) {
			return controlTemp;
		}

		// The control is taken from the form's map by native handle, not built here, so repeated
		// calls return whatever that map holds for the handle.
		return mForm.getFormControlFromMap(ctrlHandle);
	}

	/**
	 * Get the default appearance of the corresponding field.
	 * 
	 * @return The default appearance of the field.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public DefaultAppearance getDefaultAppearance() throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		DefaultAppearance pDAppearance = new DefaultAppearance();
		int jniCode = Na_getDefaultAppearance(mForm.getHandle(), mFieldName,
				pDAppearance);
		if (jniCode != 0
				&& jniCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(jniCode);
		}

		// On -14 the DefaultAppearance passed to the native call is dropped, and null is returned.
		return (jniCode != PDFException.ERRCODE_NOTFOUND ? pDAppearance : null);
	}

	/**
	 * Get the default value of the corresponding field.
	 * 
	 * @return The default value of the field.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public String getDefaultValue() throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		Integer errorCode = new Integer(0);
		String jniString = Na_getDefaultValue(mForm.getHandle(), mFieldName,
				errorCode);
		// Unlike getAlternateName, a -14 code is not turned into null here. The string from the
		// native call is returned as it came.
		if (errorCode.intValue() != 0
				&& errorCode.intValue() != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(errorCode.intValue());
		}

		return jniString;
	}

	/**
	 * Get property of the correspond field. The property is a combination of
	 * one or more flags, such as <B>FLAG_READONLY</B>, <B>FLAG_REQUIRED</B>,
	 * <B>FLAG_NOEXPORT</B>.
	 * 
	 * @return The flags for the field.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public int getFlags() throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		Integer flag = new Integer(0);
		int jniCode = Na_getFlags(mForm.getHandle(), mFieldName, flag);
		// Any nonzero code is thrown, -14 included, so no flags are returned for a -14 code.
		if (jniCode != 0) {
			throw new PDFException(jniCode);
		}

		return flag.intValue();
	}

	/**
	 * Get the mapping name of the corresponding form field.
	 * 
	 * @return The mapping name of the field.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public String getMappingName() throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		Integer errorCode = new Integer(0);
		String jniString = Na_getMappingName(mForm.getHandle(), mFieldName,
				errorCode);
		if (errorCode.intValue() == PDFException.ERRCODE_NOTFOUND) {
			return null;
		}

		if (errorCode.intValue() != 0
				&& errorCode.intValue() != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(errorCode);
		}

		return jniString;
	}

	/**
	 * Get the max length of the correspond form field. If the length is -1,
	 * there is no limit.
	 * 
	 * @return An integer value greater than or equal to <B>0</B>, which
	 *         represents the max length of the field.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public int getMaxLen() throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		Integer maxLen = new Integer(-1);
		int jniCode = Na_getMaxLen(mForm.getHandle(), mFieldName, maxLen);
		// -14 gives -1, the value the doc comment names as no limit.
		if (jniCode == PDFException.ERRCODE_NOTFOUND) {
			return -1;
		}

		if (jniCode != 0
				&& jniCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(jniCode);
		}

		return maxLen.intValue();
	}

	/**
	 * Get the name of a <B>PDFFormField</B> object.
	 * 
	 * @return Returns the name of the form field
	 */
	public String getName() {
		return mFieldName;
	}

	/**
	 * Get the choice options of the corresponding field. You can get options
	 * only for combo box and list box.
	 * 
	 * @return The options of the field.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public ChoiceOption[] getOptions() throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		Integer errorCode = new Integer(0);
		ChoiceOption[] jniObj = Na_getOptions(mForm.getHandle(), mFieldName,
				errorCode);
		// -14 gives null rather than an empty array.
		if (errorCode.intValue() == PDFException.ERRCODE_NOTFOUND) {
			return null;
		}

		if (errorCode.intValue() != 0
				&& errorCode.intValue() != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(errorCode);
		}

		return jniObj;
	}

	/**
	 * Get the top index visible of the corresponding field.
	 * 
	 * @return The top index of the field.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public int getTopVisibleIndex() throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		Integer topVisibleIndex = new Integer(-1);
		int jniCode = Na_getTopVisibleIndex(mForm.getHandle(), mFieldName,
				topVisibleIndex);
		// -14 gives -1, the same value the starting object holds.
		if (jniCode == PDFException.ERRCODE_NOTFOUND) {
			return -1;
		}

		if (jniCode != 0
				&& jniCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(jniCode);
		}

		return topVisibleIndex.intValue();
	}

	/**
	 * Get the field type of the correspond field.
	 * 
	 * @return Any of the following types:
	 *         <ul>
	 *         <li><B>TYPE_PUSHBUTTON</B></li>
	 *         <li><B>TYPE_CHECKBOX</B></li>
	 *         <li><B>TYPE_RADIOBUTTON</B></li>
	 *         <li><B>TYPE_COMBOBOX</B></li>
	 *         <li><B>TYPE_LISTBOX</B></li>
	 *         <li><B>TYPE_TEXTFIELD</B></li>
	 *         </ul>
	 */
	public int getType() {
		// The type is read from the form when one with a nonzero handle is set. Otherwise, or
		// when the native call fails, the type stored at construction is returned.
		if (mFieldName != null && mFieldName.trim().length() != 0
				&& mForm != null && mForm.getHandle() != 0) {
			Integer formFieldType = new Integer(TYPE_UNKNOWN);
			if (Na_getType(mForm.getHandle(), mFieldName, formFieldType) == 0) {
				return formFieldType.intValue();
			}
		}
		return this.mFieldType;
	}

	/**
	 * Get the value of the corresponding field.
	 * 
	 * @return Returns the string of field's value.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public String getValue() throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		Integer errorCode = new Integer(0);
		String jniString = Na_getValue(mForm.getHandle(), mFieldName, errorCode);
		// As in getDefaultValue, a -14 code is not thrown, and the string from the native call is
		// returned unchanged.
		if (errorCode.intValue() != 0
				&& errorCode.intValue() != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(errorCode.intValue());
		}

		return jniString;
	}

	/**
	 * Insert a action at specified position of trigger for the field.
	 * 
	 * @param type
	 *            [in] The trigger type of the action. The value is one of the
	 *            following values:
	 *            <ul>
	 *            <li><B>TRIGGER_FORMFIELD_KS</B>不能包括self.</li>
	 *            <li><B>TRIGGER_FORMFIELD_WF</B>不能包括self.</li>
	 *            <li><B>TRIGGER_FORMFIELD_WV</B>不能包括self.</li>
	 *            <li><B>TRIGGER_FORMFIELD_FC</B>不能包括self.</li>
	 *            </ul>
	 * @param index
	 *            [in] The position of the action in the trigger type.
	 * @param action
	 *            [in] The action to be inserted in the trigger, the action
	 *            cannot include creating the annotation and removing the
	 *            annotation action.
	 * 
	 * @return Whether the method is successful or not.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public boolean insertAction(int type, int index, PDFAction action)
			throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		// These argument checks run before the index check. A null action, an action with a zero
		// handle or a bad trigger throws -9 even when the index is negative, which alone would
		// only return false.
		if (type < TRIGGER_FORMFIELD_KS || type > TRIGGER_FORMFIELD_FC
				|| action == null || action.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		if (index < 0) {
			return false;
		}

		int jniCode = Na_insertAction(mForm.getHandle(), mFieldName, type,
				index, action.getHandle());
		if (jniCode != 0
				&& jniCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(jniCode);
		}

		// 0 gives true, -14 gives false and any other code throws. The set and remove methods
		// below share this mapping.
		return (jniCode == PDFException.ERRCODE_NOTFOUND) ? false : true;
	}

	/**
	 * Remove an action at specified position of trigger for the field.
	 * 
	 * @param type
	 *            [in] The trigger type of the action. The value is one of the
	 *            following values:
	 *            <ul>
	 *            <li><B>TRIGGER_FORMFIELD_KS</B></li>
	 *            <li><B>TRIGGER_FORMFIELD_WF</B></li>
	 *            <li><B>TRIGGER_FORMFIELD_WV</B></li>
	 *            <li><B>TRIGGER_FORMFIELD_FC</B></li>
	 *            </ul>
	 * @param index
	 *            [in] The position of the action in the trigger type.
	 * 
	 * @return Whether the method is successful or not.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public boolean removeAction(int type, int index) throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		if (type < TRIGGER_FORMFIELD_KS || type > TRIGGER_FORMFIELD_FC) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		// A negative index returns false without a native call. The trigger type is still checked
		// first.
		if (index < 0) {
			return false;
		}

		int jniCode = Na_removeAction(mForm.getHandle(), mFieldName, type,
				index);
		if (jniCode != 0
				&& jniCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(jniCode);
		}

		return (jniCode == PDFException.ERRCODE_NOTFOUND) ? false : true;
	}

	/**
	 * Remove all actions corresponding to a specified trigger for the field.
	 * 
	 * @param type
	 *            [in] type The trigger type of the action. The value is one of
	 *            the following values:
	 *            <ul>
	 *            <li><B>TRIGGER_FORMFIELD_KS</B>不能包括self.</li>
	 *            <li><B>TRIGGER_FORMFIELD_WF</B>不能包括self.</li>
	 *            <li><B>TRIGGER_FORMFIELD_WV</B>不能包括self.</li>
	 *            <li><B>TRIGGER_FORMFIELD_FC</B>不能包括self.</li>
	 *            </ul>
	 *            
	 * @return Whether the method is successful or not.
	 * @throws PDFException If the method fails, the exception indicates an error code.
	 */
	public boolean removeAllActions(int type) throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		if (type < TRIGGER_FORMFIELD_KS || type > TRIGGER_FORMFIELD_FC) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		int jniCode = Na_removeAllActions(mForm.getHandle(), mFieldName, type);
		if (jniCode != 0
				&& jniCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(jniCode);
		}

		// The result is false for -14, true for 0, and an exception for anything else.
		return (jniCode == PDFException.ERRCODE_NOTFOUND) ? false : true;
	}

	/**
	 * Remove the specific control of the corresponding field.
	 * 
	 * @param control
	 *            [in] A <B>PDFFormControl</B> object.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public void removeControl(PDFFormControl control) throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		// The control must have a nonzero handle, because the native call receives only that
		// handle.
		if (control == null || control.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		int jniCode = Na_removeControl(mForm.getHandle(), mFieldName,
				control.getHandle());
		// Any nonzero code is thrown, -14 included.
		if (jniCode != 0) {
			throw new PDFException(jniCode);
		}
	}

	/**
	 * Set a action at a specified position of trigger for the field.
	 * 
	 * @param type
	 *            [in] The trigger type of the action. The value is one of the
	 *            following values:
	 *            <ul>
	 *            <li><B>TRIGGER_FORMFIELD_KS</B> Do not include self.</li>
	 *            <li><B>TRIGGER_FORMFIELD_WF</B> Do not include self.</li>
	 *            <li><B>TRIGGER_FORMFIELD_WV</B> Do not include self.</li>
	 *            <li><B>TRIGGER_FORMFIELD_FC</B> Do not include self.</li>
	 *            </ul>
	 * @param index
	 *            [in] The position of the action in the trigger type.
	 * @param action
	 *            [in] The action set in the trigger, the action cannot include
	 *            creating the annotation and removing the annotation action.
	 * @return Whether the method is successful or not.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public boolean setAction(int type, int index, PDFAction action)
			throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		if (type < TRIGGER_FORMFIELD_KS || type > TRIGGER_FORMFIELD_FC
				|| action == null || action.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		// A negative index returns false without a native call, after the argument checks above
		// have passed.
		if (index < 0) {
			return false;
		}

		int jniCode = Na_setAction(mForm.getHandle(), mFieldName, type, index,
				action.getHandle());
		if (jniCode != 0
				&& jniCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(jniCode);
		}

		return (jniCode == PDFException.ERRCODE_NOTFOUND) ? false : true;
	}

	/**
	 * Set the align format for the correspond field.
	 * 
	 * @param align
	 *            [in] Any of the following align format types:
	 *            <ul>
	 *            <li><B>ALIGNMENT_LEFT</B></li>
	 *            <li><B>ALIGNMENT_CENTER</B></li>
	 *            <li><B>ALIGNMENT_RIGHT</B></li>
	 *            </ul>
	 * @return Whether the method is successful or not.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public boolean setAlignment(int align) throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		// Only alignments 0 to 2 are accepted. Other values give -9.
		if (align < ALIGNMENT_LEFT || align > ALIGNMENT_RIGHT) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		int jniCode = Na_setAlignment(mForm.getHandle(), mFieldName, align);
		if (jniCode != 0
				&& jniCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(jniCode);
		}

		return (jniCode == PDFException.ERRCODE_NOTFOUND) ? false : true;
	}

	/**
	 * Set the alternate name for the correspond field.
	 * 
	 * @param name
	 *            [in] The alternate name to set.
	 * @return Whether the method is successful or not.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public boolean setAlternateName(String name) throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		// null is refused, but an empty string is passed on.
		if (name == null) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		int jniCode = Na_setAlternateName(mForm.getHandle(), mFieldName, name);
		if (jniCode != 0
				&& jniCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(jniCode);
		}

		return (jniCode == PDFException.ERRCODE_NOTFOUND) ? false : true;
	}

	/**
	 * Set the default appearance for the corresponding field.
	 * 
	 * @param da
	 *            [in] The default appearance to set.
	 * @return Whether the method is successful or not.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public boolean setDefaultAppearance(DefaultAppearance da)
			throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		if (da == null) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		// flag 1: the font and font size are in use
		if (((da.flags & 1) == 1)
				&& (da.fontSize <= 0 || da.font == null || da.font.getHandle() == 0)) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		// flag 4: the text matrix is in use
		if (((da.flags & 4) == 4)
				&& (da.textMatrix == null)) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		// Flags 5 sets both bits 1 and 4, so it needs a font with a nonzero handle, a size above 0
		// and a text matrix. Bits other than 1 and 4 reach native code unchecked.
		int jniCode = Na_setDefaultAppearance(mForm.getHandle(), mFieldName, da);
		if (jniCode != 0
				&& jniCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(jniCode);
		}

		return (jniCode == PDFException.ERRCODE_NOTFOUND) ? false : true;
	}

	/**
	 * Set the default value for the corresponding field.
	 * 
	 * @param defaultvalue
	 *            [in] The default value to set
	 * @return Whether the method is successful or not.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public boolean setDefaultValue(String defaultvalue) throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		if (defaultvalue == null) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		int jniCode = Na_setDefaultValue(mForm.getHandle(), mFieldName,
				defaultvalue);
		if (jniCode != 0
				&& jniCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(jniCode);
		}

		return (jniCode == PDFException.ERRCODE_NOTFOUND) ? false : true;
	}

	/**
	 * Set the flags for the corresponding field.
	 * 
	 * @param flags
	 *            [in] The flag to set. One or more of the following flag values
	 *            can be used:
	 *            <ul>
	 *            <li><B>FLAG_READONLY</B> The field is read-only.</li>
	 *            <li><B>FLAG_REQUIRED</B> The field is required.</li>
	 *            <li><B>FLAG_NOEXPORT</B> Do not export the field status.</li>
	 *            </ul>
	 * @return Whether the method is successful or not.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public boolean setFlags(int flags) throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		// flags goes to native code unchecked, so any bit pattern can be written, including the
		// type-dependent bits above.
		int jniCode = Na_setFlags(mForm.getHandle(), mFieldName, flags);
		if (jniCode != 0
				&& jniCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(jniCode);
		}

		return (jniCode == PDFException.ERRCODE_NOTFOUND) ? false : true;
	}

	/**
	 * The form is stored without a check. A null form, or one whose handle is 0, makes later
	 * native-backed calls throw 9999.
	 */
	public void setForm(PDFForm form) {
		mForm = form;
	}

	/**
	 * Set the mapping name for the corresponding field.
	 * 
	 * @param name
	 *            [in] The mapping name to set.
	 * @return Whether the method is successful or not.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public boolean setMappingName(String name) throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		if (name == null) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		int jniCode = Na_setMappingName(mForm.getHandle(), mFieldName, name);
		if (jniCode != 0
				&& jniCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(jniCode);
		}

		return (jniCode == PDFException.ERRCODE_NOTFOUND) ? false : true;
	}

	/**
	 * Set the max length for the corresponding field. If the length is -1,
	 * there is no limit.
	 * 
	 * @param length
	 *            [in] Max length to set.
	 * @return Whether the method is successful or not.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public boolean setMaxLen(int length) throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		// length is not range-checked here. The doc comment names -1 as no limit.
		int jniCode = Na_setMaxLen(mForm.getHandle(), mFieldName, length);
		if (jniCode != 0
				&& jniCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(jniCode);
		}

		return (jniCode == PDFException.ERRCODE_NOTFOUND) ? false : true;
	}

	/**
	 * Set the choice options of the corresponding field. You can set options
	 * only for combo box and list box.
	 * 
	 * @param choiceOpt
	 *            [in] The choice options to set.
	 * @return Whether the method is successful or not.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public boolean setOption(ChoiceOption[] choiceOpt) throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		// An empty array is refused as well as null, and each entry must be non-null. The strings
		// and booleans inside an entry are passed on unchecked.
		if (choiceOpt == null || choiceOpt.length == 0) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		for (int i = 0; i < choiceOpt.length; i++) {
			if (choiceOpt[i] == null) {
				throw new PDFException(PDFException.ERRCODE_PARAM);
			}
		}

		int jniCode = Na_setOptions(mForm.getHandle(), mFieldName, choiceOpt);
		if (jniCode != 0
				&& jniCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(jniCode);
		}

		return (jniCode == PDFException.ERRCODE_NOTFOUND) ? false : true;
	}

	/**
	 * Set the top index visible for the corresponding field.
	 * 
	 * @param index
	 *            [in] The top index to set. This may be an integer greater than
	 *            or equal to 0.
	 * @return Whether the method is successful or not.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public boolean setTopVisibleIndex(int index) throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		// A negative index returns false without a native call.
		if (index < 0) {
			return false;
		}

		int jniCode = Na_setTopVisibleIndex(mForm.getHandle(), mFieldName,
				index);
		if (jniCode != 0
				&& jniCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(jniCode);
		}

		return (jniCode == PDFException.ERRCODE_NOTFOUND) ? false : true;
	}

	/**
	 * Set the value for the corresponding field.
	 * 
	 * @param value
	 *            [in] The value to set.
	 * @return Whether the method is successful or not.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public boolean setValue(String value) throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		if (value == null) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		int jniCode = Na_setValue(mForm.getHandle(), mFieldName, value);
		if (jniCode != 0
				&& jniCode != PDFException.ERRCODE_NOTFOUND) {
			throw new PDFException(jniCode);
		}

		return (jniCode == PDFException.ERRCODE_NOTFOUND) ? false : true;
	}

	/**
	 * Execute the key stroke event for the corresponding field. After this
	 * method is executed, the validated currentValue will return by
	 * KeyStrokeEvent.
	 * 
	 * @param event
	 *            [in] A <B>KeyStrokeEvent</B> object that specifies the key
	 *            stroke event.
	 * @return {@code true} - means validate current input character. i.e. The
	 *         input character is valid. <br>
	 *         {@code false} - means invalidate current input character. i.e.
	 *         The input character is invalid.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public boolean validateKeyStrokeEvent(KeyStrokeEvent event)
			throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		// The event must satisfy 0 <= start <= end. When currentValue is set, start and end must
		// also be no more than its length. For "abc", start 1 and end 3 pass, while end 4 gives
		// -9. A null currentValue skips the length check.
		if (event == null || event.start > event.end || event.start < 0
				|| event.end < 0) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		if (event.currentValue != null
				&& (event.start > event.currentValue.length() || event.end > event.currentValue
						.length())) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		Integer errorCode = new Integer(0);
		Boolean returnBoolean = new Boolean(false);
		// The returned string replaces event.currentValue before the error code is checked, so
		// even when this method throws, the caller's event already holds the string from the
		// native call.
		event.currentValue = Na_validateKeyStrokeEvent(mForm.getHandle(),
				mFieldName, event, returnBoolean, errorCode);
		// Any nonzero code is thrown, -14 included.
		if (errorCode.intValue() != 0) {
			throw new PDFException(errorCode);
		}

		return returnBoolean.booleanValue();
	}

	/**
	 * Execute the validate value action for the correspond field.
	 * 
	 * @param value
	 *            [in] The value to validate.
	 * @return {@code true} The field value is valid; <br>
	 *         {@code false} The field value is invalid.
	 * @throws PDFException
	 *             If the method fails, the exception indicates an error code.
	 */
	public boolean validateValue(String value) throws PDFException {
		if (mFieldName == null || mFieldName.trim().length() == 0
				|| mForm == null || mForm.getHandle() == 0) {
			throw new PDFException(PDFException.ERRCODE_INVALIDHANDLE);
		}

		// An empty value is refused as well as null, unlike setValue, which only refuses null.
		if (value == null || value.length() == 0) {
			throw new PDFException(PDFException.ERRCODE_PARAM);
		}

		Boolean returnBoolean = new Boolean(false);
		int jniCode = Na_validateValue(mForm.getHandle(), mFieldName, value,
				returnBoolean);
		// Any nonzero code is thrown, -14 included. A false result comes only through the Boolean
		// passed to the call.
		if (jniCode != 0) {
			throw new PDFException(jniCode);
		}

		return returnBoolean.booleanValue();
	}

	/**
	 * Each native method takes the form handle and the field name rather than a field handle.
	 * Results come back as the int return code or through the boxed objects passed in, and methods
	 * returning String or an array report their code through an Integer argument.
	 */
	public native int Na_calculate(long form_handle, String fieldName);

	public native int Na_countActions(long jhandle, String fieldName,
			int trigger, Integer jcount);

	public native int Na_countControls(long jformHandle, long jpageHandle,
			String fieldName, Integer jcount);

	public native int Na_format(long jhandle, String fieldName,
			Boolean jexecuted);

	public native int Na_getAction(long jhandle, String fieldName,
			int trigger, int jindex, Long jAction);

	public native int Na_getAlignment(long jhandle, String fieldName,
			Integer jformatAlig);

	public native String Na_getAlternateName(long handle, String fieldName,
			Integer errorCode);

	public native int Na_getControl(long jformHandle, long jpageHandle,
			String fieldName, int jindex, Long jctrlHandle);

	public native int Na_getDefaultAppearance(long jhandle, String fieldName,
			DefaultAppearance da);

	public native String Na_getDefaultValue(long handle, String fieldName,
			Integer errorCode);

	public native int Na_getFlags(long handle, String fieldName,
			Integer jFlags);

	public native String Na_getMappingName(long handle, String fieldName,
			Integer errorCode);

	public native int Na_getMaxLen(long jhandle, String fieldName,
			Integer maxLen);

	public native ChoiceOption[] Na_getOptions(long handle, String fieldName,
			Integer errorCode);

	public native int Na_getTopVisibleIndex(long jhandle, String fieldName,
			Integer optionIndex);

	public native int Na_getType(long jhandle, String fieldName,
			Integer formFieldType);

	public native String Na_getValue(long handle, String fieldName,
			Integer errorCode);

	public native int Na_insertAction(long jhandle, String fieldName,
			int trigger, int jindex, long jAction);

	public native int Na_removeAction(long jhandle, String fieldName,
			int trigger, int jindex);

	public native int Na_removeAllActions(long jhandle, String fieldName,
			int trigger);

	public native int Na_removeControl(long handle, String fieldName,
			long jcontrol);

	public native int Na_setAction(long jhandle, String fieldName,
			int trigger, int jindex, long jAction);

	public native int Na_setAlignment(long jhandle, String fieldName,
			int jformatAlig);

	public native int Na_setAlternateName(long jhandle, String fieldName,
			String jname);

	public native int Na_setDefaultAppearance(long jhandle, String fieldName,
			DefaultAppearance jda);

	public native int Na_setDefaultValue(long jhandle, String fieldName,
			String jdefaultvalue);

	public native int Na_setFlags(long jhandle, String fieldName, int jFlags);

	public native int Na_setMappingName(long handle, String fieldName, String jname);

	public native int Na_setMaxLen(long jhandle, String fieldName,
			int jcharacterMaxNum);

	public native int Na_setOptions(long handle, String fieldName,
			ChoiceOption[] options);

	public native int Na_setTopVisibleIndex(long jhandle, String fieldName,
			int jindex);

	public native int Na_setValue(long jhandle, String fieldName, String jvalue);

	public native String Na_validateKeyStrokeEvent(long handle,
			String fieldName, KeyStrokeEvent event,
			Boolean executed, Integer errorCode);

	public native int Na_validateValue(long jHandle, String fieldName,
			String jvalue, Boolean jexecuted);
}
