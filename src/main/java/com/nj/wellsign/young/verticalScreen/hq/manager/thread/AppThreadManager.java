package com.nj.wellsign.young.verticalScreen.hq.manager.thread;

/**
 * The SDK's thread manager; App hands out one instance.
 */
public class AppThreadManager {
}
