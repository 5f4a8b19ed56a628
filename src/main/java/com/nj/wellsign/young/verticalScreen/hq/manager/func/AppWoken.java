package com.nj.wellsign.young.verticalScreen.hq.manager.func;

/**
 * Keeps the screen awake while reading; App hands out one instance.
 */
public class AppWoken {
}
