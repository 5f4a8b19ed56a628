// Stand-in for the conferencing SDK (com.valvirex call engine, not in the tree): a plain in-process engine without media.
package com.valvirex.sdk.otf;

/** What the engine asks a layout builder for. */
public class LayoutPolicy {
    public int maxCells = 9;
}
