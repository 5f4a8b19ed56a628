/*
 * A reusable title bar that inflates its layout into itself and keeps references to the title
 * area, status bar strip, title text, back icon and text, and the left and right containers. Every
 * constructor runs init, so all public methods rely on those references being set. A click on the
 * left container goes to the listener given to setBackClickListener, or, if there is none,
 * finishes the hosting Activity. The theme methods recolor the title area, status strip, text and
 * back icon together, and callers add extra views to the side containers.
 */
package com.selnedex.common.widget.bar;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.selnedex.common.R;

/**
 * 公共标题栏
 *
 */
public class TitleBarView extends RelativeLayout {
    /**
     * Stays null until setBackClickListener is called. It is read on each click, so it can be set
     * or replaced after init.
     */
    private View.OnClickListener leftClickListener;
    private ImageView titleBackIcon;
    private TextView titleBackTv;
    private TextView titleText;
    private RelativeLayout titleItem;
    private LinearLayout leftContainer;
    private LinearLayout rightContainer;
    private View statusBar;

    public TitleBarView(Context context) {
        super(context);
        init();
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing this as the root attaches the layout's children to this view and returns this
        // view, so lookups on root and on this find the same children.
        View root = inflate(getContext(), R.layout.widget_title_bar, this);
        titleItem = root.findViewById(R.id.title_item_view);
        statusBar = root.findViewById(R.id.status_bar_view);
        titleText = root.findViewById(R.id.title_text);
        titleBackIcon = root.findViewById(R.id.title_back_icon);
        titleBackTv = root.findViewById(R.id.title_back_text);
        leftContainer = findViewById(R.id.container_left);
        rightContainer = findViewById(R.id.container_right);
        // 未设置返回监听时，默认关闭所在的 Activity
        leftContainer.setOnClickListener(v -> {
            // Checked at click time rather than when the handler is attached, so a listener set
            // later still takes effect.
            if (null != leftClickListener) {
                leftClickListener.onClick(v);
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }


    /**
     * The listener goes on the added view itself, so taps on that view reach l instead of the
     * container's back handling.
     */
    public void addLeftView(View view, OnClickListener l) {
        view.setOnClickListener(l);
        leftContainer.addView(view);
    }

    public void addRightView(View view, OnClickListener l) {
        view.setOnClickListener(l);
        rightContainer.addView(view);
    }

    /**
     * 设置左边布局
     */
    public void isShowLeftContainer(Boolean isShow){
        // GONE also removes the container's space from the layout. A null Boolean fails when it is
        // unboxed.
        leftContainer.setVisibility(isShow?VISIBLE:GONE);
    }

    public void isShowTitleText(boolean show) {
        // Hides the whole title_item_view, not only the title text view.
        titleItem.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Replaces the default finish behaviour. Passing null restores the default.
     */
    public void setBackClickListener(OnClickListener l) {
        leftClickListener = l;
    }


    /**
     * 白底黑字主题
     */

    public void setWhiteTitleTheme() {
        titleItem.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        // The status strip gets the same color as the title area, so the two read as one band.
        statusBar.setBackgroundResource(R.color.white);
        titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.black_trans_90));
        titleBackIcon.setImageResource(R.drawable.icon_back);
        titleBackTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black_trans_90));
    }

    /**
     * 灰底黑字主题
     */
    public void setGrayTitleTheme() {
        titleItem.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.title_bg_color));
        statusBar.setBackgroundResource(R.color.title_bg_color);

        titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.black_trans_90));
        titleBackIcon.setImageResource(R.drawable.icon_back);
        titleBackTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black_trans_90));
    }

    /**
     * 黑底白字主题
     */
    public void setBlackTitleTheme() {
        titleItem.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_333));
        statusBar.setBackgroundResource(R.color.black_333);
        titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        // Dark themes switch to the title_back_on_click icon, while light themes use icon_back.
        titleBackIcon.setImageResource(R.drawable.title_back_on_click);
        titleBackTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * 蓝底白字主题
     */
    public void setBlueTitleTheme() {
        // This theme and the normal theme set a Drawable background, while the others set a color
        // int.
        titleItem.setBackground(ContextCompat.getDrawable(getContext(), R.color.blue_4468FF));
        statusBar.setBackgroundResource(R.color.blue_4468FF);

        titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        titleBackIcon.setImageResource(R.drawable.title_back_on_click);
        titleBackTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * 正常元素标题栏主题
     */
    public void setNormalTitleTheme() {
        titleItem.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ga_common_shape_bg_title));
        statusBar.setBackgroundResource(R.drawable.ga_common_shape_bg_title);

        titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        titleBackIcon.setImageResource(R.drawable.title_back_on_click);
        titleBackTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * 设置背景按钮栏的文字（可去掉箭头）
     * @param text 返回按钮文字
     * @param isShowIcon 是否显示返回箭头
     */
    public void setTitleBackText(String text,boolean isShowIcon) {
        // The icon is only ever hidden here. Passing true does not show an icon that was hidden by
        // an earlier call.
        if(!isShowIcon){
            titleBackIcon.setVisibility(GONE);
        }
        titleBackTv.setVisibility(VISIBLE);
        titleBackTv.setText(text);
    }

    public void setTitleText(@StringRes int titleText) {
        // The resource id is resolved to a string through the view's context before it is set.
        this.titleText.setText(getContext().getString(titleText));
    }
    public void setTitleText(String title) {
        this.titleText.setText(title);
    }
    public void setTitleTextForHtml(String title) {
        // Markup in title is parsed into styled text, so tags are not shown literally.
        this.titleText.setText(Html.fromHtml(title));
    }
}
