// Stand-in for the VPN SDK's result message: error code and text, server answer, the step it belongs to.
package com.garsadex.sdk.base;

public class SFBaseMessage {
    public long mErrCode;
    public String mErrStr = "";
    public String mServerInfo = "";
    public SFAuthType currentAuthType;

    @Override
    public String toString() {
        return "SFBaseMessage{" + currentAuthType + ", " + mErrCode + ", " + mErrStr + "}";
    }
}
