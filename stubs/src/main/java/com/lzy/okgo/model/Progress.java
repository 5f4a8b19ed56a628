// Stand-in for OkGo (com.lzy.okgo.model.Progress), written from its callers in this tree.
package com.lzy.okgo.model;

/** How far a transfer is: bytes done, bytes in all, and their fraction. */
public class Progress {

    public long currentSize;
    public long totalSize = -1;
    public float fraction;

    public void update(long current, long total) {
        currentSize = current;
        totalSize = total;
        fraction = total > 0 ? (float) current / total : 0f;
    }
}
