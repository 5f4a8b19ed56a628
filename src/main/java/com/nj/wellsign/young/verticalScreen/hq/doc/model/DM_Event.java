package com.nj.wellsign.young.verticalScreen.hq.doc.model;

/**
 * A change made to a document page, reported when it has been applied.
 */
public class DM_Event {
    /** Hears that a page change has been applied (or was cancelled). */
    public interface ICallback {
        void result(DM_Event event, boolean success, DM_Page page);
    }
}
