package com.nj.wellsign.young.wellsignsdk.entrance;

/**
 * How the SDK's own reader draws its navigation bar; kept by WellSign for that reader.
 */
public class ReaderNavbarOptions {
}
