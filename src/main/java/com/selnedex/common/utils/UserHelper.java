/*
 * Looks up users and group names, preferring the local database and falling back to ApiService.
 * The two DAOs are built once when the class loads and are shared by every method. A network
 * lookup inserts the fetched user into the database and renames a matching chat's target. Later
 * local lookups therefore find it, whether the fetch was started for a callback or
 * fire-and-forget. saveConfig separately copies server limits into the store reached through
 * SPUtils.getInstance().
 */
package com.selnedex.common.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.mellera.mhttp.MelleraHttp;
import com.selnedex.common.database.AppDatabase;
import com.selnedex.common.database.dao.ChatDao;
import com.selnedex.common.database.dao.UserDao;
import com.selnedex.common.database.table.Chat;
import com.selnedex.common.database.table.User;
import com.selnedex.common.network.ApiService;
import com.selnedex.common.network.req.GetResByIdReq;
import com.selnedex.common.network.req.GetResByNumberReq;
import com.selnedex.common.network.rsp.GetResAsUseObjRsp;
import com.selnedex.common.network.rsp.GetSysConfigRsp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserHelper {
    private static final UserDao userDao;
    private static final ChatDao chatDao;
    /**
     * Holds the subscriptions created by the two callback lookups; the name-only lookups subscribe
     * without adding to it.
     */
    private static final CompositeDisposable disposable = new CompositeDisposable();

    static {
        // Both DAOs come from the same AppDatabase instance, obtained with Utils.getApp().
        userDao = AppDatabase.Companion.getInstance(Utils.getApp()).getUserDao();
        chatDao = AppDatabase.Companion.getInstance(Utils.getApp()).chatDao();
    }

    public static User getDeviceById(String userId) {
        return userDao.queryUserById(userId);
    }

    public static String getGroupName(String sessionId) {
        return chatDao.queryGroupNameBySessionId(sessionId);
    }

    /**
     * Runs the same query as getGroupName; the argument is treated as a session id.
     */
    public static String getGroupNameById(String id) {
        return chatDao.queryGroupNameBySessionId(id);
    }

    public static String getShortNameById(String userId) {

        String userNameById = getUserNameById(userId);
        // Keeps the last two characters, for example "张三丰" gives "三丰". An unknown user yields the
        // last two characters of the id or the stored user name, as returned by getUserNameById.
        if (userNameById.length() > 2) {
            return userNameById.substring(userNameById.length() - 2);
        }
        return userNameById;
    }

    /**
     * 获取用户信息
     */
    public static void getUserById(String userId, @NonNull final QueryUserCallBack callBack) {
        ApiService service = MelleraHttp.getInstance().create(ApiService.class);
        User user = UserHelper.userDao.queryUserById(userId);
        // A cached user is delivered synchronously on the caller's thread; only the network path
        // calls back later on the main thread.
        if (user != null) {
            callBack.onResult(user);
        } else {
            final Disposable[] request = new Disposable[1];
            request[0] = service.getResAsUserById(new GetResByIdReq(userId))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> { if (request[0] != null) disposable.delete(request[0]); })
                    .subscribe(getResAsUseObjRsp -> {
                                if (getResAsUseObjRsp != null) {
                                    UserHelper.userDao.insert(getResAsUseObjRsp.resData);
                                    // The chat is matched by the resId of the returned user, and
                                    // its display name is refreshed to the fetched name.
                                    Chat queryChat = UserHelper.chatDao.queryChatBySessionId(getResAsUseObjRsp.resData.getResId());
                                    if (queryChat != null) {
                                        queryChat.setTargetName(getResAsUseObjRsp.resData.getName());
                                        UserHelper.chatDao.updateChat(queryChat);
                                    }
                                    callBack.onResult(getResAsUseObjRsp.resData);
                                } else {
                                    // A null response is reported through onFailed; a thrown error
                                    // passes its message instead.
                                    callBack.onFailed("获取用户信息失败");
                                }
                            }
                            , throwable -> {
                                callBack.onFailed(throwable.getMessage());
                            });
            disposable.add(request[0]);
            if (request[0].isDisposed()) disposable.delete(request[0]);
        }
    }

    /**
     * Same flow as getUserById, but it looks up by number, and the response is itself a User
     * rather than a wrapper with resData.
     */
    public static void getUserByNumber(String number, @NonNull final QueryUserCallBack callBack) {
        ApiService service = MelleraHttp.getInstance().create(ApiService.class);
        User user = UserHelper.userDao.queryUserByNumber(number);
        if (user != null) {
            callBack.onResult(user);
        } else {
            final Disposable[] request = new Disposable[1];
            request[0] = service.getUserByNumber(new GetResByNumberReq(number))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> { if (request[0] != null) disposable.delete(request[0]); })
                    .subscribe(remoteUser -> {
                                if (remoteUser != null) {
                                    UserHelper.userDao.insert(remoteUser);
                                    Chat queryChat = UserHelper.chatDao.queryChatBySessionId(remoteUser.getResId());
                                    if (queryChat != null) {
                                        queryChat.setTargetName(remoteUser.getName());
                                        UserHelper.chatDao.updateChat(queryChat);
                                    }
                                    callBack.onResult(remoteUser);
                                } else {
                                    callBack.onFailed("获取用户信息失败");
                                }
                            }
                            , throwable -> {
                                callBack.onFailed(throwable.getMessage());
                            });
            disposable.add(request[0]);
            if (request[0].isDisposed()) disposable.delete(request[0]);
        }
    }

    public static boolean getUserIsOnLine(String userId) {
        User user = UserHelper.userDao.queryUserById(userId);
        if (user != null) {
            // Only status 1 counts as online; a user not in the database is reported offline
            // without any network call.
            return user.getStatus() == 1;
        }
        return false;
    }

    @SuppressLint("CheckResult")
    public static String getUserNameById(String userId) {
        // The name is returned at once and never waits for the network; a fetch started here only
        // affects later calls.
        User user = UserHelper.userDao.queryUserById(userId);

        if (user == null) {
            ApiService apiService = MelleraHttp.getInstance().create(ApiService.class);

            apiService.getResAsUserById(new GetResByIdReq(userId))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resUsersRsp -> {
                        if (resUsersRsp != null) {
                            userDao.insert(resUsersRsp.resData);
                            // Unlike getUserById, this matches the chat by the requested userId
                            // rather than by the returned resId.
                            Chat queryChat = UserHelper.chatDao.queryChatBySessionId(userId);
                            if (queryChat != null) {
                                queryChat.setTargetName(resUsersRsp.resData.getName());
                                UserHelper.chatDao.updateChat(queryChat);
                            }
                        }
                    }, throwable -> {

                    });

            // While the fetch is pending, the stored "user_name" is returned when the id is the
            // stored "xmsg_user_id"; otherwise the id itself serves as the name.
            if (userId.equals(SPUtils.getInstance().getString("xmsg_user_id"))) {
                return SPUtils.getInstance().getString("user_name");
            } else {
                return userId;
            }
        } else {
            String userName = user.getName();
            // A cached user with an empty name triggers a refetch, and the id is returned as the
            // name for now.
            if (TextUtils.isEmpty(userName)) {
                ApiService apiService = MelleraHttp.getInstance().create(ApiService.class);

                apiService.getResAsUserById(new GetResByIdReq(userId))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resUsersRsp -> {
                            if (resUsersRsp != null) {
                                userDao.insert(resUsersRsp.resData);
                                Chat queryChat = UserHelper.chatDao.queryChatBySessionId(userId);
                                if (queryChat != null) {
                                    queryChat.setTargetName(resUsersRsp.resData.getName());
                                    UserHelper.chatDao.updateChat(queryChat);
                                }
                            }
                        }, throwable -> {

                        });
                return userId;
            } else {
                return userName;
            }
        }
    }


    public static void saveConfig(GetSysConfigRsp getSysConfigRsp) {
        // The three group limits are stored one below the server value, for example 500 becomes
        // 499; the other five values are stored unchanged.
        SPUtils.getInstance().put("groupMemberLimit", getSysConfigRsp.getGroupMemberLimit() - 1);
        SPUtils.getInstance().put("groupVoiceCallLimit", getSysConfigRsp.getGroupVoiceCallLimit() - 1);
        SPUtils.getInstance().put("groupVideoCallLimit", getSysConfigRsp.getGroupVideoCallLimit() - 1);
        SPUtils.getInstance().put("fileSizeLimit", getSysConfigRsp.getFileSizeLimit());
        SPUtils.getInstance().put("messageTextLengthLimit", getSysConfigRsp.getMessageTextLengthLimit());
        SPUtils.getInstance().put("messageVoiceDurationLimit", getSysConfigRsp.getMessageVoiceDurationLimit());
        SPUtils.getInstance().put("messageVideoDurationLimit", getSysConfigRsp.getMessageVideoDurationLimit());
        SPUtils.getInstance().put("messageWithdrawTime", getSysConfigRsp.getMessageWithdrawTime());
    }

    public interface QueryUserCallBack {
        void onResult(@NonNull final User user);

        default void onFailed(String message) {}
    }
}
