/*
 * Extends the XUI list row view with factories that build fixed-height rows of a given
 * orientation, each with an icon, a title and a chevron, plus a variant for an OrgTree member. The
 * member variant fills in the name and department and then calls refresh. refresh rebuilds the
 * text area so the name shares a line with a small badge, and it loads the member's picture
 * through Glide. The remaining methods restyle or reposition the base class's protected views
 * after a row has been built.
 */
package com.os.soft.lztapp.ui.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.core.util.ImageUtil;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;



public class MyXUICommonListItemView extends XUICommonListItemView {
    /**
     * Created only inside refresh, so setJobSizeDetail works only on rows that went through
     * refresh.
     */
    private TextView jobText;

    public MyXUICommonListItemView(Context context) {
        super(context);
    }

    public MyXUICommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyXUICommonListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * size becomes the row height in pixels, and the row fills its parent's width. defHeadIcon is
     * a drawable resource shown as the leading icon.
     */
    public static MyXUICommonListItemView createView(String title, Context context, int size, int defHeadIcon) {
        MyXUICommonListItemView itemView = new MyXUICommonListItemView(context);
        itemView.setOrientation(VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size);
        itemView.setLayoutParams(layoutParams);
        itemView.setImageDrawable(context.getDrawable(defHeadIcon));
        itemView.setText(title);
        itemView.setAccessoryType(ACCESSORY_TYPE_CHEVRON);
        return itemView;
    }

    /**
     * Same as createView except that the row is laid out horizontally.
     */
    public static MyXUICommonListItemView createHorView(String title, Context context, int size, int defHeadIcon) {
        MyXUICommonListItemView itemView = new MyXUICommonListItemView(context);
        itemView.setOrientation(HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size);
        itemView.setLayoutParams(layoutParams);
        itemView.setImageDrawable(context.getDrawable(defHeadIcon));
        itemView.setText(title);
        itemView.setAccessoryType(ACCESSORY_TYPE_CHEVRON);
        return itemView;
    }

    /**
     * Member row: the department goes in the detail text, limited to one line with an ellipsis at
     * the end. The custom accessory type replaces the chevron, and refresh then builds the name
     * line and loads the picture.
     */
    public static MyXUICommonListItemView createView(OrgTree title, Context context, int size) {
        MyXUICommonListItemView itemView = new MyXUICommonListItemView(context);
        itemView.setOrientation(VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size);
        itemView.setLayoutParams(layoutParams);
        itemView.setImageDrawable(context.getDrawable(R.drawable.person));
        itemView.setText(title.getNodeName());
        LinearLayout.LayoutParams textLp = (LinearLayout.LayoutParams) itemView.getTextView().getLayoutParams();

        itemView.setDetailText(title.getDepName());
        itemView.getDetailTextView().setMaxLines(1);
        itemView.getDetailTextView().setEllipsize(TextUtils.TruncateAt.END);
        itemView.setAccessoryType(ACCESSORY_TYPE_CUSTOM);
        itemView.refresh(title);
        return itemView;
    }

    /**
     * Exposes the base class's protected icon view so callers can load or style it directly.
     */
    public ImageView getMImageView() {
        return mImageView;
    }

    public void hideIcon() {
        mImageView.setVisibility(View.GONE);
    }

    public void loadImage(String url) {
        ImageUtil.loadImg(url, mImageView);
    }

    /**
     * Call this at most once per row. A second call would add mTextView to a new layout while it
     * still belongs to the first one, and Android throws on adding a view that already has a
     * parent.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void refresh(OrgTree title) {
        mTextContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Moves the title out of the text container and into a new horizontal line placed first,
        // so the name sits above the detail text with the badge beside it.
        mTextContainer.removeView(mTextView);
        mTextContainer.addView(layout, 0);
        layout.addView(mTextView);
        mTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTextView.setMaxLines(1);
        mTextView.setText(title.getNodeName());
        // These params are used only for jobText: it wraps its content and sits 4dp to the right
        // of the name.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = DensityUtils.dp2px(getContext(), 4);
        int padding = DensityUtils.dp2px(getContext(), 4);
        params.leftMargin = margin;
        jobText = new TextView(getContext());
        jobText.setLines(1);
        jobText.setText(title.getJobName());
        jobText.setPadding(padding, 0, padding, 0);
        jobText.setBackground(getContext().getDrawable(R.drawable.txt_grey_back));
        @ColorInt int color = getContext().getColor(R.color.btn_bg_color);
        jobText.setTextColor(color);

        // An imActivation of 0 replaces the job name with the not-activated string, and any other
        // value hides the badge. As a result, the badge only ever appears for members who are not
        // activated.
        if (title.getImActivation()==0){
            jobText.setText(R.string.im_not_activation);
        }else {
            jobText.setVisibility(View.GONE);
        }
        layout.addView(jobText, params);
        // The person drawable shows while loading. The picture is centre-cropped and then given
        // 4dp rounded corners. Glide.with(this) ties the request to this view's lifecycle.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.person);
        options = options.transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(4))));
        Glide.with(this).asBitmap().load(title.getProfilePicture()).apply(options).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(mImageView);
    }

    /**
     * TextView.setTextSize(float) takes sp, so difSize is in sp.
     */
    public void setJobSizeDetail(int difSize) {
        jobText.setTextSize(difSize);
    }

    /**
     * Hiding the spacer lets the detail text sit right after the title, left-aligned and
     * recoloured, instead of being pushed to the row's end.
     */
    public void setLeftDetail() {
        getDetailTextView().setTextColor(getContext().getColor(R.color.search_color));
        findViewById(R.id.group_list_item_space).setVisibility(View.GONE);
        getDetailTextView().setGravity(Gravity.LEFT);
    }

    /**
     * Moves the accessory view to the row's start with a 5dp left margin and a 20dp right margin,
     * then places the icon to its right. The text container is no longer held to the start of the
     * accessory. All three views must have RelativeLayout params, or the casts throw.
     */
    public void setCustomViewLeft() {
        RelativeLayout.LayoutParams handleIconLp = (RelativeLayout.LayoutParams) findViewById(R.id.group_list_item_accessoryView).getLayoutParams();
        handleIconLp.removeRule(RelativeLayout.ALIGN_PARENT_END);
        handleIconLp.addRule(RelativeLayout.ALIGN_PARENT_START);
        handleIconLp.leftMargin = DensityUtils.dp2px(getContext(), 5);
        handleIconLp.rightMargin = DensityUtils.dp2px(getContext(), 20);

        RelativeLayout.LayoutParams textContainerLp = (RelativeLayout.LayoutParams) mTextContainer.getLayoutParams();
        textContainerLp.removeRule(RelativeLayout.START_OF);
        RelativeLayout.LayoutParams mImageLp = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        mImageLp.removeRule(RelativeLayout.ALIGN_PARENT_START);
        mImageLp.addRule(RelativeLayout.RIGHT_OF, R.id.group_list_item_accessoryView);
    }

    /**
     * Both sizes are in sp. The first argument sets the title and the second sets the detail text.
     */
    public void setSizeDetail(int text, int detail) {
        getDetailTextView().setTextSize(detail);
        getTextView().setTextSize(text);
    }
}
