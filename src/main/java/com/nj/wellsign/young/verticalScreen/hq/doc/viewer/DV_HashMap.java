package com.nj.wellsign.young.verticalScreen.hq.doc.viewer;

import java.util.HashMap;

/**
 * The page views' maps of patch rectangles to their bitmaps and drawing tasks.
 */
public class DV_HashMap<K, V> extends HashMap<K, V> {

    public DV_HashMap(int initialCapacity) {
        super(initialCapacity);
    }
}
