// Stand-in for the VPN SDK's SMS-step message: the phone the code goes to.
package com.garsadex.sdk.base;

public class SFSmsMessage extends SFBaseMessage {
    private final String phoneNum;

    public SFSmsMessage(String phoneNum) {
        this.phoneNum = phoneNum;
        currentAuthType = SFAuthType.AUTH_TYPE_SMS;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
