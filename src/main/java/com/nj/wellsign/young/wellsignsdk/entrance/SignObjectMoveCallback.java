/*
 * Callback that receives the TransformableShape while it is being moved.
 */
package com.nj.wellsign.young.wellsignsdk.entrance;

import com.nj.wellsign.young.quill.TransformableShape;

public interface SignObjectMoveCallback {
    void onMove(TransformableShape shape);
}
