/*
 * Shows ObdeFenEffectItem tiles in a RecyclerView, one row per item, each inflated from
 * item_effect_virtual_background. onBindViewHolder picks the tile image from bgType and shows the
 * border and delete icon from the selection state. It also tags both the row and its delete icon
 * with the bound position. A single ItemClickListener reads that tag back and forwards the item to
 * onSelectItem or onDeleteItem of the supplied OnObdeFenClickListener.
 */
package app.obdefen.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.effect.obdefen.ObdeFenEffectItem;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public class ObdeFenAdapter extends RecyclerView.Adapter<ObdeFenViewHolder> {

    public final Context context;
    public final List<ObdeFenEffectItem> items;
    public final ItemClickListener clickListener;
    public final OnObdeFenClickListener listener;
    public final RequestOptions options;

    public ObdeFenAdapter(Context context, List<ObdeFenEffectItem> items, OnObdeFenClickListener listener) {
        this.context = context;
        this.items = items;
        this.clickListener = new ItemClickListener();
        this.listener = listener;
        // Built once and shared by every Glide load, so file images are center-cropped and decoded
        // at 150 by 150 pixels.
        this.options = new RequestOptions().centerCrop().override(150, 150);
    }

    @Override
    public void onBindViewHolder(@NonNull ObdeFenViewHolder holder, int position) {
        ObdeFenEffectItem item = items.get(position);
        // Types 2 and 3 are the asset copies and user uploads created by ObdeFenUtils. Both load
        // from a file path.
        if (item.bgType == 0) {
            holder.bgImage.setImageResource(item.curSelected? R.drawable.ic_effect_none_focus : R.drawable.ic_effect_none_un_focus);
        } else if (item.bgType == 1) {
            holder.bgImage.setImageResource(R.drawable.ic_virtual_bg_blur);
        } else if (item.bgType == 2 || item.bgType == 3) {
            Glide.with(context).load(item.imgPath).apply(options).into(holder.bgImage);
        } else if (item.bgType == 4){
            holder.bgImage.setImageResource(item.enabled ? R.drawable.ic_virtual_bg_add : R.drawable.ic_virtual_bg_add_dis_enable);
        }

        holder.blurText.setVisibility(item.bgType == 1? View.VISIBLE : View.GONE);
        holder.border.setVisibility(item.curSelected ? View.VISIBLE : View.GONE);
        // 只有用户上传的自定义背景才可以删除
        holder.deleteButton.setVisibility(!item.curSelected || item.bgType != 3 ? View.GONE : View.VISIBLE);
        // The click handler looks up items with this bind-time position. After the list changes,
        // the rows must be rebound so the tags match the list again.
        holder.itemLayout.setTag(position);
        holder.deleteButton.setTag(position);
        holder.itemLayout.setOnClickListener(clickListener);
        holder.deleteButton.setOnClickListener(clickListener);
        // 虚拟背景的，是否需要disable
        holder.itemLayout.setEnabled(item.enabled);

    }

    @NonNull
    @Override
    public ObdeFenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_effect_virtual_background, parent, false);
        return new ObdeFenViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull ObdeFenViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancels any pending Glide request for this image, so a late result is not drawn into a
        // view that is now bound to another item.
        Glide.with(context).clear(holder.bgImage);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items == null? 0 : items.size();
    }

    /**
     * One instance serves every row. The clicked view's id tells a row tap apart from a delete
     * tap.
     */
    public class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // Views without an Integer tag are ignored.
            if (tag instanceof Integer) {
                int position = (int) tag;
                ObdeFenEffectItem item = items.get(position);
                if (v.getId() == R.id.cv_virtual_item) {
                    listener.onSelectItem(position, item);
                } else if (v.getId() == R.id.iv_virtual_delete) {
                    listener.onDeleteItem(position, item);
                }
            }
        }
    }
}
