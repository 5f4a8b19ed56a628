/*
 * Told about events of the platform client (for example the session ending).
 */
package hik.common.hi.core.server.client.main.protocol;

public interface IHiCoreServerClientEventListener {
    void onEvent(int event, String message);
}
