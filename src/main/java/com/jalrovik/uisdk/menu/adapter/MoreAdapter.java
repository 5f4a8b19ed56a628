package com.jalrovik.uisdk.menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.menu.CallMoreDialog;
import com.jalrovik.uisdk.menu.holder.CallMoreViewHolder;

import java.util.List;

/**
 * Rows of the call's "more" menu: a label and an icon per item type, a red tip when the item asks
 * for one; enabled rows hand taps to the listener as adapter positions. The list is the dialog's own.
 */
public class MoreAdapter extends RecyclerView.Adapter<CallMoreViewHolder> {
    public Context context;
    public List<CallMoreDialog.MoreItem> items;
    public OnItemClickListener listener;

    public MoreAdapter(Context context, List<CallMoreDialog.MoreItem> items) {
        this.context = context;
        this.items = items;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CallMoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CallMoreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_call_more, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CallMoreViewHolder holder, int position) {
        CallMoreDialog.MoreItem item = items.get(position);
        switch (item.getMoreType()) {
            case MORE_RECORD:
                bind(holder, R.string.button_text_record, R.drawable.drawable_more_record);
                break;
            case MORE_AUDIO_ONLY:
                bind(holder, R.string.button_audio_only_mute, R.drawable.drawable_more_audio_only);
                break;
            case MORE_SPECIAL_EFFECTS:
                bind(holder, R.string.str_special_effects, R.drawable.ic_more_special_effects);
                break;
            case MORE_PIP:
                bind(holder, R.string.button_open_pip, R.drawable.drawable_more_pip);
                break;
            case MORE_KEYBOARD:
                bind(holder, R.string.call_dtmf_keyboard, R.drawable.drawable_more_keyboard);
                break;
            case MORE_FACE:
                bind(holder, R.string.button_open_face_info, R.drawable.drawable_more_face);
                break;
            case MORE_ANNOTATION:
                bind(holder, R.string.button_open_annotation, R.drawable.drawable_more_annotation);
                break;
            case MORE_FECC:
                bind(holder, R.string.str_call_more_fecc_open, R.drawable.ic_more_fecc_open);
                break;
            case MORE_SETTING:
                bind(holder, R.string.button_settings_video, R.drawable.icon_call_more_setting);
                break;
            case MORE_INVITE:
                bind(holder, R.string.action_invite, R.drawable.ic_more_invite);
                break;
            default:
                break;
        }
        holder.redTipImage.setVisibility(item.isShowRedTip() ? View.VISIBLE : View.GONE);
        boolean enabled = item.isEnabled();
        holder.titleText.setEnabled(enabled);
        holder.iconImage.setEnabled(enabled);
        holder.itemView.setOnClickListener(enabled ? v -> onClick(holder) : null);
    }

    private static void bind(CallMoreViewHolder holder, int title, int icon) {
        holder.titleText.setText(title);
        holder.iconImage.setImageResource(icon);
    }

    private void onClick(CallMoreViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
