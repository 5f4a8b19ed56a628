/*
 * Runs an annotation whiteboard session over an AnnotationSocket and relays traffic between that
 * socket and the MessageBus. Socket callbacks, incoming text and outgoing text are routed through
 * a ThreadedHandler whose WhiteBoardHandler dispatches them by message code. Incoming messages of
 * type 1 are batched and posted as 15005; other incoming messages are posted one at a time as
 * 15001. startShare parses share data on an io thread, then connects or closes the socket and
 * posts 15002 or 15003 on the main thread. The openPending flag, shared by startShare and the
 * handler thread, decides whether the first message after connecting is the open request or a
 * type-6 base message.
 */
package com.valvirex.sdk.module.whiteboard;

import android.annotation.SuppressLint;
import android.log.L;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ThreadedHandler;

import com.valvirex.sdk.event.MessageBus;
import com.valvirex.sdk.model.BaseMessage;
import com.valvirex.sdk.model.PageListMessage;
import com.valvirex.sdk.model.ResourceShareStartData;
import com.valvirex.sdk.model.WhiteBoardOpMessage;
import com.valvirex.util.JsonUtil;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WhiteBoardModule {
    private static final String TAG = "ShareModule";

    /**
     * Holds type-1 texts until a flush; each flush posts this list and replaces it with a new one,
     * so a posted list is not added to again here.
     */
    private ArrayList<String> pendingMessages;

    /**
     * Also given to the socket; handleMessage routes codes 1 to 6 to socket callbacks and incoming
     * text, 101 to outgoing text, and 102 to the batch flush.
     */
    private ThreadedHandler handler;
    private AnnotationSocket socket;

    /**
     * Set when a share starts, and cleared once the open request is sent, either at once in
     * openShareUrl or later in handleShareStateChange.
     */
    private boolean openPending = false;

    /**
     * URL of the last connectAnnotationWs call that opened a connection; openShareUrl does not
     * update it.
     */
    private String wsUrl;
    /**
     * Written on the io thread by startShare.
     */
    private ResourceShareStartData shareData;


    public WhiteBoardModule() {
        this.pendingMessages = new ArrayList<>();
        this.handler = ThreadedHandler.create("white board handler thread", 10, new WhiteBoardHandler());
        this.socket = new AnnotationSocket(handler);
    }

    public void connectAnnotationWs(String wsUrl) {
        L.i(TAG, "connectAnnotationWs: " + wsUrl + " ,isAnnotationWsActive: " + isAnnotationWsActive());
        // The socket reconnects only when it is inactive or the URL changed; the same URL on a
        // live socket just triggers a refresh.
        if (!isAnnotationWsActive() || !isSameWsUrl(wsUrl)) {
            this.wsUrl = wsUrl;
            // URI.create throws IllegalArgumentException on a malformed URL, and nothing here
            // catches it.
            URI uri = URI.create(wsUrl);
            socket.connect(uri);
        } else {
            socket.refresh((InetAddress) null);
        }
    }

    public void disconnectAnnotationWs() {
        L.i(TAG, "disconnectAnnotationWs");
        // Clearing the URL makes isSameWsUrl false for any later non-empty URL, so the next
        // connectAnnotationWs reconnects.
        wsUrl = "";
        if (socket.isActive()) {
            socket.close();
        }
    }

    /**
     * Queues the text as code 101, so it is sent from the handler thread by forwardText in the
     * order it was posted.
     */
    public void postMessage(String message) {
        Message msg = Message.obtain();
        msg.what = 101;
        msg.obj = message;
        if (handler != null) {
            handler.sendMessage(msg);
        } else {
            L.i(TAG, "destroy has been called, handler is null");
        }
    }

    private void markOpenPending() {
        openPending = true;
    }

    /**
     * Builds the open request: type, url (JSON null when absent), and media and prop only when a
     * url is present. On a JSONException a null string is sent.
     */
    private void openWhiteBoard() {
        L.i(TAG, "openWhiteBoard() called");
        WhiteBoardOpMessage message = new WhiteBoardOpMessage("wb/0", 1, "1280x720");
        JSONObject json = new JSONObject();
        try {
            json.put("type", message.getType());
            if (message.getUrl() == null) {
                json.put("url", JSONObject.NULL);
            } else {
                json.put("url", message.getUrl());
            }
            if (message.getUrl() != null) {
                json.put("media", message.getMedia());
                json.put("prop", message.getProp());
            }
            socket.send(json.toString());
        } catch (JSONException ex) {
            socket.send((String) null);
        }
    }

    /**
     * Sends a type-6 BaseMessage, the same payload as WhiteBoardHandler.sendBaseMessage.
     */
    private void sendInitialMessage() {
        BaseMessage message = new BaseMessage(6);
        socket.send(JsonUtil.toJson(message));
    }

    public boolean isAnnotationWsActive() {
        L.i(TAG, "isAnnotationWsActive:" + socket.isActive());
        return socket.isActive();
    }

    public boolean isSameWsUrl(String newWsUrl) {
        L.i(TAG, "isSameWsUrl, param url:" + newWsUrl + ", wsUrl:" + wsUrl);
        return TextUtils.equals(newWsUrl, wsUrl);
    }

    /**
     * subscribeOn puts parsing, the start/stop decision, openShareUrl and socket.connect on an io
     * thread; only the final consumer runs on the main thread.
     */
    @SuppressLint("CheckResult")
    public void startShare(final String crossServerId, String curShareData, final String whiteboardUrl) {
        Observable.just(curShareData)
                .subscribeOn(Schedulers.io()).
                map(new Function<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(@NonNull String curShareData) throws Exception {
                        return JsonUtil.toObject(curShareData, new TypeToken<Map<String, String>>() {
                        }.getType());
                    }
                }).filter(new Predicate<Map<String, String>>() {
            @Override
            public boolean test(@NonNull Map<String, String> dataMap) throws Exception {
                // A null or empty map is dropped, so nothing is posted and the socket is left as
                // it is.
                return dataMap != null && !dataMap.isEmpty();
            }
        }).flatMap(new Function<Map<String, String>, ObservableSource<ResourceShareStartData>>() {
            @Override
            public ObservableSource<ResourceShareStartData> apply(@NonNull Map<String, String> dataMap) throws Exception {
                String callIndex = dataMap.get("callIndex");
                String strShareData = dataMap.get("whiteboardData");
                String reason = dataMap.get("whiteboardReason");
                L.i("WhiteBoard-- [callIndex]: " + callIndex + "[whiteboardData]: " + strShareData + "[reason]: " + reason);
                // If parsing yields null, the getAction call below throws and the chain ends in
                // the error consumer.
                shareData = JsonUtil.toObject(strShareData, ResourceShareStartData.class);
                // The reason is matched case-insensitively, so "state:200" also counts as success.
                if ("STATE:200".equalsIgnoreCase(reason)) {
                    if ("start".equals(shareData.getAction())) {
                        // Marked before openShareUrl, so a socket that is already connected sends
                        // the open at once and a new one sends it on its share-state callback.
                        markOpenPending();
                        openShareUrl(crossServerId, shareData, whiteboardUrl);
                    } else if ("stop".equals(shareData.getAction())) {
                        // For "stop" the socket is closed here, and the consumer below closes it
                        // again and posts 15003, because the action is not "start".
                        socket.close();
                    }
                    return Observable.just(shareData);
                } else {
                    // Any other reason closes the socket and posts 15003; the error emitted next
                    // only reaches the logging error consumer.
                    socket.close();
                    Message m = Message.obtain();
                    m.what = 15003;
                    MessageBus.getInstance().post(m);
                    return Observable.error(new Exception());
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResourceShareStartData>() {
                               @Override
                               public void accept(ResourceShareStartData resourceShareStartData) throws Exception {
                                   // Posts 15002 only for a "start" action; any other action posts
                                   // 15003 and closes the socket.
                                   if (resourceShareStartData != null && !TextUtils.isEmpty(resourceShareStartData.getAction())
                                           && "start".equals(resourceShareStartData.getAction())) {
                                       Message m = Message.obtain();
                                       m.what = 15002;
                                       MessageBus.getInstance().post(m);
                                   } else {
                                       Message m = Message.obtain();
                                       m.what = 15003;
                                       MessageBus.getInstance().post(m);
                                       socket.close();
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                                   // Parse failures, a failed reason and exceptions thrown inside
                                   // the chain all end here and are only logged.
                                   L.i("WhiteBoard get Error: " + throwable.getMessage());
                               }
                           }

                );


    }

    private void openShareUrl(String crossServerId, ResourceShareStartData shareData, String whiteboardUrl) {
        // Nothing is sent or connected when the share data has no URL.
        if (shareData.getUrl() != null && !shareData.getUrl().isEmpty()) {
            StringBuilder builder = new StringBuilder();
            builder.append(shareData.getUrl());
            // The uid is appended as "&uid=", so the share URL is expected to carry a query
            // already.
            builder.append("&uid=");
            builder.append(crossServerId);
            String url = builder.toString();
            if (url.contains("://") && url.contains("/sharing/") && !TextUtils.isEmpty(whiteboardUrl)) {
                L.i("origin white board url: " + url);
                L.i("server config whiteBoardUrl: " + whiteboardUrl);
                // Replace the host part of the url, keeping its port when the configured host has none.
                String source = url.substring(url.indexOf("://") + 3, url.indexOf("/sharing/"));
                // Example: with host part "hostA:8443" and whiteboardUrl "hostB", rebuild is
                // "hostB:8443"; with whiteboardUrl "hostB:9000", rebuild is "hostB:9000".
                String rebuild;
                if (!source.contains(":") || whiteboardUrl.contains(":") || source.split(":").length <= 1) {
                    rebuild = whiteboardUrl;
                } else {
                    rebuild = whiteboardUrl + ":" + source.split(":")[1];
                }
                // String.replace swaps every occurrence of the old host text anywhere in the URL,
                // not only the first.
                url = url.replace(source, rebuild);
                L.i("rebuild white board url : " + url);
            }

            try {
                URI uri = new URI(url);
                // A false result from connect is taken to mean the socket is already connected, so
                // the first message is sent from here; a true result leaves it to the share-state
                // callback.
                if (!socket.connect(uri)) {
                    if (openPending) {
                        openPending = false;
                        openWhiteBoard();
                    } else {
                        sendInitialMessage();
                    }
                }
            } catch (URISyntaxException ex) {
                // Logs the URL as it was before the host rewrite.
                L.w("fail to construct uri for " + builder.toString());
            }

        }
    }

    /**
     * Runs on the handler thread, so its socket sends and its pendingMessages changes are
     * serialized with each other.
     */
    public class WhiteBoardHandler implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            // Unknown codes fall through and are ignored.
            switch (message.what) {
                case 1:
                    handleOpen();
                    break;
                case 2:
                    handleClose();
                    break;
                case 3:
                    handleReset(message);
                    break;
                case 4:
                    handleDisconnect();
                    break;
                case 5:
                    handleShareStateChange();
                    break;
                case 6:
                    handleIncomingText(message);
                    break;
                case 101:
                    forwardText(message);
                    break;
                case 102:
                    flushPendingMessages();
                    break;
            }
            return false;
        }

        private void forwardText(Message message) {
            socket.send((String) message.obj);
        }

        private void handleOpen() {
            socket.onOpen();
        }

        private void handleClose() {
            socket.onClose();
        }

        private void handleReset(Message message) {
            socket.onReset();
        }

        private void handleDisconnect() {
            socket.onDisconnect();
        }


        /**
         * Whichever message is sent, openPending ends up false, so the open request goes out only
         * once per start.
         */
        private void handleShareStateChange() {
            socket.onShareState();

            if (openPending) {
                L.i(TAG, "open white board");

                openWhiteBoard();
            } else {
                sendBaseMessage();
            }
            openPending = false;
        }

        /**
         * Same payload as the outer openWhiteBoard, sent from the handler thread.
         */
        private void openWhiteBoard() {
            L.i(TAG, "openWhiteBoard() called");
            WhiteBoardOpMessage message = new WhiteBoardOpMessage("wb/0", 1, "1280x720");
            JSONObject json = new JSONObject();
            try {
                json.put("type", message.getType());
                if (message.getUrl() == null) {
                    json.put("url", JSONObject.NULL);
                } else {
                    json.put("url", message.getUrl());
                }
                if (message.getUrl() != null) {
                    json.put("media", message.getMedia());
                    json.put("prop", message.getProp());
                }
                socket.send(json.toString());
            } catch (JSONException ex) {
                socket.send((String) null);
            }
        }

        private void sendBaseMessage() {
            BaseMessage message = new BaseMessage(6);
            socket.send(JsonUtil.toJson(message));
        }


        /**
         * Example: a type-0 message with a url and a page list p of 3 entries with c=1 sends two
         * type-3 requests, then posts the text as 15001.
         */
        private void handleIncomingText(Message message) {

            L.i("WhiteBoard handle text arrival-->: " + message.obj.toString());
            String messageStr = (String) message.obj;
            try {
                BaseMessage baseMessage = JsonUtil.toObject(messageStr, BaseMessage.class);
                // Text that parses to null is dropped without posting anything.
                if (baseMessage == null) {
                    return;
                }
                if (1 == baseMessage.getType()) {
                    queuePendingMessage(messageStr);
                } else {
                    if (0 == baseMessage.getType()
                            || 7 == baseMessage.getType()) {

                        if (0 == baseMessage.getType()
                                && JsonUtil.toObject(messageStr, WhiteBoardOpMessage.class).getUrl() != null) {
                            //如果有URL才去服务器拉
                            requestAllLines();
                        }
                        // A page list counts only when p is non-empty and the current index c lies
                        // in [0, size).
                        PageListMessage pageListMessage = JsonUtil.toObject(messageStr, PageListMessage.class);
                        if (pageListMessage.getP() != null && !pageListMessage.getP().isEmpty() && pageListMessage.getC() >= 0
                                && pageListMessage.getC() < pageListMessage.getP().size()) {
                            requestAllLines();
                        }
                    }
                    // Every message that is not type 1 and parses without error is posted,
                    // including types other than 0 and 7.
                    Message msg = Message.obtain();
                    msg.what = 15001;
                    msg.obj = messageStr;
                    MessageBus.getInstance().post(msg);
                }
            } catch (Exception ex) {
                // An exception here skips the 15001 post for this message.
                L.i("handle whiteboard data on Exception");
            }
        }

        // Messages are batched and flushed after 200 ms, or at once when more than 512 are queued.
        private void queuePendingMessage(String message) {

            // Cancelling the pending flush on each arrival restarts the 200 ms wait; for example,
            // arrivals at 0, 150 and 300 ms flush once at about 500 ms.
            handler.removeMessages(102);

            pendingMessages.add(message);
            // The 513th queued message flushes at once, and because the delayed flush was just
            // removed, no timer remains for this batch.
            if (pendingMessages.size() > 512) {

                flushPendingMessages();
            } else {
                handler.sendEmptyMessageDelayed(102, 200L);
            }
        }

        private void flushPendingMessages() {
            Message msg = Message.obtain();
            msg.what = 15005;
            msg.obj = pendingMessages;
            MessageBus.getInstance().post(msg);
            // A new list is created, not cleared in place, so bus consumers keep the batch they
            // received unchanged.
            pendingMessages = new ArrayList<>();
        }

        private void requestAllLines() {
            L.i(TAG, "getAllLines() called");

            // Type 3 asks the server for all lines.
            BaseMessage message = new BaseMessage(3);
            L.i("whiteboard jordan get All line: " + JsonUtil.toJson(message));
            socket.send(JsonUtil.toJson(message));
        }


    }
}
