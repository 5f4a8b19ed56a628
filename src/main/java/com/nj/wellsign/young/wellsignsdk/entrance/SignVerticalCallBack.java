package com.nj.wellsign.young.wellsignsdk.entrance;

/**
 * Hears the SDK's vertical sign reader; a display keeps the one it is given.
 */
public interface SignVerticalCallBack {
}
