// Stand-in for XUI (com.xuexiang.xui.widget.grouplist.XUIGroupListView), written from its callers in this tree.
package com.xuexiang.xui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list made of sections; each section has an optional title and rows
 * ({@link XUICommonListItemView}) that call their click listeners.
 */
public class XUIGroupListView extends LinearLayout {

    private final List<Section> mSections = new ArrayList<>();

    public XUIGroupListView(Context context) {
        this(context, null);
    }

    public XUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static Section newSection(Context context) {
        return new Section(context);
    }

    public XUICommonListItemView createItemView(CharSequence title) {
        return createItemView(null, title, null, XUICommonListItemView.HORIZONTAL,
                XUICommonListItemView.ACCESSORY_TYPE_NONE);
    }

    public XUICommonListItemView createItemView(Drawable image, CharSequence title, String detail,
                                                int orientation, int accessoryType) {
        XUICommonListItemView itemView = new XUICommonListItemView(getContext());
        itemView.setOrientation(orientation);
        itemView.setImageDrawable(image);
        itemView.setText(title);
        itemView.setDetailText(detail);
        itemView.setAccessoryType(accessoryType);
        // a row of the list: full width, the usual list-row height (callers may change the height)
        itemView.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (56 * getResources().getDisplayMetrics().density)));
        return itemView;
    }

    public int getSectionCount() {
        return mSections.size();
    }

    public Section getSection(int index) {
        return index >= 0 && index < mSections.size() ? mSections.get(index) : null;
    }

    /** A group of rows with an optional title, added to a list with {@link #addTo}. */
    public static class Section {
        private final Context mContext;
        private final List<XUICommonListItemView> mItems = new ArrayList<>();
        private CharSequence mTitle;
        private int mTitleBackgroundColor = Color.TRANSPARENT;
        private int mIconWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mIconHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mIconSizeSet;
        private int mSingleBg;
        private int mTopBg;
        private int mBottomBg;
        private int mMiddleBg;
        private TextView mTitleView;
        private LinearLayout mContainer;

        public Section(Context context) {
            mContext = context;
        }

        public Section setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Section setTitleBackgroundColor(int color) {
            mTitleBackgroundColor = color;
            if (mTitleView != null) {
                mTitleView.setBackgroundColor(color);
            }
            return this;
        }

        /** Size in pixels of the rows' icons. */
        public Section setLeftIconSize(int width, int height) {
            mIconWidth = width;
            mIconHeight = height;
            mIconSizeSet = true;
            return this;
        }

        /** Row backgrounds: a lone row, the first, the last and the ones between. */
        public Section setSeparatorDrawableRes(int single, int top, int bottom, int middle) {
            mSingleBg = single;
            mTopBg = top;
            mBottomBg = bottom;
            mMiddleBg = middle;
            return this;
        }

        public Section addItemView(XUICommonListItemView itemView, View.OnClickListener onClickListener) {
            return addItemView(itemView, onClickListener, null);
        }

        public Section addItemView(XUICommonListItemView itemView, View.OnClickListener onClickListener,
                                   View.OnLongClickListener onLongClickListener) {
            if (onClickListener != null) {
                itemView.setOnClickListener(onClickListener);
            }
            if (onLongClickListener != null) {
                itemView.setOnLongClickListener(onLongClickListener);
            }
            mItems.add(itemView);
            return this;
        }

        /** Puts this section's title and rows at the end of the list. */
        public void addTo(XUIGroupListView groupListView) {
            removeFrom(groupListView);
            mContainer = new LinearLayout(mContext);
            mContainer.setOrientation(VERTICAL);
            if (!TextUtils.isEmpty(mTitle)) {
                mTitleView = new TextView(mContext);
                mTitleView.setText(mTitle);
                mTitleView.setTextColor(Color.GRAY);
                mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
                mTitleView.setPadding(pad * 2, pad, pad * 2, pad);
                mTitleView.setBackgroundColor(mTitleBackgroundColor);
                mContainer.addView(mTitleView);
            }
            int count = mItems.size();
            for (int i = 0; i < count; i++) {
                XUICommonListItemView item = mItems.get(i);
                int bg = count == 1 ? mSingleBg : i == 0 ? mTopBg : i == count - 1 ? mBottomBg : mMiddleBg;
                if (bg != 0) {
                    item.setBackgroundResource(bg);
                }
                if (mIconSizeSet) {
                    ViewGroup.LayoutParams lp = item.mImageView.getLayoutParams();
                    lp.width = mIconWidth;
                    lp.height = mIconHeight;
                    item.mImageView.setLayoutParams(lp);
                }
                if (item.getParent() instanceof ViewGroup) {
                    ((ViewGroup) item.getParent()).removeView(item);
                }
                ViewGroup.LayoutParams given = item.getLayoutParams();
                mContainer.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        given != null && given.height > 0 ? given.height : ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            groupListView.addView(mContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            groupListView.mSections.add(this);
        }

        /** Takes this section's views out of the list again. */
        public void removeFrom(XUIGroupListView groupListView) {
            if (mContainer != null && mContainer.getParent() == groupListView) {
                groupListView.removeView(mContainer);
            }
            groupListView.mSections.remove(this);
        }
    }
}
