/*
 * Offers a static hook, startMelleraPackActivity, that takes one menu string.
 */
package com.mellera.pluginbase.utils;

public class MelleraPackUtil {

    public static void startMelleraPackActivity(String menuBean) {
    }
}
