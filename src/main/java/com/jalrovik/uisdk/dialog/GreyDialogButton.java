/*
 * Button that gives itself a grey background, text color list and text size from resources in
 * every constructor, so instances made in code and ones inflated from XML look alike.
 */
package com.jalrovik.uisdk.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import com.jalrovik.uisdk.R;

public class GreyDialogButton extends androidx.appcompat.widget.AppCompatButton {
    public GreyDialogButton(Context context) {
        super(context);
        applyStyle();
    }

    /**
     * The size uses pixel units because getDimensionPixelSize has already converted the dimension.
     * Being final, the method cannot be overridden while the constructor calls it.
     */
    public final void applyStyle() {
        setBackgroundResource(R.drawable.bg_grey_dialog_button);
        setTextColor(getResources().getColorStateList(R.color.color_grey_button_text, getContext().getTheme()));
        setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.dimen_button_text));
    }

    public GreyDialogButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public GreyDialogButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }


}
