/*
 * Holds process-wide mutable session data in one eagerly created instance, reached through
 * INSTANCE or getInstance: tokens and their timing, the current user, caches, history, meeting
 * flags and UI values. reset() returns the token, user, request-id, cache, search and history
 * fields to their starting values. buildRequestParams reads the current user, so it needs user to
 * be assigned again after any reset().
 */
package app.util2;

import android.content.Context;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.bean.ChatMeetingBean;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.app.BaseApplication;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class AppState {

    public static final AppState INSTANCE = new AppState();
    public Context context;
    public long tokenTime = 0;                // 令牌签发时间（秒）
    public String remark = "";                //备注信息
    public int retryCount = 0;              // 重试计数
    public UserBean user;
    public String sessionId;            // 会话ID
    public long sessionStart;           // 会话开始时间
    /**
     * Volatile, so a write from one thread is seen by reads on any other thread; the plain fields
     * around it get no such guarantee.
     */
    public volatile String pushToken = "";           // 推送令牌
    public volatile String appVersion = "";          // 应用版本号
    public volatile String channel = "";             // 客户端渠道
    public volatile String refreshToken = "";            // 刷新令牌
    public long expireSeconds = 0;          // 令牌有效期（秒）
    public OrgTree orgTree = null;               // 组织树
    /**
     * Starts at -1, the same value reset() puts back.
     */
    public final AtomicLong lastRequestId = new AtomicLong(-1); // 最新请求ID
    public HashMap<String, Object> cache = new HashMap<>();// 通用缓存
    public HashMap<String, Object> tempData = new HashMap<>();  // 临时数据
    public int unreadCount = 0;                 // 未读消息数量
    public LinkedList<String> history = new LinkedList<>();// 操作历史记录
    public String searchKeyword = null;              // 搜索关键词
    public Uri coverUri;
    public Uri avatarUri;
    public String draft = "";                   // 草稿内容
    public ChatMeetingBean meeting;
    public ConcurrentHashMap<String, Integer> counters = new ConcurrentHashMap<>();// 统计计数器
    public boolean inMeeting;
    public String tag = "";                    // 用户标签
    public static synchronized AppState getInstance() {
        return INSTANCE;
    }

    // 重置状态
    public void reset() {
        // Fields not touched here keep their values across a reset, among them sessionId,
        // tempData, counters, unreadCount, draft, meeting, inMeeting and tag.
        pushToken = "";
        channel = "";
        remark = "";
        refreshToken = "";
        expireSeconds = 0;
        tokenTime = 0;
        user = null;
        lastRequestId.set(-1);
        cache.clear();
        BaseApplication.app.getAppCacheViewModel().setCache(null);
        if (orgTree != null) {
            orgTree = null;
        }
        searchKeyword = null;
        history.clear();
    }

    /**
     * 构建通用请求参数
     * @return 请求参数
     */
    public JsonObject buildRequestParams() {
        // user must be non-null here, otherwise getPersonUuid throws NullPointerException; the
        // result carries only uid and devId.
        JsonObject params = new JsonObject();
        // 用户标识
        params.addProperty("uid", user.getPersonUuid());
        // 设备标识
        params.addProperty("devId", WebSocketManager.getInstance().getDeviceId());

        return params;
    }

    /**
     * 检查是否有缓存数据
     * @param key 缓存键
     * @return 是否存在
     */
    public boolean hasCache(String key) {
        return cache.containsKey(key);
    }
}
