package com.nj.wellsign.young.verticalScreen.hq.manager;

/**
 * What the current document allows; App hands out one instance.
 */
public class AppRights {
}
