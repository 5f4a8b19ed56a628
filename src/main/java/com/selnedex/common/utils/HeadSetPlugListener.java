/*
 * Polls the audio route every two seconds and switches output between a Bluetooth headset, a wired
 * headset (routed as receiver) and the speaker. startHeadSetListener creates one RxJava interval
 * whose ticks are handled on the main thread. Each tick compares the chosen route with the one
 * stored in ConversationHelper. Only a difference triggers an AudioUtils switch, a
 * HeadSetChangeEvent on the event bus and an update of the stored route. stopListener disposes the
 * subscription so a later start creates a fresh one.
 */
package com.selnedex.common.utils;

import com.blankj.utilcode.util.Utils;
import com.selnedex.common.utils.event.HeadSetChangeEvent;
import com.selnedex.common.utils.log.EFLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class HeadSetPlugListener{

    private final String TAG = "HeadSetPlugListener";
    private Disposable disposable;

    private static HeadSetPlugListener instance;

    public HeadSetPlugListener(){

    }

    /**
     * The whole method is synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized HeadSetPlugListener getInstance(){
        if (instance == null){
            instance = new HeadSetPlugListener();
        }
        return instance;
    }

    public void startHeadSetListener(){
        // A non-null subscription means polling is already running, so repeated starts are
        // ignored.
        if (disposable == null){
            // The first tick arrives two seconds after subscribing, not immediately. The timer
            // runs on the io scheduler, but the audio checks and switches run on the main thread.
            disposable = Observable.interval(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        boolean isHeadSet = AudioUtils.isBluetoothA2dpOn(Utils.getApp());//是否连接蓝牙耳机
                        boolean isHeadSet_plug = AudioUtils.isWiredHeadsetOn(Utils.getApp());//是否连接耳机

                        //语音通话不用处理
                        if (ConversationHelper.INSTANCE.getPreAudioType() == AudioType.HReceiver){
                            return;
                        }else if (ConversationHelper.INSTANCE.getPreAudioType() == AudioType.HReceiver){
                            if (isHeadSet){
                                AudioUtils.changeToHeadset(Utils.getApp());
                            }else{
                                AudioUtils.changeToReceiver(Utils.getApp());
                            }
                            return;
                        }

                        // Bluetooth takes priority over a wired headset, and with neither the
                        // speaker is used. Example: both connected gives HeadSet; only wired gives
                        // Receiver.
                        AudioType audioType = isHeadSet ? AudioType.HeadSet : isHeadSet_plug ? AudioType.Receiver : AudioType.Speaker;
                        // Comparing with the stored route means the switch and the event happen
                        // once per change, not on every tick.
                        if (ConversationHelper.INSTANCE.getPreAudioType() != audioType){
                            switch (audioType){
                                case HeadSet:
                                    AudioUtils.changeToHeadset(Utils.getApp());
                                    break;
                                case Speaker:
                                    AudioUtils.changeToSpeaker(Utils.getApp());
                                    break;
                                case Receiver:
                                    AudioUtils.changeToReceiver(Utils.getApp());
                                    break;
                                default:
                                    break;
                            }
                            EventBusUtil.Companion.getInstance().post(new HeadSetChangeEvent(audioType));
                            // Stored after posting, so the next tick compares against the route
                            // just applied.
                            ConversationHelper.INSTANCE.setPreAudioType(audioType);
                        }
                    }, throwable -> {
                        // An error ends the interval. disposable stays non-null, so
                        // startHeadSetListener will not restart polling until stopListener clears
                        // it.
                        EFLog.e(TAG ,throwable.getMessage());
                    });
        }
    }

    /**
     * Each of these helpers switches the route and also records in ConversationHelper whether the
     * speaker is in use.
     */
    private void changeToBlueHeadSet(){
        AudioUtils.changeToHeadset(Utils.getApp());
        ConversationHelper.INSTANCE.setSpeaker(false);
    }

    private void changeToSpeaker(){
        AudioUtils.changeToSpeaker(Utils.getApp());
        ConversationHelper.INSTANCE.setSpeaker(true);
    }

    private void changeToReceiver(){
        AudioUtils.changeToReceiver(Utils.getApp());
        ConversationHelper.INSTANCE.setSpeaker(false);
    }

    public void stopListener(){
        if (disposable != null){
            disposable.dispose();
            // Cleared so that the next startHeadSetListener builds a new subscription.
            disposable = null;
        }
    }
}
