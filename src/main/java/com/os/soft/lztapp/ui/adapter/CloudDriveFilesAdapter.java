/*
 * Adapter for a cloud-drive folder listing. It picks each row's icon from the item type or the
 * file-name suffix, and forwards every click to an ItemClickListener. In SELECT mode it also
 * tracks one selected non-folder row in selectPos and highlights it. Callers read that row with
 * getCurrentSelect and clear it with reset.
 */
package com.os.soft.lztapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.CloudDriveFileManagerFolderItemBean;
import com.os.soft.lztapp.util.LogicConstants;

import java.util.List;
import java.util.Locale;

import app.ui.binding.CloudDriveFileItemBinding;

import listener.ItemClickListener;

public class CloudDriveFilesAdapter extends RecyclerView.Adapter<CloudDriveFilesAdapter.DirectoryItemHolder> {

    private ItemClickListener<CloudDriveFileManagerFolderItemBean> listener;

    private Context mContext;

    private List<CloudDriveFileManagerFolderItemBean> mListData;

    private LogicConstants.CloudDriveAdapterMode mode;

    /**
     * -1 means nothing is selected.
     */
    private int selectPos = -1;

    public enum MODE {SELECT, SHOW}

    public CloudDriveFilesAdapter(Context context, List<CloudDriveFileManagerFolderItemBean> data, LogicConstants.CloudDriveAdapterMode mode) {
        this.mode = mode;
        mContext = context;
        mListData = data;
    }

    public void setListener(ItemClickListener<CloudDriveFileManagerFolderItemBean> listener) {
        this.listener = listener;
    }

    /**
     * Returns null when nothing is selected, or when the list has shrunk so that selectPos is past
     * its end.
     */
    public CloudDriveFileManagerFolderItemBean getCurrentSelect() {
        if (selectPos >= 0 && mListData.size() > selectPos) {
            return mListData.get(selectPos);
        }
        return null;
    }

    @NonNull
    @Override
    public DirectoryItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CloudDriveFileItemBinding mBinding = CloudDriveFileItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new DirectoryItemHolder(mBinding);
    }

    public void reset() {
        selectPos = -1;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DirectoryItemHolder holder, int position) {
        // Reset on every bind because the holder may be recycled. Only the two folder branches
        // make the arrow visible again.
        holder.binding.fileArrow.setVisibility(View.INVISIBLE);
        holder.binding.fileName.setText(mListData.get(holder.getBindingAdapterPosition()).getName());
        String fileName = mListData.get(holder.getBindingAdapterPosition()).getName();
        boolean isDir;
        String type = mListData.get(holder.getBindingAdapterPosition()).getType();
        // "folder" is matched exactly, while "team_folder" ignores case. Both count as directories
        // and are never selectable.
        if ("folder".equals(type) || "team_folder".equalsIgnoreCase(type)) {
            isDir = true;
        } else {
            isDir = false;
        }
        // Folder types are checked before suffixes, so a folder named "a.pdf" still gets the
        // folder icon.
        if ("folder".equals(type)) {
            holder.binding.fileType.setImageResource(R.drawable.ic_cloud_file_floder);
            holder.binding.fileArrow.setVisibility(View.VISIBLE);
        } else if ("team_folder".equalsIgnoreCase(type)) {
            holder.binding.fileType.setImageResource(R.drawable.ic_cloud_file_team_floder);
            holder.binding.fileArrow.setVisibility(View.VISIBLE);
        } else if (fileName.toLowerCase(Locale.ROOT).endsWith("pdf")) {
            holder.binding.fileType.setImageResource(R.drawable.ic_cloud_file_pdf);
        } else if (fileName.toLowerCase(Locale.ROOT).endsWith("xls") || fileName.toLowerCase(Locale.ROOT).endsWith("xlsx")) {
            holder.binding.fileType.setImageResource(R.drawable.ic_cloud_file_excel);
        } else if (fileName.toLowerCase(Locale.ROOT).endsWith("ppt") || fileName.toLowerCase(Locale.ROOT).endsWith("pptx")) {
            holder.binding.fileType.setImageResource(R.drawable.ic_cloud_file_ppt);
        } else if (fileName.toLowerCase(Locale.ROOT).endsWith("doc") || fileName.toLowerCase(Locale.ROOT).endsWith("docx")) {
            holder.binding.fileType.setImageResource(R.drawable.ic_cloud_file_word);
        } else if (fileName.toLowerCase(Locale.ROOT).endsWith("zip") || fileName.toLowerCase(Locale.ROOT).endsWith("rar")) {
            holder.binding.fileType.setImageResource(R.drawable.ic_cloud_file_zip);
        } else if (fileName.toLowerCase(Locale.ROOT).endsWith("png") || fileName.toLowerCase(Locale.ROOT).endsWith("jpg") || fileName.toLowerCase(Locale.ROOT).endsWith("jpeg")) {
            holder.binding.fileType.setImageResource(R.drawable.ic_cloud_file_pic);
        } else {
            holder.binding.fileType.setImageResource(R.drawable.ic_cloud_file_unknown);
        }
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener is called for every row, including folders, before any
                    // selection change. The position is read at click time, so it stays correct
                    // after items move.
                    listener.onItemClickListener(mListData.get(holder.getBindingAdapterPosition()), holder.getBindingAdapterPosition());
                }
                if (!isDir) {
                    if (mode == LogicConstants.CloudDriveAdapterMode.SELECT) {
                        selectPos = holder.getBindingAdapterPosition();
                        // Rebinds every row so that the previous highlight is cleared and the new
                        // one is drawn.
                        notifyDataSetChanged();
                    }
                }
            }
        });
        // Default colours are set on every bind, then overridden for the selected row. Without
        // this, a recycled holder could keep an old highlight.
        holder.binding.getRoot().setBackgroundResource(R.color.app_normal_background);
        holder.binding.fileName.setTextColor(mContext.getColor(R.color.normal_text_color));

        if (mode == LogicConstants.CloudDriveAdapterMode.SELECT && selectPos == holder.getBindingAdapterPosition()) {
            holder.binding.getRoot().setBackgroundResource(R.color.conversation_title_divider);
            holder.binding.fileName.setTextColor(mContext.getColor(R.color.btn_bg_color));
        }
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    public static class DirectoryItemHolder extends RecyclerView.ViewHolder {
        public CloudDriveFileItemBinding binding;

        public DirectoryItemHolder(CloudDriveFileItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

}
