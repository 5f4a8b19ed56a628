// Stand-in for the camera player SDK's callback types (the SDK's player part is not in the tree): play, talk, record, smart-data and decode-switch results.
package com.hikvision.hatomplayer;

public interface PlayCallback {
    enum Status {
        SUCCESS, FAILED, EXCEPTION, FINISH
    }

    interface PlayStatusCallback {
        void onPlayerStatus(Status status, String errorCode);
    }

    interface VoiceTalkCallback {
        void onTalkStatus(Status status, String errorCode);
    }

    interface RecordCallback {
        void recordTime(int seconds);
    }

    interface PrivateDataCallback {
        void onPrivateData(int width, int height, int reliabilityLevel, int ruleId, int targetId,
                           int left, int top, int right, byte[] tag);
    }

    interface ChangeSoftCallback {
        void changeResult(boolean success);
    }
}
