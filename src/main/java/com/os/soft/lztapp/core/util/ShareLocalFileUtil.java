/*
 * Copies a file picked through a content Uri into a local file in the background and turns it into
 * a pending message. One shared instance keeps the last MsgInfo and a SavingState that goes from
 * NONE to SAVING, then to DONE or ERROR. A screen registers with setCallback to hear state changes
 * and the finished result. saveLocalFile starts the work and cancels any earlier run, saveFinish
 * records the outcome and drops the callback, and clear resets everything to NONE.
 */
package com.os.soft.lztapp.core.util;

import android.net.Uri;
import android.text.TextUtils;

import app.util2.FileUtil;
import app.util2.ObjectConverter;

import com.google.gson.JsonObject;
import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.core.app.BaseApplication;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.InputStream;
import java.util.HashMap;

import org.reactivestreams.Publisher;

public class ShareLocalFileUtil {

    private static final String TAG = ShareLocalFileUtil.class.getSimpleName();
    private static volatile ShareLocalFileUtil mInstance;

    /**
     * Lazily created single instance; the volatile field makes other threads see it only once it
     * is fully built.
     */
    public static ShareLocalFileUtil getInstance() {
        if (mInstance == null) {
            synchronized (VoipUtil.class) {
                if (mInstance == null) {
                    mInstance = new ShareLocalFileUtil();
                }
            }
        }
        return mInstance;
    }

    private MsgInfo msgInfo;
    private SavingState savingState = SavingState.NONE;
    private Uri savingUri;
    /**
     * One-shot: it is set to null after each finished save, so it has to be registered again to
     * hear the next result.
     */
    private ShareLocalFileSavingCallback callback;
    private Disposable disposable;

    public enum SavingState {
        NONE, SAVING, DONE, ERROR
    }

    public interface ShareLocalFileSavingCallback {
        void onStateChange(SavingState state);
        void onSavingFinished(MsgInfo msgInfo);
    }

    public void setCallback(ShareLocalFileSavingCallback callback) {
        this.callback = callback;
    }

    /**
     * Keeps only the part after the last '/' or '\'. For example, "a/b\c.txt" gives "c.txt", and a
     * name with no separator is returned whole because the index is -1.
     */
    private static String baseName(String name) {
        if (name == null) {
            return null;
        }
        int index = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return name.substring(index + 1);
    }


    /**
     * Called on the main thread by the subscriber in saveLocalFile; a null msgInfo marks a failure
     * and sets ERROR.
     */
    private void saveFinish(MsgInfo msgInfo) {
        disposable.dispose();
        this.msgInfo = msgInfo;
        if (msgInfo != null) {
            savingState = SavingState.DONE;
        } else {
            savingState = SavingState.ERROR;
        }
        if (callback != null) {
            callback.onStateChange(savingState);
            callback.onSavingFinished(msgInfo);
        }
        callback = null;
    }

    public void clear() {
        savingUri = null;
        msgInfo = null;
        callback = null;
        if (disposable != null) {
            disposable.dispose();
        }
        savingState = SavingState.NONE;
    }

    public MsgInfo getSavingFileMsgInfo() {
        return msgInfo;
    }

    public SavingState getSavingState() {
        return savingState;
    }

    public void saveLocalFile(Uri uri) {

        // State is set and reported before the copy starts, so a callback registered later can
        // still read it through getSavingState.
        savingState = SavingState.SAVING;
        savingUri = uri;
        if (callback != null) {
            callback.onStateChange(savingState);
        }

        // Disposing the earlier run means only the newest Uri can reach saveFinish.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = Flowable.just(uri)
                .flatMap((Function<Uri, Publisher<MsgInfo>>) uriParam -> {
                    HashMap<String, Object> fileInfo = FileUtil.queryFileInfo(BaseApplication.app, uriParam);
                    if (fileInfo == null) {
                        throw new Throwable("文件获取失败");
                    }
                    String displayName = ObjectConverter.toText(fileInfo.get("_display_name"));
                    // The size comes from the provider's "_size" column, so oversized files are
                    // rejected before any byte is copied.
                    long fileSize = ObjectConverter.toLong(fileInfo.get("_size"));
                    // 100 * 1024 * 1024 = 104857600 bytes.
                    if (fileSize > 100 * 1024 * 1024) {
                        throw new Throwable("上传文件大小不能超过100MB!");
                    }
                    InputStream ioStream = BaseApplication.app.getContentResolver().openInputStream(uriParam);
                    // The copy is saved under the display name without directory parts; an empty
                    // returned path is treated as a failure.
                    String tempFilePath = FileUtil.saveStreamToFile(ioStream, baseName(displayName));
                    MsgInfo msgInfo = null;
                    if (!TextUtils.isEmpty(tempFilePath)) {
                        // The check runs on the lower-cased saved path: "photo.PNG" gets code
                        // 5002, and "notes.pdf" gets 5003.
                        String fileExt = tempFilePath.toLowerCase();
                        msgInfo = new MsgInfo();
                        msgInfo.localPath = tempFilePath;
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("name", displayName);
                        msgInfo.message = jsonObject.toString();
                        // 图片按图片消息发送，其余按文件消息发送
                        if (fileExt.endsWith("jpg") || fileExt.endsWith("jpeg") || fileExt.endsWith("png")) {
                            msgInfo.code = 5002;
                        } else {
                            msgInfo.code = 5003;
                        }
                    }
                    if (msgInfo == null) {
                        throw new Throwable("文件获取失败");
                    }
                    return Flowable.just(msgInfo);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgInfo>() {
                    @Override
                    public void accept(MsgInfo msgInfo) throws Throwable {
                        saveFinish(msgInfo);
                    }
                }, throwable -> {
                    // Every failure, including the size limit, ends as ERROR with a null MsgInfo;
                    // the error text is not passed to the callback.
                    throwable.printStackTrace();
                    saveFinish(null);
                });
    }


}
