/*
 * Callback notified of a logout through its single method.
 */
package app.util2;

public interface LogoutListener {
    void onLogout();
}
