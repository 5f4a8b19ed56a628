/*
 * Starts the chat, call, talk and contact-picker screens by building a DefaultUriRequest for a
 * route path, attaching extras and calling start(). Every public method first checks
 * AvChatService.Companion.isRCSRegister(); if that returns false, it shows a toast and returns
 * without navigating. The call and contact-list methods also check AppUtils.isAppForeground(), and on API 29 (Android
 * 10) and later they look for an app task whose base activity belongs to this package. When they
 * find one, they bring it to the front and post the launch to the main thread one second later
 * instead of starting at once. The methods share no state.
 */
package com.selnedex.common.business.message.entry;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.mellera.router.common.DefaultUriRequest;
import com.selnedex.common.business.message.AvChatService;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods, and each call builds a fresh request, so nothing is kept between
 * calls.
 */
public class MessageEntry {
    /**
     * Opens the one-to-one chat route for dialogId and passes beginSeq as sessionSeq.
     * FLAG_ACTIVITY_CLEAR_TOP is set so that, if that activity is already in the task, the
     * activities above it are cleared rather than a second copy being stacked on top.
     */
    public static void gotoChatDetailActivity(Context context, String dialogId, Double beginSeq) {
        // Without a registered connection the toast is the only feedback; nothing is returned, so
        // callers cannot tell whether navigation happened.
        if (!AvChatService.Companion.isRCSRegister()) {
            ToastUtils.showLong("聊天服务器连接失败，请检查网络");
            return;
        }
        new DefaultUriRequest(
                context,
                "/xmessage/message/p2p/chat"
        ).setIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("sessionId", dialogId)
                .putExtra("sessionSeq", beginSeq)
                .start();
    }

    /**
     * Checks registration here and again in the overload it delegates to. The -1 literal resolves
     * to the int intentFlags overload, not the String groupName one, and since -1 is not above
     * zero no intent flags are set.
     */
    public static void gotoGroupChatActivity(Context context, String dialogId) {
        if (!AvChatService.Companion.isRCSRegister()) {
            ToastUtils.showLong("聊天服务器连接失败，请检查网络");
            return;
        }
        gotoGroupChatActivity(context, dialogId, -1);
    }

    /**
     * Uses the same route as gotoChatDetailActivity but sends only sessionId, with no sequence
     * extra and no intent flags, so the default launch behaviour applies.
     */
    public static void gotoP2PChatActivity(Context context, String dialogId) {
        if (!AvChatService.Companion.isRCSRegister()) {
            ToastUtils.showLong("聊天服务器连接失败，请检查网络");
            return;
        }
        new DefaultUriRequest(
                context,
                "/xmessage/message/p2p/chat"
        ).putExtra("sessionId", dialogId)
                .start();
    }

