/*
 * Declares the operations a core-server client offers: getting client tokens from either raw keys
 * or a HiAccount, logging out, keep-alive, and looking up routes, services, products, licenses,
 * menus and proxied addresses. Implementations decide what the lock and isCheckCache flags do,
 * since the signatures only pass them through.
 */
package hik.common.hi.core.server.client.main.protocol;

import hik.common.hi.core.server.client.main.entity.HiAccount;
import hik.common.hi.core.server.client.main.entity.HiLicense;
import hik.common.hi.core.server.client.main.entity.HiProductInfo;
import hik.common.hi.core.server.client.main.entity.HiRoute;
import hik.common.hi.core.server.client.main.entity.HiService;
import hik.common.hi.core.server.client.main.entity.HiServiceMenu;

import java.util.List;

public interface IHiCoreServerProtocol {

    String requestClientToken(String productKey,String secureKey,String userName, boolean lock, boolean isCheckCache, String coreServerUrl);

    String requestClientToken(HiAccount account, boolean lock, boolean isCheckCache, String coreServerUrl);

    boolean logout(HiAccount account);

    List<HiRoute> queryRoutesInfo(HiAccount account);

    HiService queryService(String clientToken, String domainId, String componentId, String serviceType);

    HiService queryServiceV2(boolean secure, HiAccount account, boolean isexpire, String componentId, String serviceType, boolean isCheckCache);

    List<HiProductInfo> queryProducts(String clientToken);

    HiLicense queryLicense(HiAccount account, String productId, boolean isCheckCache);

    boolean heartBeat(HiAccount account);

    boolean isKeepAliveSuccess(int resultCode);

    List<HiServiceMenu> queryMenu(String clientToken, int menuType, String type, String domainId);

    /**
     * Unlike HiCoreServiceApiImpl.queryProxyedAddress, this takes a HiAccount and a lock flag
     * instead of a raw token and per-service lists, and returns plain HiService items.
     */
    List<HiService> queryProxyedAddress(HiAccount account, String secuSid, String domainId, String componentIds, boolean lock);
   
    String requestClientTokenV2(String productKey,String secureKey,String userName);
}
