package com.nj.wellsign.young.wellsignsdk.entrance;

/**
 * Which buttons the SDK's own reader shows; kept by WellSign for that reader.
 */
public class ReaderButtonsOptions {
}
