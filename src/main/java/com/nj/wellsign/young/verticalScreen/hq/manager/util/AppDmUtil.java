package com.nj.wellsign.young.verticalScreen.hq.manager.util;

import java.util.UUID;

/**
 * Document-model helpers.
 */
public class AppDmUtil {
    /** A new unique id, after the given prefix. */
    public static String randomUUID(String prefix) {
        return (prefix == null ? "" : prefix) + UUID.randomUUID().toString();
    }
}
