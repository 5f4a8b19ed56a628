/*
 * Wraps one native HikFormatConversion handle behind FormatClient and maps each outcome to
 * OPTION_SUCCESS or OPTION_FAIL. create stores the handle, start and inputSourceData need it, stop
 * keeps it, and destroy releases it and resets the field to -1. With no handle, start and input
 * fail, while stop and destroy succeed without any native call.
 */
package com.hikvision.hatomplayer.format;

import com.hikvision.formatconversion.HikFormatConversion;

/**
 * 基于HikFormatConversion的格式转换工具
 */
public class HikFormatClient implements FormatClient{
    /**
     * The starting -1 equals UNKNOWN_PORT, the marker that every method tests.
     */
    private volatile long formatHandle = -1;
    public static final int OPTION_SUCCESS = 0;
    public static final int OPTION_FAIL = -1;
    public static final int UNKNOWN_PORT = -1;

    @Override
    public int create() {
        long formatHandle = HikFormatConversion.createHandle();
        // Any negative handle counts as failure and leaves the stored field unchanged; a later
        // successful create overwrites the field without destroying the earlier handle.
        if (formatHandle <= -1){
            return OPTION_FAIL;
        }
        this.formatHandle = formatHandle;
        return OPTION_SUCCESS;
    }

    @Override
    public int destroy() {
        if (formatHandle == UNKNOWN_PORT){
            return OPTION_SUCCESS;
        }
        HikFormatConversion.destroyHandle(formatHandle);
        formatHandle = UNKNOWN_PORT;
        return OPTION_SUCCESS;
    }

    @Override
    public int inputSourceData(byte[] data, int outLen) {
        if (formatHandle == UNKNOWN_PORT){
            return OPTION_FAIL;
        }
        // Any exception from the native input is printed and turned into OPTION_FAIL.
        try {
            HikFormatConversion.inputSourceData(formatHandle, data, outLen);
            return OPTION_SUCCESS;
        }catch (Exception e){
            e.printStackTrace();
            return OPTION_FAIL;
        }
    }

    @Override
    public int start(byte[] channelInfo, String indexCode, String cameraId) {
        if (formatHandle == UNKNOWN_PORT){
            return OPTION_FAIL;
        }
        boolean isSuc = HikFormatConversion.start(formatHandle, channelInfo, indexCode, cameraId);
        if (!isSuc){
            return OPTION_FAIL;
        }
        return OPTION_SUCCESS;
    }

    @Override
    public int stop() {
        if (formatHandle == UNKNOWN_PORT){
            return OPTION_SUCCESS;
        }
        HikFormatConversion.stop(formatHandle);
        return OPTION_SUCCESS;
    }
}
