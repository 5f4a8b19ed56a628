/*
 * Builds a speech-bubble view in code: a rounded background rectangle, with a square rotated 45
 * degrees peeking out on one edge as the arrow, and above both a container holding either a text
 * view or a caller-supplied content view. initParams sets sizes in pixels, then initUI creates
 * every child once. Each setter stores a field and calls refreshUI, which rebuilds the layout
 * params of the arrow, background and containers from the current fields. The direction field
 * picks the edge, and initArrowSpaceFor insets each child on that edge so that only part of the
 * arrow shows.
 */
package com.os.soft.lztapp.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class ArrowedView extends FrameLayout {

    public RadiusImageView imgBackground;
    /**
     * These defaults are replaced by initParams in the constructor before initUI reads any of
     * them.
     */
    private int radius = 10;
    private int padding = 10;
    private int arrowTop = 0;
    private int bgColor = 0xFFFFFF;
    private int frontColor = 0xFFFFFFFF;
    private int position = 0;//箭头位置
    private int direction = 0;//箭头所在的边：0左 1上 2右 3下
    private double arwIntent = 0;//箭头往红区内移动的距离,即正方形对角线的一半-箭头边长的一半
    private int arrowSize = 10;//箭头宽和高
    public RadiusImageView arrow;
    public GifSpanTextView txtView;
    private LinearLayout viewContainer = null;
    public LinearLayout customContainer;
    public LinearLayout totalContainer;
    private CharSequence text = null;
    private boolean customView = false;

    public ArrowedView(Context context) {
        this(context, null);
    }

    public ArrowedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initParams must run before initUI, because initUI sizes and places the children from
        // these fields.
        this.initParams();
        this.initUI();
    }

    // 在箭头所在的一侧留出空间
    private void initArrowSpaceFor(View view, int space) {
        // Only FrameLayout params get the extra margin; other param types leave the view
        // unchanged. The margin is added to what is already there, so a second call on the same
        // params doubles the inset; refreshUI avoids this by passing fresh params each time.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof LayoutParams) {
            LayoutParams params2 = (LayoutParams) params;
            // A direction outside 0 to 3 matches no case, so no margin is added and the child sits
            // flush.
            switch (direction) {
                case 0: {
                    params2.leftMargin += space;
                    break;
                }
                case 1: {
                    params2.topMargin += space;
                    break;
                }
                case 2: {
                    params2.rightMargin += space;
                    break;
                }
                case 3: {
                    params2.bottomMargin += space;
                    break;
                }
            }
            view.setLayoutParams(params2);
        }
    }

    private void initParams() {
        this.radius = DensityUtils.dp2px(4.0F);
        this.padding = DensityUtils.dp2px(8.0F);
        this.arrowTop = DensityUtils.dp2px(10.0F);
        this.bgColor = 0xFFFF6666;
        this.frontColor = 0xFF333333;
        this.direction = 0;
        this.position = DensityUtils.dp2px(4.0F);
        this.arrowSize = DensityUtils.dp2px(12.0F);
        // The rotated square's half-diagonal is longer than half its side by this amount. Example
        // at 2 px per dp: arrowSize 24, sqrt(24*24*2)/2 = 16.97, minus 12 gives 4.97, which
        // callers round up to 5.
        this.arwIntent = Math.sqrt(arrowSize * arrowSize * 2) / 2.0d - arrowSize / 2.0;
    }

    /**
     * Every child gets new layout params here, so repeated calls never stack margins. The arrow's
     * offset along its edge is position plus arrowTop.
     */
    private void refreshUI() {
        arrow.setImageDrawable(new ColorDrawable(bgColor));
        FrameLayout.LayoutParams arwLp = new FrameLayout.LayoutParams(arrowSize, arrowSize);
        switch (direction) {
            case 0: {
                arwLp.topMargin = position + arrowTop;
                arwLp.gravity = Gravity.START | Gravity.TOP;
                break;
            }
            case 1: {
                arwLp.leftMargin = position + arrowTop;
                arwLp.gravity = Gravity.START | Gravity.TOP;
                break;
            }
            case 2: {
                arwLp.topMargin = position + arrowTop;
                arwLp.gravity = Gravity.END | Gravity.TOP;
                break;
            }
            case 3: {
                arwLp.leftMargin = position + arrowTop;
                arwLp.gravity = Gravity.START | Gravity.BOTTOM;
                break;
            }
        }
        arrow.setLayoutParams(arwLp);
        // Example at 2 px per dp: the arrow is inset 5 px and the background 12 px. The diamond's
        // centre sits at 5 + 12 = 17 px, and its tip reaches 17 - 16.97, about 0. Only the outer
        // half of the diamond shows beyond the background.
        this.initArrowSpaceFor(arrow, (int) Math.ceil(arwIntent));

        imgBackground.setCornerRadius(radius);
        imgBackground.setImageDrawable(new ColorDrawable(bgColor));
        FrameLayout.LayoutParams bgLp = new FrameLayout.LayoutParams(-1, -1);
        imgBackground.setLayoutParams(bgLp);
        this.initArrowSpaceFor(imgBackground, arrowSize / 2);

        // Falls back to a fixed placeholder string when no text has been set.
        txtView.setText(text == null ? "你特么想说点啥，不设置我就这么放！" : text);
        txtView.setTextColor(frontColor);
        LinearLayout.LayoutParams txtLp = new LinearLayout.LayoutParams(-2, -2);
        // Pads the content container by the same amount on all four sides inside the bubble.
        txtLp.leftMargin = txtLp.topMargin = txtLp.rightMargin = txtLp.bottomMargin = padding;
        viewContainer.setLayoutParams(txtLp);

        totalContainer.setLayoutParams(new LayoutParams(-1, -2));
        this.initArrowSpaceFor(totalContainer, this.arrowSize / 2);

        // postInvalidate may be called from any thread and only schedules a redraw.
        this.postInvalidate();
    }

    public void initUI() {
        arrow = new RadiusImageView(getContext());
        arrow.setCornerRadius(0);
        // The 45-degree turn makes the square a diamond, so one corner points out as the arrow
        // tip.
        arrow.setRotation(45);
        arrow.setImageDrawable(new ColorDrawable(bgColor));
        LayoutParams arwLp = new LayoutParams(arrowSize, arrowSize);
        switch (direction) {
            case 0: {
                arwLp.topMargin = radius / 2 + position;
                arwLp.gravity = Gravity.START | Gravity.TOP;
                break;
            }
            case 1: {
                arwLp.leftMargin = radius / 2 + position;
                arwLp.gravity = Gravity.START | Gravity.TOP;
                break;
            }
            case 2: {
                arwLp.topMargin = radius / 2 + position;
                arwLp.gravity = Gravity.END | Gravity.TOP;
                break;
            }
            case 3: {
                arwLp.leftMargin = radius / 2 + position;
                arwLp.gravity = Gravity.START | Gravity.BOTTOM;
                break;
            }
        }
        // The arrow is added first, so the background added next is drawn over it and hides the
        // inner half of the diamond.
        this.addView(arrow, arwLp);
        this.initArrowSpaceFor(arrow, (int) Math.ceil(arwIntent));

        imgBackground = new RadiusImageView(getContext());
        LayoutParams bgLp = new LayoutParams(-1, -1);
        this.addView(imgBackground, bgLp);
        imgBackground.setCornerRadius(radius);
        imgBackground.setImageDrawable(new ColorDrawable(bgColor));
        this.initArrowSpaceFor(imgBackground, arrowSize / 2);

        viewContainer = new LinearLayout(getContext());
        viewContainer.setOrientation(LinearLayout.VERTICAL);
        txtView = new GifSpanTextView(getContext());
        txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        txtView.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
        viewContainer.addView(txtView);
        // Shows a placeholder when text is null, as refreshUI does.
        txtView.setText(text == null ? "       ，        ！" : text);
        txtView.setTextColor(frontColor);

        customContainer = new LinearLayout(getContext());
        customContainer.setOrientation(LinearLayout.VERTICAL);
        // customContainer sits below txtView in the vertical container. setText and setContentView
        // switch which of the two is visible.
        viewContainer.addView(customContainer, new LinearLayout.LayoutParams(-2, -2));

        totalContainer = new LinearLayout(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
        // Horizontal margins are the full radius and vertical ones half of it, which keeps the
        // content clear of the rounded corners.
        lp.leftMargin = radius;
        lp.topMargin = radius / 2;
        lp.rightMargin = radius;
        lp.bottomMargin = radius / 2;
        totalContainer.addView(viewContainer, lp);
        this.addView(totalContainer);

        this.initArrowSpaceFor(totalContainer, this.arrowSize / 2);
    }

    public void setBgColor(int clr) {
        this.bgColor = clr;
        this.refreshUI();
    }

    public void setRadius(int value) {
        this.radius = value;
        this.refreshUI();
    }

    public void setFrontColor(int value) {
        this.frontColor = value;
        // Unlike the other setters, this one does not call refreshUI. It recolours only direct
        // TextView children of viewContainer, so TextViews nested in customContainer keep their
        // colour.
        if (viewContainer != null) {
            for (int i = 0; i < viewContainer.getChildCount(); i++) {
                View child = viewContainer.getChildAt(i);
                if (child instanceof TextView) {
                    ((TextView) child).setTextColor(value);
                }
            }
        }
    }

    public void setPosition(int value) {
        this.position = value;
        this.refreshUI();
    }

    public void setDirection(int value) {
        this.direction = value;
        this.refreshUI();
    }

    public void setText(CharSequence str) {
        this.text = str;
        // Showing text hides any custom content view.
        if (this.txtView != null) this.txtView.setVisibility(View.VISIBLE);
        if (this.customContainer != null) this.customContainer.setVisibility(View.GONE);
        this.refreshUI();
    }

    public void setContentView(View view) {
        if (this.customContainer != null) {
            // Removes the previous content first, so only one custom view is held at a time.
            this.customContainer.removeAllViews();
            this.customContainer.addView(view);
            this.customContainer.setVisibility(VISIBLE);
        }
        if (this.txtView != null) this.txtView.setVisibility(View.GONE);
        this.refreshUI();
    }
}
