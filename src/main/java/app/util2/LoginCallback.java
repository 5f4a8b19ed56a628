/*
 * Reports a login outcome: success, a second authentication step, or failure with a code and
 * message.
 */
package app.util2;

public interface LoginCallback {
    void onLoginSuccess();

    void onSecondAuth(String isExistAsync);

    void onLoginFailed(int code, String error);
}
