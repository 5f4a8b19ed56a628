/*
 * Adds share-screen clear and options events to the pen toolbar callbacks.
 */
package app.whiteboard;

public interface ShareScreenToolbarListener extends PenToolListener {

    //清屏
    void onShareScreenClear();

    void onShareScreenOptions();
}
