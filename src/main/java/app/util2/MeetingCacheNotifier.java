/*
 * Handles incoming lists of meetings that need caching. A non-empty list replaces the stored
 * meetings and is broadcast as JSON under the "new_meeting" action. If no dialog is up and a top
 * activity exists, it also shows a prompt. An empty list instead marks earlier meeting entries
 * read in the database and blanks the session's MMKV notification entry. The flag, the list and
 * the callback are shared with CacheDialogBinder's three button listeners through the static
 * accessors.
 */
package app.util2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.util.TextInfo;
import com.os.soft.lztapp.bean.MeetingListBean;
import com.os.soft.lztapp.db.LztDB;
import com.os.soft.lztapp.ui.activity.MeetingCacheActivity;
import com.tencent.mmkv.MMKV;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import uni.UNI0A9200E.R;

public class MeetingCacheNotifier {
    /**
     * Prevents stacked prompts. It is set when a dialog is shown and reset by dismissDialog and by
     * each button. While it is true, new lists are stored and broadcast, but no dialog appears.
     */
    public AtomicBoolean dialogShowing = new AtomicBoolean(false);
    public CustomDialog dialog;
    public Callback callback;
    /**
     * One list object is reused for the notifier's whole life. Confirm passes this same instance
     * to the callback and clears it right afterwards, so a callback that keeps the meetings must
     * copy them.
     */
    public List<MeetingListBean> meetings = new ArrayList<>();


    public interface Callback {
        void onConfirm(List<MeetingListBean> meetings);
    }

    public MeetingCacheNotifier(Callback callback) {
        this.callback = callback;
    }

    public static AtomicBoolean getDialogShowing(MeetingCacheNotifier notifier) {
        return notifier.dialogShowing;
    }

    public static List getMeetings(MeetingCacheNotifier notifier) {
        return notifier.meetings;
    }

    public static Callback getCallback(MeetingCacheNotifier notifier) {
        return notifier.callback;
    }

    public void clearMeetings() {
        meetings.clear();
    }

    /**
     * The flag is reset even when no dialog was stored.
     */
    public void dismissDialog() {
        dialogShowing.set(false);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Marks the session's entries older than expiresTime as read on an IO thread. Only on success
     * is the "meeting_notification" key in the session's MMKV store set to an empty string. On
     * error nothing happens, so the key keeps its old value.
     */
    public void clearMeetingNotification(long expiresTime) {
        LztDB.getInstance().groupInfoDao().markReadBeforeTs(expiresTime, AppState.getInstance().sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        MMKV.mmkvWithID(AppState.getInstance().sessionId).putString("meeting_notification", "");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });
    }

    public void onMeetingsReceived(long expiresTime, List<MeetingListBean> list) {
        if (list.size() > 0) {
            meetings.clear();
            meetings.addAll(list);
            // The broadcast is limited to this app's package and carries expiresTime plus the
            // whole list as JSON.
            Intent mIntent = new Intent("new_meeting");
            mIntent.setPackage(AppState.getInstance().context.getPackageName());
            mIntent.putExtra("expiresTime", expiresTime);
            mIntent.putExtra("data", new Gson().toJson(meetings));
            AppState.getInstance().context.sendBroadcast(mIntent);
            Activity topActivity = BaseDialog.getTopActivity();
            if (topActivity == null) {
                LogHelper.logVerbose("meeting_notification", "activity is null");
            } else {
                LogHelper.logVerbose("meeting_notification", "top activity = ", topActivity.getClass().getSimpleName());
            }
            // The prompt needs a top activity to host it. If a dialog is already open, its confirm
            // button still passes the newest list, because it reads meetings at click time, but
            // its message keeps the old count.
            if (false == dialogShowing.get() && topActivity != null) {
                dialogShowing.set(true);
                TextInfo textInfo = new TextInfo().setFontColor(Color.BLACK);
                // For example, three meetings give a count of 3. The max with 1 would only matter
                // for an empty list, and an empty list never reaches this line.
                String message = "您收到了一个会议通知，当前有" + Math.max(meetings.size(), 1) + "个会议需要进行缓存";
                dialog = CustomDialog.show(new CacheDialogBinder(this, R.layout.dialog_msg_cache_notification, message, expiresTime))
                        .setMaskColor(Color.parseColor("#4D000000"));
            }
        } else {
            clearMeetingNotification(expiresTime);
        }
    }

    /**
     * Puts the prepared message into the layout and wires the cancel, ok and go buttons to the
     * listeners below. Each listener holds this binder to reach the notifier and expiresTime.
     */
    public static class CacheDialogBinder extends OnBindView<CustomDialog> {
        private final MeetingCacheNotifier notifier;
        private final String message;
        private final long expiresTime;

        public CacheDialogBinder(MeetingCacheNotifier notifier, int layoutRes, String message, long expiresTime) {
            super(layoutRes);
            this.notifier = notifier;
            this.message = message;
            this.expiresTime = expiresTime;
        }

        @Override
        public void onBind(CustomDialog dialog, View v) {
            TextView content = (TextView) v.findViewById(R.id.dialogContent);
            RoundButton cancelBtn = (RoundButton) v.findViewById(R.id.cancelBtn);
            ButtonView okBtn = (ButtonView) v.findViewById(R.id.okBtn);
            RoundButton goBtn = (RoundButton) v.findViewById(R.id.goBtn);
            content.setText(message);
            cancelBtn.setOnClickListener(new CancelClickListener(this, dialog));
            okBtn.setOnClickListener(new ConfirmClickListener(this, dialog));
            goBtn.setOnClickListener(new OpenCacheClickListener(this, dialog));
        }

        public class CancelClickListener implements View.OnClickListener {
            private final CacheDialogBinder binder;
            private final CustomDialog dialog;

            public CancelClickListener(CacheDialogBinder binder, CustomDialog dialog) {
                this.binder = binder;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getDialogShowing(binder.notifier).set(false);
                binder.notifier.clearMeetingNotification(binder.expiresTime);
                Intent intent = new Intent("close_meeting");
                AppState.getInstance().context.sendBroadcast(intent);
            }
        }

        public class ConfirmClickListener implements View.OnClickListener {
            private final CacheDialogBinder binder;
            private final CustomDialog dialog;

            public ConfirmClickListener(CacheDialogBinder binder, CustomDialog dialog) {
                this.binder = binder;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getDialogShowing(binder.notifier).set(false);
                binder.notifier.clearMeetingNotification(binder.expiresTime);
                // The callback runs before the clear, so it sees the full list.
                getCallback(binder.notifier).onConfirm(getMeetings(binder.notifier));
                getMeetings(binder.notifier).clear();
                Intent intent = new Intent("close_meeting");
                AppState.getInstance().context.sendBroadcast(intent);
            }
        }

        public class OpenCacheClickListener implements View.OnClickListener {
            private final CacheDialogBinder binder;
            private final CustomDialog dialog;

            public OpenCacheClickListener(CacheDialogBinder binder, CustomDialog dialog) {
                this.binder = binder;
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                // This button leaves the notification and the meetings pending.
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the app
                // context rather than from an Activity.
                dialog.dismiss();
                getDialogShowing(binder.notifier).set(false);
                Intent intent = new Intent(AppState.getInstance().context, MeetingCacheActivity.class);
                intent.putExtra("token", AppState.getInstance().pushToken);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppState.getInstance().context.startActivity(intent);
            }
        }

    }
}
