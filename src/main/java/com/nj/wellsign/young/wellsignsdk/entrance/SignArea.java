package com.nj.wellsign.young.wellsignsdk.entrance;

/**
 * An area of a page where a signature is expected; WellSign keeps them by page index.
 */
public class SignArea {
}
