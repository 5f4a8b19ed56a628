// Stand-in for the conferencing SDK (com.valvirex call engine, not in the tree): a plain in-process engine without media.
package com.valvirex.sdk.otf;

public enum ResolutionRatio {RESO_180P_NORMAL, RESO_360P_NORMAL, RESO_720P_NORMAL}
