/*
 * A list row view for one media Item that shows its file name, a GIF badge, an elapsed-time label
 * for videos and audio, and a check view. A caller must give it an ItemViewState through setHolder
 * before bind, since bind reads holder.countable and click handling passes holder.viewHolder on.
 * Taps on the row or on the check view go to the MediaGrid.OnMediaGridClickListener when one is
 * set. Selection state comes back in through setChecked, setCheckedNum and setCheckEnabled.
 */
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Item;

public class AudioListItem extends FrameLayout implements View.OnClickListener {

    /**
     * Null until setOnMediaGridClickListener runs; while it is null, taps are ignored.
     */
    public MediaGrid.OnMediaGridClickListener gridClickListener;

    public Item media;
    public ItemViewState holder;

    public ImageView thumbnail;//视频缩略图
    public CheckView checkView;//选中图标
    public ImageView gifIcon;// gif 的图标
    public TextView durationView; // 视频的播放时间
    public TextView nameView; // 文件名

    public View rootView;

    public AudioListItem(Context context) {
        super(context);
        initView(context);
    }

    public AudioListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Refreshes every label from the new item, so a recycled row shows nothing left over from its
     * previous item; holder must already be set.
     */
    public void bind(Item audio) {
        this.media = audio;
        updateGifVisibility();
        updateCountable();
        updateDuration();
        updateFileName();
    }

    public final void initView(Context context) {
        // attachToRoot is true, so inflate returns this FrameLayout itself and the row listener
        // covers the whole item.
        rootView = LayoutInflater.from(context).inflate(R.layout.audio_list_content, this, true);
        thumbnail = (ImageView) findViewById(R.id.media_thumbnail);
        checkView = (CheckView) findViewById(R.id.check_view);
        gifIcon = (ImageView) findViewById(R.id.gif);
        durationView = (TextView) findViewById(R.id.video_duration);
        nameView = (TextView) findViewById(R.id.audio_name);
        rootView.setOnClickListener(this);
        // The check view has its own listener, so taps on it go to onCheckViewClick instead of the
        // row's thumbnail callback.
        checkView.setOnClickListener(this);
    }


    public final void updateCountable() {
        // Throws if called before setHolder, because holder is still null then.
        checkView.setCountable(holder.countable);
    }

    public void setHolder(ItemViewState holder) {
        this.holder = holder;
    }

    public final void updateFileName() {
        nameView.setText(media.fileName);
    }

    public final void updateGifVisibility() {
        gifIcon.setVisibility(media.isGif() ? VISIBLE : GONE);
    }

    public final void updateDuration() {
        if (media.isVideo()) {
            durationView.setVisibility(View.VISIBLE);
            // formatElapsedTime takes seconds, so duration is treated as milliseconds: 125000
            // becomes 125 and shows as 02:05.
            durationView.setText(DateUtils.formatElapsedTime(media.duration / 1000));
        } else if (media.isAudio()) {
            durationView.setVisibility(View.VISIBLE);
            durationView.setText(DateUtils.formatElapsedTime(media.duration / 1000));
        } else {
            // Hidden for other types so a recycled row does not keep an earlier item's time.
            durationView.setVisibility(View.GONE);
        }
    }

    public Item getMedia() {
        return media;
    }


    @Override
    public void onClick(View v) {
        if (gridClickListener != null) {
            // rootView is this view, so a tap anywhere outside the check view reports a thumbnail
            // click.
            if (v == rootView) {
                gridClickListener.onThumbnailClick(thumbnail, media, holder.viewHolder);
            } else if (v == checkView) {
                gridClickListener.onCheckViewClick(checkView, media, holder.viewHolder);
            }
        }
    }

    public void setCheckEnabled(boolean enabled) {
        checkView.setEnabled(enabled);
    }

    public void setChecked(boolean checked) {
        checkView.setChecked(checked);
    }

    public void setCheckedNum(int checkedNum) {
        checkView.setCheckedNum(checkedNum);
    }

    public void setOnMediaGridClickListener(MediaGrid.OnMediaGridClickListener listener) {
        gridClickListener = listener;
    }

    /**
     * Per-row settings handed in by the list: whether the check view shows a number and which
     * ViewHolder owns the row; the placeholder fields are not read in this class.
     */
    public static class ItemViewState {
        public int placeholderResId;
        public Drawable placeholder;
        public boolean countable;
        public RecyclerView.ViewHolder viewHolder;

        public ItemViewState(int placeholderResId, Drawable placeholder, boolean countable, RecyclerView.ViewHolder viewHolder) {
            this.placeholderResId = placeholderResId;
            this.placeholder = placeholder;
            this.countable = countable;
            this.viewHolder = viewHolder;
        }
    }
}
