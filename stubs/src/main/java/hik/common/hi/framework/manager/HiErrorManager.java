// Host framework stand-in: keeps the last error a host component reported (module, code, message).
package hik.common.hi.framework.manager;

public final class HiErrorManager {
    private static HiError lastError;

    private HiErrorManager() {
    }

    public static synchronized void setLastError(HiError error) {
        lastError = error;
    }

    public static synchronized void setLastError(String module, int code, String message) {
        lastError = new HiError(module, code, message);
    }

    public static synchronized HiError getLastError() {
        return lastError;
    }
}
