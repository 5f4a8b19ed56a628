package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

/** Hears the viewer jump to another page or view. */
public interface IDvJumpEventListener {
    void onJumped();
}
