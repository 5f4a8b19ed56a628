/*
 * Lists the three application platform kinds: IFAR, ISEE and XMESSAGE.
 */
package com.selnedex.common.constants

/**
 * 应用平台类型
 */
public enum class Platform {
    IFAR, ISEE, XMESSAGE,
}
