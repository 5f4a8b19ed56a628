// Device stand-in for the native PlayM4 player's callback interfaces (frames shown, recording chunks, file end, file index, smart-draw records).
package org.MediaPlayer.PlayM4;

public final class PlayerCallBack {
    private PlayerCallBack() {
    }

    public interface PlayerDisplayCB {
        void onDisplay(int nPort, byte[] pBuf, int nSize, int nWidth, int nHeight, int nStamp, int nType, int nReserved);
    }

    public interface PlayerPreRecordCBEx {
        void onPreRecordEx(int nPort, byte[] pData, int nSize, int p3, int p4, int p5, int p6, int p7, int p8, int p9,
                           int nFrameType, int nGpsStatus, int nPlayedTime);
    }

    public interface PlayerPlayEndCB {
        void onPlayEnd(int nPort);
    }

    public interface PlayerFileRefCB {
        void onFileRefDone(int nPort);
    }

    public interface PlayerIVSDrawFunCB {
        void onIVSDrawFun(int nPort, int nWidth, int nHeight, int nReliabilityLevel, int nRuleID, int nTargetID,
                          int nLeft, int nTop, int nRight, byte[] pTag);
    }
}
