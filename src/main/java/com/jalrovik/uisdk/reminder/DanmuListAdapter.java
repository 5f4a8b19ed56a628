/*
 * Paces incoming reminder messages into a list of at most three visible rows. addDanmus queues
 * messages in cacheList and posts showNextRunnable. showNextDanmu moves messages into displayList
 * and reposts itself every 1.5 seconds while anything is shown, and it schedules
 * clearEmptyRunnable ten seconds out, which empties the display if no new messages arrived. lock
 * guards both lists, all timing runs on handler, and listener hears about display-count and
 * cache-empty changes.
 */
package com.jalrovik.uisdk.reminder;

import android.content.Context;
import android.log.L;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrovik.uisdk.R;

import java.util.ArrayList;
import java.util.List;

import com.jalrovik.uisdk.reminder.DanmuMessage;

public class DanmuListAdapter extends RecyclerView.Adapter<DanmuListAdapter.DanmuViewHolder> {

    public Context context;

    public Handler handler;

    /**
     * Guards cacheList and displayList against concurrent addDanmus calls and handler runs.
     */
    public Object lock = new Object();

    public List<DanmuMessage> displayList;

    public List<DanmuMessage> cacheList;

    public Runnable showNextRunnable = new Runnable() {
        @Override
        public void run() {
            // Removes any pending copy first, so a post from addDanmus and the self-repost
            // collapse into a single run.
            handler.removeCallbacks(showNextRunnable);
            showNextDanmu();
        }
    };

    public Runnable clearEmptyRunnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(clearEmptyRunnable);
            handleEmpty();
        }
    };

    public DanmuListener listener;

    public DanmuListAdapter(Context context) {
        this.context = context;
        // The no-argument Handler binds to the looper of the thread that builds the adapter, so
        // every scheduled run and adapter notification happens on that thread.
        handler = new Handler();
        displayList = new ArrayList<>();
        cacheList = new ArrayList<>();
    }

    public final void handleEmpty() {
        synchronized (lock) {
            L.i("DanmuListAdapter", "handleEmpty, " + "cacheList.size : " + cacheList.size());
            // Clears only if nothing arrived during the ten-second wait; otherwise the rows stay.
            if (cacheList.size() == 0) {
                displayList.clear();
                notifyDataSetChanged();

                if (listener != null) {
                    listener.onCacheEmpty(cacheList.size());
                }

            }
        }
    }

    public final void showNextDanmu() {
        synchronized (lock) {
            if (cacheList.size() > 0) {
                if (displayList.size() == 0) {
                    // With nothing shown, only the oldest cached message appears. For example, a
                    // cache of [a,b,c] shows a and keeps [b,c] for the next run.
                    DanmuMessage data = cacheList.remove(0);
                    displayList.add(data);
                    notifyDataSetChanged();
                } else {
                    // With rows already shown, only the newest cached message is added, the oldest
                    // row is dropped past three, and the rest of the cache is discarded. For
                    // example, rows [a,b,c] with cache [d,e] become [b,c,e].
                    DanmuMessage data = cacheList.get(cacheList.size() - 1);
                    displayList.add(data);
                    if (displayList.size() > 3) {
                        displayList.remove(0);
                    }
                    notifyDataSetChanged();
                    cacheList.clear();

                    // 10秒后数据为空时，清除ui
                    handler.postDelayed(clearEmptyRunnable, 10*1000);
                }
            } else {
                // 10秒后数据为空时，清除ui
                handler.postDelayed(clearEmptyRunnable, 10*1000);
            }

            if (listener != null) {
                listener.onDisplayedChanged(displayList.size());
            }
        }

        // Checked outside the lock. The 1.5-second cycle stops only once the display is empty,
        // which happens after handleEmpty clears it.
        if (displayList.size() > 0) {
            handler.postDelayed(showNextRunnable, 1500);
        }
    }

    @Override
    public int getItemCount() {
        return displayList != null ? displayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull DanmuViewHolder holder, int position) {
        DanmuMessage data = displayList.get(position);
        SpannableString spannableString = new SpannableString(data.title + data.content);
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.danmu_tip_color));
        if (data.title != null) {
            spannableString.setSpan(span, 0, data.title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Titles over 20 characters are cut. A 25-character title shows its first 20 characters
        // followed by "...".
        if (data.title != null && data.title.length() > 20) {
            holder.titleView.setText(data.title.substring(0, 20) + "...");
        } else {
            holder.titleView.setText(data.title);
        }
        holder.descView.setText(data.content);
    }

    @NonNull
    @Override
    public DanmuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_danmu_list_item, parent, false);
        return new DanmuViewHolder(v);
    }

    public void addDanmus(List<DanmuMessage> listData) {
        if (listData != null && listData.size() > 0) {
            synchronized (lock) {
                cacheList.addAll(listData);
                // An empty display shows the first message at once; otherwise the next one waits
                // 1.5 seconds to keep the pacing.
                if (displayList.size() == 0) {
                    handler.post(showNextRunnable);
                } else {
                    handler.postDelayed(showNextRunnable, 1500);
                }
            }
            // New data cancels a pending clear, although showNextDanmu may schedule it again.
            handler.removeCallbacks(clearEmptyRunnable);
        }
    }

    public void setOnDanmuListener(DanmuListener listener) {
        this.listener = listener;
    }

    public static class DanmuViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView descView;

        public DanmuViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txtTitle);
            descView = itemView.findViewById(R.id.txtDesc);
        }
    }

    public interface DanmuListener{
        /**
         * The adapter never calls onExpandChanged; RemiderDanmuView calls it when the switch
         * toggles.
         */
        public void onExpandChanged(boolean expand);
        public void onCacheEmpty(int size);
        public void onDisplayedChanged(int dataCount);
    }

}
