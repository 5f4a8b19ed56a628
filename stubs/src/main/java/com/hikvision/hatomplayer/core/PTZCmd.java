// Stand-in for the camera player SDK's PTZ command kinds (int constant annotations).
package com.hikvision.hatomplayer.core;

public final class PTZCmd {
    private PTZCmd() {
    }

    public @interface Action {
    }

    public @interface Control {
    }

    public @interface Cruise {
    }

    public @interface Preset {
    }
}
