// Stand-in for the conferencing SDK (com.valvirex call engine, not in the tree): error codes of a failed makeCall.
package com.valvirex.sdk.otf;

public enum NemoSDKErrorCode {
    INVALID_NUMBER("4001"),
    WRONG_PASSWORD("4002");

    private final String code;

    NemoSDKErrorCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
