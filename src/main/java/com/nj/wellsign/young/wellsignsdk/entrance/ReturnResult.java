package com.nj.wellsign.young.wellsignsdk.entrance;

/**
 * Outcome of a licence call: code 0 with the licence's validity as message, or a negative code
 * with the reason.
 */
public class ReturnResult {
    private final int returnCode;
    private final String message;

    public ReturnResult(int returnCode, String message) {
        this.returnCode = returnCode;
        this.message = message;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }
}
