package com.jalrovik.uisdk.bean;

/** The raise-hand state the call screen's menu bar shows (held in MenuBarViewModel.handUpState): hand raised, hand lowered, speech ended. */
public class HandUpState {
    private final boolean handup;
    private final boolean handdown;
    private final boolean endspeech;

    public HandUpState(boolean handup, boolean handdown, boolean endspeech) {
        this.handup = handup;
        this.handdown = handdown;
        this.endspeech = endspeech;
    }

    public boolean isHandup() {
        return handup;
    }

    public boolean isHanddown() {
        return handdown;
    }

    public boolean isEndspeech() {
        return endspeech;
    }
}
