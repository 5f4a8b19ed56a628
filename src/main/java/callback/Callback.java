package callback;

/**
 * Result of one asynchronous step: the value, or an error message.
 */
public interface Callback<T> {
    void onResult(T result);

    void onError(String message);
}
