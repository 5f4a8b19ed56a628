package callback;

/**
 * Progress of joining a meeting from an invite.
 */
public interface MeetingCallback {
    void showLoading();

    void hideLoading();

    /** Joining failed. */
    void error();

    /** The meeting screen has taken over. */
    void finish();
}
