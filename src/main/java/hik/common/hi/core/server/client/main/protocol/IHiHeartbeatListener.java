/*
 * Told when the keep-alive with the platform keeps failing.
 */
package hik.common.hi.core.server.client.main.protocol;

public interface IHiHeartbeatListener {
    void heartbeatFailed();
}