    /**
     * Opens the one-to-one video route. The isCaller argument is sent under the key isBeCall and
     * number under otherUserId, so the receiving screen reads isBeCall holding whatever was passed
     * as isCaller.
     */
    public static void gotoSingleVideoActivity(Context context, boolean isCaller, String number) {
        if (!AvChatService.Companion.isRCSRegister()) {
            ToastUtils.showLong("聊天服务器连接失败，请检查网络");
            return;
        }
        // The task lookup runs only when AppUtils.isAppForeground() is false and the device runs API 29 or later;
        // otherwise, or when no task matches, the request starts immediately at the end of the
        // method.
        if (!AppUtils.isAppForeground() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityManager activityManager = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
            // getAppTasks returns the tasks this app owns. The loop stops at the first task whose
            // base activity package equals the package of Utils.getApp(), so at most one task is moved
            // and one launch is posted.
            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            for (ActivityManager.AppTask appTask : appTasks) {
                if (appTask.getTaskInfo().baseActivity.getPackageName().equals(Utils.getApp().getPackageName())) {
                    //应用处于后台时先切到前台，延迟一秒后再启动页面
                    appTask.moveToFront();
                    // Posting to the main Looper makes the launch run on the main thread whatever
                    // thread called this method. The 1000 ms delay is never cancelled, so it fires
                    // with the captured context even if the calling screen closes in the meantime.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        new DefaultUriRequest(
                                context,
                                "/xmessage/message/p2p/video"
                        ).putExtra("isBeCall", isCaller)
                                .putExtra("otherUserId", number)
                                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .start();
                    }, 1000);

                    // Returning here keeps the immediate launch below from also running, which
                    // would start the screen twice.
                    return;
                }
            }
        }


        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an Activity, such as
        // an application or service context.
        new DefaultUriRequest(
                context,
                "/xmessage/message/p2p/video"
        ).putExtra("isBeCall", isCaller)
                .putExtra("otherUserId", number)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();

    }

    /**
     * Follows the same flow as gotoSingleVideoActivity but targets the one-to-one voice route;
     * beCall goes under isBeCall and otherNumber under otherUserId.
     */
    public static void gotoSingleVoiceActivity(Context context, boolean beCall, String otherNumber) {
        if (!AvChatService.Companion.isRCSRegister()) {
            ToastUtils.showLong("聊天服务器连接失败，请检查网络");
            return;
        }
        // As in the video method, the foreground step applies only on API 29 and later when
        // AppUtils.isAppForeground() is false.
        if (!AppUtils.isAppForeground() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityManager activityManager = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            for (ActivityManager.AppTask appTask : appTasks) {
                if (appTask.getTaskInfo().baseActivity.getPackageName().equals(Utils.getApp().getPackageName())) {
                    //应用处于后台时先切到前台，延迟一秒后再启动页面
                    appTask.moveToFront();
                    // The delayed request repeats the extras of the immediate one below, so any
                    // change to the extras must be made in both places or the two paths will
                    // differ.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        new DefaultUriRequest(
                                context,
                                "/xmessage/message/p2p/voice"
                        ).putExtra("isBeCall", beCall)
                                .putExtra("otherUserId", otherNumber)
                                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .start();
                    }, 1000);
                    return;
                }
            }
        }


        new DefaultUriRequest(
                context,
                "/xmessage/message/p2p/voice"
        ).putExtra("isBeCall", beCall)
                .putExtra("otherUserId", otherNumber)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }


    /**
     * Matches gotoSingleVoiceActivity except that both the delayed and the immediate request add
     * is_broadcast set to true, an extra the other voice entry point never sets.
     */
    public static void gotoSingleVoiceActivityFromBroadcast(Context context, boolean beCall, String otherNumber) {
        if (!AvChatService.Companion.isRCSRegister()) {
            ToastUtils.showLong("聊天服务器连接失败，请检查网络");
            return;
        }
        if (!AppUtils.isAppForeground() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityManager activityManager = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            for (ActivityManager.AppTask appTask : appTasks) {
                if (appTask.getTaskInfo().baseActivity.getPackageName().equals(Utils.getApp().getPackageName())) {
                    //应用处于后台时先切到前台，延迟一秒后再启动页面
                    appTask.moveToFront();
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        new DefaultUriRequest(
                                context,
                                "/xmessage/message/p2p/voice"
                        ).putExtra("isBeCall", beCall)
                                .putExtra("otherUserId", otherNumber)
                                .putExtra("is_broadcast", true)
                                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .start();
                    }, 1000);
                    return;
                }
            }
        }


        new DefaultUriRequest(
                context,
                "/xmessage/message/p2p/voice"
        ).putExtra("isBeCall", beCall)
                .putExtra("otherUserId", otherNumber)
                .putExtra("is_broadcast", true)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    /**
     * Opens the group video route, passing groupNumber, isBeCall and isJoin under their own names,
     * with the same foreground-then-delay logic as the one-to-one calls.
     */
    public static void gotoGroupVideoActivity(Context context, String groupNumber, boolean isBeCall, boolean isJoin) {
        if (!AvChatService.Companion.isRCSRegister()) {
            ToastUtils.showLong("聊天服务器连接失败，请检查网络");
            return;
        }
        if (!AppUtils.isAppForeground() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityManager activityManager = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            for (ActivityManager.AppTask appTask : appTasks) {
                if (appTask.getTaskInfo().baseActivity.getPackageName().equals(Utils.getApp().getPackageName())) {
                    //应用处于后台时先切到前台，延迟一秒后再启动页面
                    appTask.moveToFront();
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        new DefaultUriRequest(
                                context,
                                "/xmessage/message/group/conversion/video"
                        ).putExtra("groupNumber", groupNumber)
                                .putExtra("isBeCall", isBeCall)
                                .putExtra("isJoin", isJoin)
                                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .start();
                    }, 1000);
                    return;
                }
            }
        }

        new DefaultUriRequest(
                context,
                "/xmessage/message/group/conversion/video"
        ).putExtra("groupNumber", groupNumber)
                .putExtra("isBeCall", isBeCall)
                .putExtra("isJoin", isJoin)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    /**
     * Mirrors gotoGroupVideoActivity except for the route, which is the group voice one.
     */
    public static void gotoGroupVoiceActivity(Context context, String groupNumber, boolean isBeCall, boolean isJoin) {
        if (!AvChatService.Companion.isRCSRegister()) {
            ToastUtils.showLong("聊天服务器连接失败，请检查网络");
            return;
        }
        if (!AppUtils.isAppForeground() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityManager activityManager = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            for (ActivityManager.AppTask appTask : appTasks) {
                if (appTask.getTaskInfo().baseActivity.getPackageName().equals(Utils.getApp().getPackageName())) {
                    //应用处于后台时先切到前台，延迟一秒后再启动页面
                    appTask.moveToFront();
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        new DefaultUriRequest(
                                context,
                                "/xmessage/message/group/conversion/voice"
                        ).putExtra("groupNumber", groupNumber)
                                .putExtra("isBeCall", isBeCall)
                                .putExtra("isJoin", isJoin)
                                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .start();
                    }, 1000);
                    return;
                }
            }
        }


        new DefaultUriRequest(
                context,
                "/xmessage/message/group/conversion/voice"
        ).putExtra("groupNumber", groupNumber)
                .putExtra("isBeCall", isBeCall)
                .putExtra("isJoin", isJoin)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    /**
     * Picks the group or one-to-one talk route from isGroup, then sends groupNumber as
     * conversion_number and isBeCall as is_be_call. These snake_case keys differ from the
     * camelCase keys the call methods use. For example, isGroup false with groupNumber "1001"
     * opens the p2p talk route with conversion_number "1001".
     */
    public static void gotoTalkUnitActivity(Context context, boolean isGroup, String groupNumber, boolean isBeCall) {
        if (!AvChatService.Companion.isRCSRegister()) {
            ToastUtils.showLong("聊天服务器连接失败，请检查网络");
            return;
        }
        String path;
        if (isGroup) {
            path = "/xmessage/message/group/conversion/talk";
        } else {
            path = "/xmessage/message/p2p/talk";
        }
        if (!AppUtils.isAppForeground() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityManager activityManager = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            for (ActivityManager.AppTask appTask : appTasks) {
                if (appTask.getTaskInfo().baseActivity.getPackageName().equals(Utils.getApp().getPackageName())) {
                    //应用处于后台时先切到前台，延迟一秒后再启动页面
                    appTask.moveToFront();
                    // The delayed lambda reads the chosen route through this local copy.
                    String finalPath = path;
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        new DefaultUriRequest(
                                context,
                                finalPath
                        ).putExtra("conversion_number", groupNumber)
                                .putExtra("is_be_call", isBeCall)
                                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .start();
                    }, 1000);
                    return;
                }
            }
        }

        // Reached when no task matched or the foreground step was skipped; the chosen path is used
        // directly.
        new DefaultUriRequest(
                context,
                path
        ).putExtra("conversion_number", groupNumber)
                .putExtra("is_be_call", isBeCall)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }


    /**
     * Delegates to the five-argument overload with groupNumber fixed to the string "0" and
     * intentFlags -1, so no flags are set; registration is checked again there.
     */
    public static void gotoGroupChatActivity(Context context, String dialogId, String groupName) {
        if (!AvChatService.Companion.isRCSRegister()) {
            ToastUtils.showLong("聊天服务器连接失败，请检查网络");
            return;
        }
        gotoGroupChatActivity(context, dialogId, groupName, "0", -1);
    }

    /**
     * Opens the group chat route with sessionId and sessionSeq. Flags are applied only when
     * intentFlags is above zero, so both 0 and -1 leave the default launch behaviour.
     */
    public static void gotoGroupChatActivity(Context context, String dialogId, Double beginSeq, int intentFlags) {
        if (!AvChatService.Companion.isRCSRegister()) {
            ToastUtils.showLong("聊天服务器连接失败，请检查网络");
            return;
        }
        DefaultUriRequest request = new DefaultUriRequest(
                context,
                "/xmessage/message/group/chat"
        ).putExtra("sessionId", dialogId)
                .putExtra("sessionSeq", beginSeq);

        if (intentFlags > 0) {
            request.setIntentFlags(intentFlags);
        }
        request.start();
    }

    /**
     * Same as the sequence overload but without sessionSeq; gotoGroupChatActivity(context,
     * dialogId) reaches it with intentFlags -1, so no flags are set on that path.
     */
    public static void gotoGroupChatActivity(Context context, String dialogId, int intentFlags) {
        if (!AvChatService.Companion.isRCSRegister()) {
            ToastUtils.showLong("聊天服务器连接失败，请检查网络");
            return;
        }
        DefaultUriRequest request = new DefaultUriRequest(
                context,
                "/xmessage/message/group/chat"
        ).putExtra("sessionId", dialogId);

        if (intentFlags > 0) {
            request.setIntentFlags(intentFlags);
        }
        request.start();
    }

    /**
     * The fullest group chat overload: it sends sessionId, groupName and groupNumber, and sets
     * flags only when intentFlags is positive.
     */
    public static void gotoGroupChatActivity(Context context, String dialogId, String groupName, String groupNumber, int intentFlags) {
        if (!AvChatService.Companion.isRCSRegister()) {
            ToastUtils.showLong("聊天服务器连接失败，请检查网络");
            return;
        }
        DefaultUriRequest request = new DefaultUriRequest(
                context,
                "/xmessage/message/group/chat"
        ).putExtra("sessionId", dialogId)
                .putExtra("groupName", groupName)
                .putExtra("groupNumber", groupNumber);

        if (intentFlags > 0) {
            request.setIntentFlags(intentFlags);
        }
        request.start();
    }

    /**
     * Opens the contact list route with userIds, maxMemberCount, dialogId as groupId, groupName,
     * and type 1. gotoContactListForTalk sends type 3 to the same route with otherwise identical
     * extras, so type is the only difference between these two callers.
     */
    public static void gotoContactListForGroup(Context context, ArrayList<String> userIds, String dialogId, String groupName, int maxMemberCount) {
        if (!AvChatService.Companion.isRCSRegister()) {
            ToastUtils.showLong("聊天服务器连接失败，请检查网络");
            return;
        }
        if (!AppUtils.isAppForeground() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityManager activityManager = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            for (ActivityManager.AppTask appTask : appTasks) {
                if (appTask.getTaskInfo().baseActivity.getPackageName().equals(Utils.getApp().getPackageName())) {
                    //应用处于后台时先切到前台，延迟一秒后再启动页面
                    appTask.moveToFront();
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        // The lambda holds a reference to userIds and attaches it only when it
                        // runs, so changes the caller makes to the list within that second are
                        // what the screen receives.
                        new DefaultUriRequest(
                                context,
                                "/xmessage/address/list/activity"
                        ).putIntentStringArrayListExtra("userIds", userIds)
                                .putExtra("maxMemberCount", maxMemberCount)
                                .putExtra("groupId", dialogId)
                                .putExtra("groupName", groupName)
                                .putExtra("type", 1)
                                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .start();
                    }, 1000);
                    return;
                }
            }
        }


        new DefaultUriRequest(
                context,
                "/xmessage/address/list/activity"
        ).putIntentStringArrayListExtra("userIds", userIds)
                .putExtra("maxMemberCount", maxMemberCount)
                .putExtra("groupId", dialogId)
                .putExtra("groupName", groupName)
                .putExtra("type", 1)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    /**
     * Identical to gotoContactListForGroup except that type is 3 in both the delayed and the
     * immediate request.
     */
    public static void gotoContactListForTalk(Context context, ArrayList<String> userIds, String dialogId, String groupName, int maxMemberCount) {
        if (!AvChatService.Companion.isRCSRegister()) {
            ToastUtils.showLong("聊天服务器连接失败，请检查网络");
            return;
        }
        if (!AppUtils.isAppForeground() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityManager activityManager = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            for (ActivityManager.AppTask appTask : appTasks) {
                if (appTask.getTaskInfo().baseActivity.getPackageName().equals(Utils.getApp().getPackageName())) {
                    //应用处于后台时先切到前台，延迟一秒后再启动页面
                    appTask.moveToFront();
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        new DefaultUriRequest(
                                context,
                                "/xmessage/address/list/activity"
                        ).putIntentStringArrayListExtra("userIds", userIds)
                                .putExtra("maxMemberCount", maxMemberCount)
                                .putExtra("groupId", dialogId)
                                .putExtra("groupName", groupName)
                                .putExtra("type", 3)
                                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .start();
                    }, 1000);
                    return;
                }
            }
        }


        new DefaultUriRequest(
                context,
                "/xmessage/address/list/activity"
        ).putIntentStringArrayListExtra("userIds", userIds)
                .putExtra("maxMemberCount", maxMemberCount)
                .putExtra("groupId", dialogId)
                .putExtra("groupName", groupName)
                .putExtra("type", 3)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    /**
     * Sends only userIds, maxMemberCount and type 2; no groupId or groupName extras are attached,
     * since this method takes no dialog id or group name.
     */
    public static void gotoContactListForMeeting(Context context, ArrayList<String> userIds, int maxMemberCount) {
        if (!AvChatService.Companion.isRCSRegister()) {
            ToastUtils.showLong("聊天服务器连接失败，请检查网络");
            return;
        }
        if (!AppUtils.isAppForeground() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityManager activityManager = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            for (ActivityManager.AppTask appTask : appTasks) {
                if (appTask.getTaskInfo().baseActivity.getPackageName().equals(Utils.getApp().getPackageName())) {
                    //应用处于后台时先切到前台，延迟一秒后再启动页面
                    appTask.moveToFront();
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        new DefaultUriRequest(
                                context,
                                "/xmessage/address/list/activity"
                        ).putIntentStringArrayListExtra("userIds", userIds)
                                .putExtra("maxMemberCount", maxMemberCount)
                                .putExtra("type", 2)
                                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .start();
                    }, 1000);
                    return;
                }
            }
        }


        // Carries the same extras as the delayed request above, so keep both in step when editing.
        new DefaultUriRequest(
                context,
                "/xmessage/address/list/activity"
        ).putIntentStringArrayListExtra("userIds", userIds)
                .putExtra("maxMemberCount", maxMemberCount)
                .putExtra("type", 2)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }
}
