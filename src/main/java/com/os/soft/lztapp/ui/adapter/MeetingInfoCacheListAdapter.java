/*
 * Lists meeting issues as heading rows and their files as child rows, choosing the row layout from
 * each bean's view type. Tapping a row that has a file path passes it to an ItemClickListener.
 * Child rows can also forward the local file into chat, let user-added files be deleted from disk,
 * the database table and the list, and show how long remains until the file's validity date. The
 * adapter works on the list given to its constructor, so deletions also change the caller's list.
 */
package com.os.soft.lztapp.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppState;
import app.util2.ChatForwardHelper;
import app.util2.LogHelper;

import com.blankj.utilcode.util.FileUtils;
import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.MeetingInfoListBean;
import com.os.soft.lztapp.core.util.AppUtil;

import java.util.List;

import app.data.db.DbManager;

import es.dmoral.toasty.Toasty;

import listener.ItemClickListener;

public class MeetingInfoCacheListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; the delete action removes entries from this same list.
     */
    private List<MeetingInfoListBean> mListData;//列表数据源
    private Context mContext;//上下文
    private ItemClickListener<MeetingInfoListBean> mOnItemClickListener;

    public MeetingInfoCacheListAdapter(Context context, List<MeetingInfoListBean> data) {
        this.mContext = context;
        this.mListData = data;
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * The bean's own view_type picks the row kind; onCreateViewHolder maps 0 to a heading row and
     * 1 to a child row.
     */
    @Override
    public int getItemViewType(int position) {
        return mListData.get(position).getView_type();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MeetingInfoHolder) {
            final MeetingInfoHolder meetingInfoHolder = (MeetingInfoHolder) holder;
            final MeetingInfoListBean model = mListData.get(position);
            meetingInfoHolder.name.setText(model.getIssueName());
            // The row at position 0 has no divider above it; later heading rows do.
            if (position == 0) {
                meetingInfoHolder.divider.setVisibility(View.GONE);
            } else {
                meetingInfoHolder.divider.setVisibility(View.VISIBLE);
            }
            meetingInfoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows without a file path ignore taps, and nothing happens until a listener
                    // is set.
                    if (null != mOnItemClickListener && !TextUtils.isEmpty(model.getFile_path())) {
                        mOnItemClickListener.onItemClickListener(model, meetingInfoHolder.getAdapterPosition());
                    }
                }
            });
        }
        if (holder instanceof MeetingInfoChildHolder) {
            final MeetingInfoChildHolder meetingInfoHolder = (MeetingInfoChildHolder) holder;
            final MeetingInfoListBean model = mListData.get(position);
            meetingInfoHolder.name.setText(model.getIssueName());
            meetingInfoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != mOnItemClickListener && !TextUtils.isEmpty(model.getFile_path())) {
                        mOnItemClickListener.onItemClickListener(model, meetingInfoHolder.getAdapterPosition());
                    }
                }
            });
            // shareFlag 1 hides the share button with INVISIBLE, which keeps its space in the
            // layout.
            if (model.getShareFlag() == 1) {
                meetingInfoHolder.share_bn.setVisibility(View.INVISIBLE);
            } else {
                meetingInfoHolder.share_bn.setVisibility(View.VISIBLE);
            }
            // Type 1 rows show their file name when one is present and are the only rows with a
            // delete button.
            if (model.getType()==1) {
                if (!TextUtils.isEmpty(model.getFile_name())) {
                    meetingInfoHolder.name.setText(model.getFile_name());
                }
                meetingInfoHolder.del_btn.setVisibility(View.VISIBLE);
            } else {
                meetingInfoHolder.del_btn.setVisibility(View.GONE);
            }
            meetingInfoHolder.share_bn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty appVersion in the app state stops forwarding and shows a login
                    // prompt instead.
                    if (TextUtils.isEmpty(AppState.getInstance().appVersion)) {
                        Toasty.info(mContext, "请先登录!").show();
                        return;
                    }
                    ChatForwardHelper.forwardLocalFile(mContext, model.getFile_path(), model.getFile_name());
                }
            });
            meetingInfoHolder.del_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DefaultAlertButton);
                    builder.setIcon(null);
                    builder.setMessage("您确定要删除当前编辑的文件？");
                    // The dialog closes only through its buttons; the cancel button does nothing
                    // else.
                    builder.setCancelable(false);
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Deletes the file first, then the matching meeting_info_child row by
                            // database id, then the list entry at the position captured when this
                            // row was bound, and finally redraws the whole list.
                            FileUtils.delete(model.getFile_path());
                            DbManager.getInstance().openDatabase().delete("meeting_info_child", "id = ?", new String[]{String.valueOf(model.getDbId())});
                            mListData.remove(position);
                            notifyDataSetChanged();
                            Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                    builder.show();
                }
            });
            // A positive validity date marks an expiring file; this block runs after the share and
            // click setup above, so an expired file overrides both.
            if (model.getValidityDate() > 0) {
                meetingInfoHolder.meetingChildStatus.setVisibility(View.VISIBLE);
                LogHelper.logVerbose("test_diff", model.getIssueName(), model.getValidityDate(), AppUtil.getCurrentServerTime());
                // diff is taken as milliseconds, as the division by 1000 * 60 below assumes.
                long diff = model.getValidityDate() - AppUtil.getCurrentServerTime();
                if (diff < 0) {
                    //已过期
                    meetingInfoHolder.meetingChildStatus.setText("已过期");
                    // Expired files can be neither shared nor opened: the share button is hidden
                    // and the row click listener removed.
                    meetingInfoHolder.share_bn.setVisibility(View.INVISIBLE);
                    meetingInfoHolder.itemView.setOnClickListener(null);
                } else {
                    //距离过期时间，分天，时，分
                    int minutes = (int) (diff / (1000 * 60));
                    // Each unit is floored and the largest nonzero one is shown: a diff of
                    // 90,000,000 ms gives 1500 minutes, 25 hours and 1 day, so 还有1天过期; 3,000,000
                    // ms gives 50 minutes and 0 hours, so 还有50分钟过期; under 60,000 ms gives 即将过期.
                    int hours = minutes / 60;
                    int days = hours / 24;
                    if (days > 0) {
                        meetingInfoHolder.meetingChildStatus.setText("还有" + days + "天过期");
                    } else if (hours > 0) {
                        meetingInfoHolder.meetingChildStatus.setText("还有" + hours + "小时过期");
                    } else if (minutes > 0) {
                        meetingInfoHolder.meetingChildStatus.setText("还有" + minutes + "分钟过期");
                    } else {
                        meetingInfoHolder.meetingChildStatus.setText("即将过期");
                    }
                }
            } else {
                // Rows with no validity date clear the text as well as hiding it, so a recycled
                // holder shows no earlier countdown.
                meetingInfoHolder.meetingChildStatus.setText("");
                meetingInfoHolder.meetingChildStatus.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_meeting_info_list, parent, false);
            return new MeetingInfoHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_meeting_info_child, parent, false);
            return new MeetingInfoChildHolder(view);
        }
        return null;
    }

    /**
     * Heading row views; binding sets only name and divider.
     */
    public static class MeetingInfoHolder extends RecyclerView.ViewHolder {
        public TextView name;
        private View divider;
        private TextView reporter_tv;
        private TextView attendance_dept_tv;

        public MeetingInfoHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.meeing_info_name);
            reporter_tv = itemView.findViewById(R.id.reporter_tv);
            attendance_dept_tv = itemView.findViewById(R.id.attendance_dept_tv);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Child row views: the file name, the share and delete controls and the expiry status text.
     */
    public static class MeetingInfoChildHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView share_bn;
        public RelativeLayout del_btn;
        public TextView meetingChildStatus;
        public TextView meetingChildUploadTime;

        public MeetingInfoChildHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.meeing_info_name);
            share_bn = itemView.findViewById(R.id.share_bn);
            del_btn = itemView.findViewById(R.id.local_del_btn);
            meetingChildStatus = itemView.findViewById(R.id.meetingChildStatus);
            meetingChildUploadTime = itemView.findViewById(R.id.meetingChildUploadTime);
        }
    }

    /**
     * Without a listener row taps do nothing, while share and delete still work.
     */
    public void setOnItemClickListener(ItemClickListener<MeetingInfoListBean> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
