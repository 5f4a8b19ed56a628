/*
 * Hands out increasing ints from a shared static counter, starting at 1.
 */
package com.common.mellera.utils;

/**
 * 生成序列帮助类
 */
public class SequenceUtils {

    public static int sequence = 0;

    public synchronized static int getSequence() {
        sequence = sequence + 1;

        return sequence;
    }
}
