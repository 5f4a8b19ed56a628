/*
 * Read-only view of an element's status, priority, enabled flag, count and activity.
 */
package app.audio;

public interface AudioState {
    int getStatus();

    int getPriority();

    boolean isEnabled();

    int getCount();

    boolean isActive();
}
