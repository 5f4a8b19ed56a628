// Stand-in for XUI (com.xuexiang.xui.widget.grouplist.XUICommonListItemView), written from its callers in this tree.
package com.xuexiang.xui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * One row of a {@link XUIGroupListView}: an icon, a title with a detail text below it
 * ({@link #VERTICAL}) or at its end ({@link #HORIZONTAL}), and an accessory at the end
 * (nothing, a chevron, a switch or a custom view).
 */
public class XUICommonListItemView extends RelativeLayout {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public static final int ACCESSORY_TYPE_NONE = 0;
    public static final int ACCESSORY_TYPE_CHEVRON = 1;
    public static final int ACCESSORY_TYPE_SWITCH = 2;
    public static final int ACCESSORY_TYPE_CUSTOM = 3;

    protected ImageView mImageView;
    protected LinearLayout mTextContainer;
    protected TextView mTextView;
    protected TextView mDetailTextView;
    protected View mSpace;
    protected FrameLayout mAccessoryView;
    protected SwitchCompat mSwitch;
    private int mAccessoryType = ACCESSORY_TYPE_NONE;
    private int mOrientation = HORIZONTAL;

    public XUICommonListItemView(Context context) {
        this(context, null);
    }

    public XUICommonListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XUICommonListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = dp(15);
        setPadding(pad, 0, pad, 0);
        setMinimumHeight(dp(56));
        setGravity(Gravity.CENTER_VERTICAL);

        mImageView = new ImageView(context);
        mImageView.setId(id("group_list_item_imageView"));
        mImageView.setVisibility(GONE);
        LayoutParams imageLp = new LayoutParams(dp(40), dp(40));
        imageLp.addRule(ALIGN_PARENT_START);
        imageLp.addRule(CENTER_VERTICAL);
        imageLp.rightMargin = dp(12);
        addView(mImageView, imageLp);

        mAccessoryView = new FrameLayout(context);
        mAccessoryView.setId(id("group_list_item_accessoryView"));
        LayoutParams accessoryLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        accessoryLp.addRule(ALIGN_PARENT_END);
        accessoryLp.addRule(CENTER_VERTICAL);
        accessoryLp.leftMargin = dp(8);
        addView(mAccessoryView, accessoryLp);

        mTextContainer = new LinearLayout(context);
        mTextContainer.setId(id("group_list_item_textContainer"));
        mTextContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams textLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textLp.addRule(END_OF, mImageView.getId());
        textLp.addRule(START_OF, mAccessoryView.getId());
        textLp.addRule(CENTER_VERTICAL);
        addView(mTextContainer, textLp);

        mTextView = new TextView(context);
        mTextView.setId(id("group_list_item_textView"));
        mTextView.setTextColor(Color.BLACK);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTextContainer.addView(mTextView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mSpace = new View(context);
        mSpace.setId(id("group_list_item_space"));
        LinearLayout.LayoutParams spaceLp = new LinearLayout.LayoutParams(0, 0);
        spaceLp.weight = 1;
        mTextContainer.addView(mSpace, spaceLp);
        mDetailTextView = new TextView(context);
        mDetailTextView.setId(id("group_list_item_detailTextView"));
        mDetailTextView.setTextColor(Color.GRAY);
        mDetailTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mDetailTextView.setVisibility(GONE);
        mTextContainer.addView(mDetailTextView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
    }

    /** The id of the given name in the app's resource table, or a fresh one. */
    private int id(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** {@link #VERTICAL} puts the detail text below the title, {@link #HORIZONTAL} at the end. */
    public void setOrientation(int orientation) {
        mOrientation = orientation;
        boolean vertical = orientation == VERTICAL;
        mTextContainer.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        mTextContainer.setGravity(vertical ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER_VERTICAL);
        mSpace.setVisibility(vertical ? GONE : VISIBLE);
        mDetailTextView.setGravity(vertical ? Gravity.START : Gravity.END);
    }

    public void setImageDrawable(Drawable drawable) {
        mImageView.setImageDrawable(drawable);
        mImageView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public CharSequence getText() {
        return mTextView.getText();
    }

    public void setDetailText(CharSequence text) {
        mDetailTextView.setText(text);
        mDetailTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public CharSequence getDetailText() {
        return mDetailTextView.getText();
    }

    public TextView getTextView() {
        return mTextView;
    }

    public TextView getDetailTextView() {
        return mDetailTextView;
    }

    /** Title text size in sp. */
    public void setTitleSize(int sp) {
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /** Detail text size in sp. */
    public void setDetailTitleSize(int sp) {
        mDetailTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setAccessoryType(int type) {
        mAccessoryView.removeAllViews();
        mAccessoryType = type;
        switch (type) {
            case ACCESSORY_TYPE_CHEVRON:
                TextView chevron = new TextView(getContext());
                chevron.setText("\u203A");
                chevron.setTextColor(Color.GRAY);
                chevron.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                mAccessoryView.addView(chevron);
                mAccessoryView.setVisibility(VISIBLE);
                break;
            case ACCESSORY_TYPE_SWITCH:
                if (mSwitch == null) {
                    mSwitch = new SwitchCompat(getContext());
                }
                mAccessoryView.addView(mSwitch);
                mAccessoryView.setVisibility(VISIBLE);
                break;
            case ACCESSORY_TYPE_CUSTOM:
                mAccessoryView.setVisibility(VISIBLE);
                break;
            default:
                mAccessoryView.setVisibility(GONE);
                break;
        }
    }

    /** The switch shown with {@link #ACCESSORY_TYPE_SWITCH}. */
    public SwitchCompat getSwitch() {
        if (mSwitch == null) {
            mSwitch = new SwitchCompat(getContext());
        }
        return mSwitch;
    }

    /** Adds a view at the end of the row; used with {@link #ACCESSORY_TYPE_CUSTOM}. */
    public void addAccessoryCustomView(View view) {
        if (mAccessoryType == ACCESSORY_TYPE_CUSTOM) {
            mAccessoryView.addView(view);
        }
    }
}
