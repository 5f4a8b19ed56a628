/*
 * Told before and after the account logs out of the platform.
 */
package hik.common.hi.core.server.client.main.protocol;

public interface IHiLogoutListener {
    void beforeLogout();

    void logoutFinished();
}
