package com.nj.wellsign.young.verticalScreen.hq.manager.event;

import android.app.Activity;
import android.os.Bundle;

/** Hears the lifecycle of the activity a display is attached to. */
public interface ILifecycleEventListener {
    void onCreate(Activity act, Bundle savedInstanceState);

    void onStart(Activity act);

    void onResume(Activity act);

    void onPause(Activity act);

    void onStop(Activity act);

    void onDestroy(Activity act);
}
