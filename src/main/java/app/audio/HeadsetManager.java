/*
 * Tracks wired-headset and Bluetooth audio connections and steers Bluetooth SCO routing. A lazily
 * created shared instance wraps the AudioManager and the default BluetoothAdapter. After register,
 * a broadcast receiver turns headset-plug, SCO and A2DP intents into onHeadsetEvent calls on the
 * listener. setBluetoothOn records the wanted SCO routing, and each SCO state broadcast applies
 * that wish again, so routing follows the last request as SCO connects and disconnects.
 */
package app.audio;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.log.L;
import android.media.AudioManager;

public class HeadsetManager {

    public static HeadsetManager instance;

    /**
     * Creates the instance on the first call with that call's context; later calls return it and
     * ignore their argument.
     */
    public static HeadsetManager getInstance(Context context) {
        if (instance == null) {
            instance = new HeadsetManager(context);
        }
        return instance;
    }

    public interface HeadsetListener {
        // eventType: 0 for headset, 1 for bluetooth
        // statusCode: BluetoothProfile.STATE_DISCONNECTED = 0
        //             BluetoothProfile.STATE_CONNECTED = 2
        //             AudioManager.SCO_AUDIO_STATE_DISCONNECTED = 0
        //             AudioManager.SCO_AUDIO_STATE_CONNECTED = 1
        //             PLUGGED = 1
        //             UNPLUGGED = 0
        void onHeadsetEvent(int eventType, int statusCode);
    }

    public HeadsetListener listener;
    public Context context;
    public AudioManager audioManager;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Updated only by SCO broadcasts, so it stays false until the first connected state arrives.
     */
    public boolean bluetoothConnected = false;
    /**
     * Last value passed to setBluetoothOn, reapplied on every SCO update.
     */
    public boolean bluetoothScoOn = false;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            L.i("HeadsetManager", "Headset action:" + action);

            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                // The plug state defaults to 0, unplugged, when the extra is absent.
                int state = intent.getIntExtra("state", 0);
                String name = intent.getStringExtra("name");
                L.i("HeadsetManager", "wired headset state:" + state + ", name:" + name);

                if (listener != null) {
                    listener.onHeadsetEvent(0, state);
                }
            } else if (action.equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) {
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                L.i("HeadsetManager", "bluetooth state: " + state + ", mTargetBluetoothOn: " + bluetoothScoOn);
                // Each SCO update reapplies the routing last asked for through setBluetoothOn,
                // whatever the new state is.
                audioManager.setBluetoothScoOn(bluetoothScoOn);

                if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    bluetoothConnected = true;
                } else if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                    bluetoothConnected = false;
                }

                // Intermediate states, and the -1 default for a missing extra, are not forwarded.
                if (listener != null && (state == AudioManager.SCO_AUDIO_STATE_CONNECTED || state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED)) {
                    listener.onHeadsetEvent(1, state);
                }
            } else if (action.equals(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, -1);
                L.i("HeadsetManager", "bluetooth a2dp state: " + state);

                // Only connected and disconnected A2DP states are passed on, also as event type 1.
                if (listener != null && (state == BluetoothA2dp.STATE_CONNECTED || state == BluetoothA2dp.STATE_DISCONNECTED)) {
                    listener.onHeadsetEvent(1, state);
                }
            }
        }
    };


    public HeadsetManager(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (bluetoothAdapter == null) {
            try {
                // getDefaultAdapter returns null on devices without Bluetooth, which makes the two
                // connection queries below return false.
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            } catch (RuntimeException e) {
                L.w("HeadsetManager", "BluetoothManager.getInstance: get default bluetooth adapter faild, message is " + e.getMessage());
            }
        }
    }

    public void register() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        // Events reach the listener only after this call; unregister undoes it.
        context.registerReceiver(receiver, filter);
    }

    public void setListener(HeadsetListener listener) {
        this.listener = listener;
    }

    public void setBluetoothOn(boolean on) {
        L.i("HeadsetManager", "setBluetoothOn on: " + on + ", mIsBluetoothConnected: " + bluetoothConnected + ", isBluetoothScoOn = " + audioManager.isBluetoothScoOn());
        bluetoothScoOn = on;
        // When the wanted state differs from the known SCO connection, SCO is started or stopped.
        // Example: on = true while disconnected calls startBluetoothSco, and the later connected
        // broadcast then sets routing on.
        if (on != bluetoothConnected) {
            if (on) {
                audioManager.startBluetoothSco();
            } else {
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
            }
        } else {
            // Here SCO is already in the wanted state and only the routing flag may differ. When
            // routing is off, the SCO link is restarted before the flag is set to on; when it is
            // on, the flag is simply turned off.
            if (on != audioManager.isBluetoothScoOn()) {
                if (!audioManager.isBluetoothScoOn()) {
                    audioManager.stopBluetoothSco();
                    audioManager.startBluetoothSco();
                }
                audioManager.setBluetoothScoOn(on);
            }
        }
    }

    public void unregister() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered; that is logged and ignored.
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            L.w("HeadsetManager", "BluetoothManager.unregister: unregister receiver faild, message is " + e.getMessage());
        }
    }

    public boolean isWiredHeadsetOn() {
        return audioManager.isWiredHeadsetOn();
    }

    public boolean isHeadsetConnected() {
        if (bluetoothAdapter == null) {
            return false;
        }
        // Reads the headset profile's connection state from the adapter, which is separate from
        // the SCO audio link tracked above.
        int headset = bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET);
        return headset == BluetoothProfile.STATE_CONNECTED;
    }

    public boolean isA2dpConnected() {
        if (bluetoothAdapter == null) {
            return false;
        }
        int a2dp = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
        // BluetoothHeadset.STATE_CONNECTED is the constant inherited from BluetoothProfile, so
        // this test matches the same value as the one above.
        return a2dp == BluetoothHeadset.STATE_CONNECTED;
    }
}
