package app.util2;

/**
 * Whether the signed-in user's data (friends, groups, message sync) has finished loading after
 * start; the chat screens wait for it.
 */
public class ChatSyncManager {
    public static final ChatSyncManager INSTANCE = new ChatSyncManager();
    private volatile boolean loaded;
    private volatile String tag;

    /** The load finished; tag tells which load (the main screen passes its marker). */
    public void onLoaded(String tag) {
        this.tag = tag;
        this.loaded = true;
        EventBus.getDefault().post(this);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public String getTag() {
        return tag;
    }
}
