/*
 * Login callback with only success and failure outcomes, where a failure carries an int code and
 * message.
 */
package app.util2;

public interface SimpleLoginCallback {
    void onLoginSuccess();

    void onLoginFailed(int code, String error);
}
