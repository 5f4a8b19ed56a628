/*
 * Shows a list of meetings with their address, time, attending leaders and local cache state, and
 * reports row taps, selections, deletes and save requests to one MeetingCacheListener. refresh
 * replaces the rows. setAdapterSelectMode switches between a normal mode, where a row tap calls
 * onClick, and a select mode, where tapping an alive meeting toggles its check box and records it
 * in a selection list read through getCheckData. Each bind rebuilds a row's visibility and
 * listeners from the bean and the selection list, so recycled rows carry nothing over from earlier
 * meetings.
 */
package com.os.soft.lztapp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.os.soft.lztapp.R;
import com.os.soft.lztapp.bean.MeetingListBean;
import com.os.soft.lztapp.util.DateUtil;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 会议缓存列表适配器
 */
public class MeetingCacheListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows shown by the adapter; refresh copies entries into this list, so later changes to the
     * caller's list do not show until refresh runs again.
     */
    private List<MeetingListBean> mListData = new ArrayList<>();
    private Context mContext;//上下文

    /**
     * Returns the live selection list, not a copy, so the caller sees later toggles and the clear
     * done by setAdapterSelectMode.
     */
    public List<MeetingListBean> getCheckData() {
        return mCheckData;
    }

    /**
     * Meetings ticked in select mode, in the order they were ticked; add, remove and contains on
     * this list use the bean's equals.
     */
    private List<MeetingListBean> mCheckData = new ArrayList<>();
    /**
     * When true, alive meetings show a check box and row taps toggle selection instead of calling
     * onClick.
     */
    private boolean mAdapterSelectMode;
    private MeetingCacheListener mMeetingCacheListener;

    public MeetingCacheListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder builds only MyHolder, so this check always passes for rows of this
        // adapter.
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            MeetingListBean model = mListData.get(position);
            myHolder.name.setText(model.getMeetingName());

            //地点
            if (!TextUtils.isEmpty(model.getMeetingAddress())) {
                // A missing field still prints its label, so every row keeps the same set of
                // lines.
                myHolder.addr.setText("会议地点: " + model.getMeetingAddress());
            } else {
                myHolder.addr.setText("会议地点: ");
            }

            //时间
            if (!TextUtils.isEmpty(model.getMeetingTime())) {
                myHolder.time.setText("会议时间: " + model.getMeetingTime());
            } else {
                myHolder.time.setText("会议时间: ");
            }

            //参会领导
            if (!TextUtils.isEmpty(model.getParticipateLeader())) {
                myHolder.leader.setText("参会领导: " + model.getParticipateLeader());
            } else {
                myHolder.leader.setText("参会领导: ");
            }

            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only alive meetings can be selected; a meeting that is not alive falls
                    // through to onClick even in select mode. The listener is called directly, so
                    // setOnItemClickListener must run before rows are tapped.
                    if (mAdapterSelectMode && model.isAlive()) {
                        // The new state is the inverse of the box; setting it silently and then
                        // updating mCheckData keeps the box and the list in step.
                        boolean check = !myHolder.checkBox.isChecked();
                        myHolder.checkBox.setCheckedSilent(check);
                        if (check) {
                            mCheckData.add(model);
                        } else {
                            mCheckData.remove(model);
                        }
                        // getBindingAdapterPosition is read at tap time, so the position reflects
                        // inserts or removals made after this row was bound.
                        mMeetingCacheListener.onSelect(model, myHolder.getBindingAdapterPosition(), check);
                    } else {
                        mMeetingCacheListener.onClick(model, myHolder.getBindingAdapterPosition());
                    }
                }
            });
            myHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the box itself toggles the same way as the row, but does not call
                    // onSelect.
                    if (mAdapterSelectMode && model.isAlive()) {
                        boolean check = !myHolder.checkBox.isChecked();
                        myHolder.checkBox.setCheckedSilent(check);
                        if (check) {
                            mCheckData.add(model);
                        } else {
                            mCheckData.remove(model);
                        }
                    }
                }
            });
            myHolder.del_bn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMeetingCacheListener.onDelete(model, myHolder.getBindingAdapterPosition());
                }
            });
            // Restores the tick from mCheckData because a recycled holder may still show the
            // previous meeting's state.
            myHolder.checkBox.setCheckedSilent(mCheckData.contains(model));
            if (mAdapterSelectMode && model.isAlive()) {
                myHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                myHolder.checkBox.setVisibility(View.GONE);
            }
            // Three cache states: not cached and cached-but-needing-update both show the download
            // prompt and let a tap on the status area call onSave; only a cached, current meeting
            // shows the delete button.
            if (!model.isCached()) {
                // 未缓存
                myHolder.cacheStatusUnCache.setVisibility(View.VISIBLE);
                myHolder.cacheStatusCached.setVisibility(View.GONE);
                myHolder.del_bn.setVisibility(View.GONE);
                myHolder.cacheDownloadTv.setText("未缓存");
                myHolder.itemStatusLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMeetingCacheListener.onSave(model, myHolder.getBindingAdapterPosition());
                    }
                });
            } else {
                if (model.isNeedUpdate()) {
                    myHolder.cacheStatusUnCache.setVisibility(View.VISIBLE);
                    myHolder.cacheStatusCached.setVisibility(View.GONE);
                    myHolder.del_bn.setVisibility(View.GONE);
                    myHolder.cacheDownloadTv.setText("待更新");
                    myHolder.itemStatusLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMeetingCacheListener.onSave(model, myHolder.getBindingAdapterPosition());
                        }
                    });
                } else {
                    //已缓存
                    myHolder.cacheStatusUnCache.setVisibility(View.GONE);
                    myHolder.cacheStatusCached.setVisibility(View.VISIBLE);
                    myHolder.del_bn.setVisibility(View.VISIBLE);
                    // Removes any onSave listener left from an earlier bind of this recycled
                    // holder, so tapping a current meeting's status does nothing.
                    myHolder.itemStatusLayout.setOnClickListener(null);
                }
            }
            // getCacheTs is read as epoch milliseconds by new Date; an uncached meeting or a value
            // of zero or less hides the timestamp row.
            if (model.isCached() && model.getCacheTs() > 0) {
                myHolder.cacheStatusCacheTs.setVisibility(View.VISIBLE);
                myHolder.cacheStatusCacheTsTv.setVisibility(View.VISIBLE);
                Calendar cal = Calendar.getInstance();
                cal.setTime(new Date(model.getCacheTs()));
                String time = DateUtil.formatDateWithStyle(cal.getTime(), DateUtil.DateStyle.YYYY_MM_DD_HH_MM_CN);
                myHolder.cacheStatusCacheTsTv.setText("缓存时间:" + time);
            } else {
                myHolder.cacheStatusCacheTs.setVisibility(View.GONE);
                myHolder.cacheStatusCacheTsTv.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_meeting_list, parent, false);
        return new MyHolder(view);
    }

    /**
     * Replaces all rows and redraws the whole list; the selection list is left as is, so a meeting
     * ticked before stays ticked if it is present again.
     */
    public void refresh(List<MeetingListBean> data) {
        mListData.clear();;
        mListData.addAll(data);;

        notifyDataSetChanged();;
    }

    /**
     * Clears the selection on both entering and leaving select mode, then rebinds every row so
     * check boxes appear or hide.
     */
    public void setAdapterSelectMode(boolean selectMode) {
        mCheckData.clear();;
        mAdapterSelectMode = selectMode;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(MeetingCacheListener listener) {
        this.mMeetingCacheListener = listener;;
    }

    /**
     * Looks up all row views once per inflated row, so binding only calls setters.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView addr;
        public TextView time;
        public TextView leader;
        public RoundButton del_bn;
        public SmoothCheckBox checkBox;
        public LinearLayout cacheStatusUnCache;
        public LinearLayout cacheStatusCached;
        public LinearLayout itemStatusLayout;
        public TextView cacheDownloadTv;
        public LinearLayout cacheStatusCacheTs;
        public TextView cacheStatusCacheTsTv;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.meeing_name);
            addr = itemView.findViewById(R.id.meeing_addr);
            time = itemView.findViewById(R.id.meeing_time);
            leader = itemView.findViewById(R.id.meeing_leder);
            del_bn = itemView.findViewById(R.id.del_bn);
            checkBox = itemView.findViewById(R.id.meeting_cb);
            cacheStatusUnCache = itemView.findViewById(R.id.cacheStatusUnCache);
            cacheStatusCached = itemView.findViewById(R.id.cacheStatusCached);
            itemStatusLayout = itemView.findViewById(R.id.itemStatusLayout);
            cacheDownloadTv = itemView.findViewById(R.id.cacheDownloadTv);
            cacheStatusCacheTs = itemView.findViewById(R.id.cacheStatusCacheTs);
            cacheStatusCacheTsTv = itemView.findViewById(R.id.cacheStatusCacheTsTv);
        }
    }

    /**
     * Row action callbacks; every position comes from getBindingAdapterPosition and so can be
     * RecyclerView.NO_POSITION if the row is no longer bound.
     */
    public interface MeetingCacheListener {
        void onDelete(MeetingListBean model, int position);

        void onSelect(MeetingListBean model, int position, boolean check);;

        void onClick(MeetingListBean model, int position);

        void onSave(MeetingListBean model, int position);
    };
}
