// Device stand-in for the native streaming client's watermark settings (the player passes it through; none are set).
package com.hikvision.hpsclient;

public class WaterConfig {
}
