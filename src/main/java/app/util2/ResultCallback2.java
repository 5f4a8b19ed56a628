/*
 * Callback that receives either a success string or a failure with a long code and message.
 */
package app.util2;

public interface ResultCallback2 {
    void onSuccess(String data);

    void onFailed(long code, String error);
}
