/*
 * Receives whether sign objects changed, together with their SignObjectPosition list, when they
 * are saved.
 */
package com.nj.wellsign.young.wellsignsdk.entrance;

import com.nj.wellsign.young.wellsignsdk.bean.SignObjectPosition;

import java.util.List;

public interface SignObjectPositionCallback {
    void onSignObjectSaved(boolean hasChanged, List<SignObjectPosition> signObjectPositionList);
}
