/*
 * What the platform API wrappers share: the reply body of a successful call, the error a reply
 * code stands for, and recording a failed connection as the last error.
 */
package hik.common.hi.core.server.client.main.protocol;

import hik.common.hi.framework.manager.HiError;
import hik.common.hi.framework.manager.HiErrorManager;

import java.io.IOException;

import retrofit2.Response;

public class HiBaseApiImpl {
    protected static final String ERROR_MODULE = "hi.core.server";
    protected static final int ERROR_CODE_CONNECT = 50335749;

    /** The body of a 2xx reply; null otherwise, with the HTTP status recorded as the last error. */
    protected <T> T getResponseBody(Response<T> response) {
        if (response != null && response.isSuccessful()) {
            return response.body();
        }
        HiErrorManager.setLastError(ERROR_MODULE, response == null ? ERROR_CODE_CONNECT : response.code(),
                response == null ? "no response" : response.message());
        return null;
    }

    protected HiError getError(int code, String message) {
        return new HiError(ERROR_MODULE, code, message);
    }

    /** A reply code such as "0x01900002" or "401" as a number; -1 when it is none. */
    protected int parseIntByCode(String code) {
        if (code == null) {
            return -1;
        }
        try {
            return code.startsWith("0x") ? (int) Long.parseLong(code.substring(2), 16) : Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    protected void dealWithConnectFailedEvent(IOException e) {
        HiErrorManager.setLastError(ERROR_MODULE, ERROR_CODE_CONNECT, "connect failed: " + e.getMessage());
    }
}
