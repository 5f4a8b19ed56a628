/*
 * Implements the core-server client protocol by forwarding calls to a CAS wrapper (tokens,
 * keep-alive, logout) and a core wrapper (menus, products, routes, services, key negotiation),
 * both built from the account's addresses, plus a license wrapper built lazily from a service
 * lookup. Almost every core request first gets a client token from CAS through requestClientToken,
 * which needs a logged-in account. Encrypted lookups run a fixed sequence: create or reuse the DH
 * or ECDH key pair in mDhEncryptBean, get a token carrying the client id and public key, negotiate
 * a SecuSID and a server key, get a token for that SecuSID, then query and decrypt config values
 * with a derived shared key. Failures record an error through HiErrorManager and return null, an
 * empty string or false.
 */
package hik.common.hi.core.server.client.main.protocol;

import android.text.TextUtils;
import android.util.Base64;

import hik.common.hi.framework.log.HiLog;

import hik.common.hi.core.server.client.main.entity.HiAccount;
import hik.common.hi.core.server.client.main.entity.HiLicense;
import hik.common.hi.core.server.client.main.entity.HiNetDomain;
import hik.common.hi.core.server.client.main.entity.HiProductInfo;
import hik.common.hi.core.server.client.main.entity.HiRoute;
import hik.common.hi.core.server.client.main.entity.HiService;
import hik.common.hi.core.server.client.main.entity.HiServiceAddress;
import hik.common.hi.core.server.client.main.entity.HiServiceConfig;
import hik.common.hi.core.server.client.main.entity.HiServiceMenu;
import hik.common.hi.core.server.client.main.utils.CustomEncryptionUtil;
import hik.common.hi.encryption.DHEncryptBean;
import hik.common.hi.encryption.DHShareKeyBean;
import hik.common.hi.encryption.EncryptionUtil;
import hik.common.hi.framework.manager.HiErrorManager;

import java.util.ArrayList;
import java.util.List;

public class HiCoreServerProtocolDefault implements IHiCoreServerProtocol {

    private static final String TAG = "HiLoginProtocolDefault";
    /**
     * Base64 of the tag text. Base64.DEFAULT ends its output with a line break, so the negotiation
     * code cuts the last character before using it.
     */
    private static final String CLIENT_ID = Base64.encodeToString("HiLoginProtocolDefault".getBytes(), Base64.DEFAULT);
    /**
     * Built only on the first queryLicense call that gets past its checks, then reused for every
     * later license query, whatever account or ECDH flag is passed.
     */
    private HiLicenseServiceApiImpl mLicenseServiceApi;
    /**
     * Stays null when the account or its core address is missing; every core method checks it
     * first and reports an error.
     */
    private HiCoreServiceApiImpl mCoreServiceApi;
    /**
     * Stays null when the account or its CAS address is missing; all token, keep-alive and logout
     * paths depend on it.
     */
    private HiCasServiceApiImpl mCasServiceApi;
    /**
     * Local key pair shared by queryProxyedAddress and queryServiceV2. It is created on the first
     * encrypted call and replaced when a later call uses the other algorithm. On the ECDH path only
     * the public key is real; the private key, P and G are empty strings.
     */
    private DHEncryptBean mDhEncryptBean;

    /**
     * With a null account both wrappers stay null, so every later call fails at its first guard.
     */
    public HiCoreServerProtocolDefault(HiAccount account) {
        if(account == null) {
            return;
        }

        if(!TextUtils.isEmpty(account.getCoreAddress())) {
            mCoreServiceApi = new HiCoreServiceApiImpl(account.getCoreAddress());
        } else {
            mCoreServiceApi = null;
        }
        if(!TextUtils.isEmpty(account.getCasAddress())) {
            mCasServiceApi = new HiCasServiceApiImpl(account.getCasAddress());
        } else {
            mCasServiceApi = null;
        }
    }

    @Override
    public boolean heartBeat(HiAccount account) {
        // The CAS check comes before the account check, so a missing CAS address is reported even
        // when the account is also null.
        if(mCasServiceApi == null) {
            HiErrorManager.setLastError("hi.core.server", 50335745, "cas server address is null");
            return false;
        }
        if(account == null) {
            HiErrorManager.setLastError("hi.core.server", 50335745, "param is null");
            return false;
        }
        // The keep-alive is sent only for a logged-in account, and the wrapper's result is
        // returned unchanged.
        if (account.isLogin()) {
            return mCasServiceApi.keepAlive(account);
        } else {
            HiErrorManager.setLastError("hi.core.server", 50335746, "now is not login");
            return false;
        }
    }

    @Override
    public boolean logout(HiAccount account) {
        if(mCasServiceApi == null) {
            HiErrorManager.setLastError("hi.core.server", 50335745, "cas server address is null");
            return false;
        }

        if(account == null) {
            HiErrorManager.setLastError("hi.core.server", 50335745, "param is null");
            return false;
        }
        if (account.isLogin()) {
            // Logout sends only the account's CTGT, after the same CAS and login checks as
            // heartBeat.
            return mCasServiceApi.logout(account.getCTGT());
        } else {
            HiErrorManager.setLastError("hi.core.server", 50335746, "now is not login");
            return false;
        }
    }

    @Override
    public HiLicense queryLicense(HiAccount account, String productType, boolean isUseEDCH) {
        if(mCoreServiceApi == null) {
            HiErrorManager.setLastError("hi.core.server", 50335745, "core server address is null");
            return null;
        }
        if(TextUtils.isEmpty(productType)) {
            HiErrorManager.setLastError("hi.core.server", 50335745, "param is null");
            return null;
        }

        // This first token is used directly when the license wrapper already exists. Otherwise it
        // only confirms that a token can be obtained, and a fresh one is taken after the lookup.
        String appToken = requestClientToken(account, false, false, null);
        if(TextUtils.isEmpty(appToken)) {
            HiErrorManager.setLastError("hi.core.server", 50335748, "request CT failed");
            return null;
        }
        if (mLicenseServiceApi == null) {
            // The lookup uses pathway "@bic" and type "license", encrypted and on the old
            // protocol, so its addresses are also filtered by the account's multiRouteId.
            HiService iccService = queryServiceV2(false, account,true, "@bic", "license", isUseEDCH);
            if(iccService == null) {
                HiErrorManager.setLastError("hi.core.server", 50335750, "request license sevice address failed");
                return null;
            }
            if(iccService.getServiceAddresses() == null || iccService.getServiceAddresses().size() == 0) {
                HiErrorManager.setLastError("hi.core.server", 50335750, "license sevice address is null");
                return null;
            }
            // Only the first address of the service is used to build the license URL.
            HiServiceAddress iccServiceAddress = iccService.getServiceAddresses().get(0);

            String protocol = iccServiceAddress.getNetProtocol();
            // Any protocol other than "https", compared case-insensitively and including null,
            // becomes "http".
            if ("https".equalsIgnoreCase(protocol)) {
                protocol = "https";
            } else {
                protocol = "http";
            }
            String contextPath = "";
            List<HiServiceConfig> configs = iccService.getServiceConfigs();
            // The first config whose key ends in "context" supplies the path, and a leading slash
            // is added if it is missing.
            for (HiServiceConfig config : configs) {
                if (config.getKey() != null && config.getKey().endsWith("context")) {
                    contextPath = config.getValue();
                    break;
                }
            }
            if (!contextPath.startsWith("/")) {
                contextPath = "/" + contextPath;
            }

            String url;
            if (TextUtils.isEmpty(iccServiceAddress.getIP())) {
                url = protocol + "://" + iccServiceAddress.getDomainName() + ":" + iccServiceAddress.getPort() + contextPath + "/";
            } else {
                url = protocol + "://" + iccServiceAddress.getIP() + ":" + iccServiceAddress.getPort() + contextPath + "/";
            }

            mLicenseServiceApi = new HiLicenseServiceApiImpl(url);
            // A new token is requested after the lookup, which itself requested several tokens,
            // and it is the one sent with the license query.
            appToken = requestClientToken(account, false, false, null);
            if(TextUtils.isEmpty(appToken)) {
                HiErrorManager.setLastError("hi.core.server", 50335748, "request CT failed");
                return null;
            }
        }
        return mLicenseServiceApi.queryLicense(appToken, productType);
    }

    @Override
    public List<HiServiceMenu> queryMenu(String appToken, int menuType, String serviceCode, String serviceName) {
        if(mCoreServiceApi == null) {
            HiErrorManager.setLastError("hi.core.server", 50335745, "core server address is null");
            return null;
        }
        if(TextUtils.isEmpty(appToken)) {
            HiErrorManager.setLastError("hi.core.server", 50335745, "param is null");
            return null;
        }
        // No token is requested here; the caller must supply a valid one.
        return mCoreServiceApi.queryMenu(appToken, menuType, serviceCode, serviceName);
    }

    @Override
    public List<HiProductInfo> queryProducts(String appToken) {
        if(mCoreServiceApi == null) {
            HiErrorManager.setLastError("hi.core.server", 50335745, "core server address is null");
            return null;
        }
        if (TextUtils.isEmpty(appToken)) {
            // An empty token returns null here without setting a last error, unlike the other
            // guards.
            HiLog.d(TAG, "request Token failed！");
            return null;
        }
        return mCoreServiceApi.queryProducts(appToken);
    }

    @Override
    public List<HiService> queryProxyedAddress(HiAccount account, String pathWayId, String type, String productType, boolean isUseECDH) {
        if(mCoreServiceApi == null) {
            HiErrorManager.setLastError("hi.core.server", 50335745, "core server address is null");
            return null;
        }
        if(account == null) {
            HiErrorManager.setLastError("hi.core.server", 50335745, "param is null");
            return null;
        }
        if (isUseECDH) {
            // On the ECDH path only a public key is generated. The other fields are set to empty
            // strings, so the concatenation and negotiationKey below receive "" rather than null.
            synchronized (HiCoreServerProtocolDefault.class) {
                if (mDhEncryptBean == null || !TextUtils.isEmpty(mDhEncryptBean.getDHP())) {
                    String publicKey = EncryptionUtil.generateECDHKey(415);
                    DHEncryptBean ecdhBean = new DHEncryptBean();
                    ecdhBean.setPublicKey(publicKey);
                    ecdhBean.setPrivateKey("");
                    ecdhBean.setDHP("");
                    ecdhBean.setDHG("");
                    mDhEncryptBean = ecdhBean;
                }
            }
        } else {
            // The classic DH pair is created with a double check under a lock on the class object,
            // so only one thread generates it.
            synchronized (HiCoreServerProtocolDefault.class) {
                if (mDhEncryptBean == null || TextUtils.isEmpty(mDhEncryptBean.getDHP())) {
                    mDhEncryptBean = EncryptionUtil.generateDHKey();
                }
            }
        }
        // If no key pair exists, the lookup stops before any token is requested.
        if (mDhEncryptBean == null) {
            HiLog.d(TAG, "generate DH key failed！");
            HiErrorManager.setLastError("hi.core.server", 50335751, "generate DH key failed");
            return null;
        }
        /**
         * 1.用户登录后，获取针对协商秘钥的CT值
         */
        String clientId = CLIENT_ID;
        // Strips the line break that Base64.DEFAULT appended to CLIENT_ID.
        clientId = clientId.substring(0, clientId.length() - 1);
        // The token message is the client id followed by the public key, P and G. On the ECDH path
        // P and G are empty, so it is just the client id and public key.
        String ctForKeyNegotiation = requestClientToken(account, false, false, clientId + mDhEncryptBean.getPublicKey() + mDhEncryptBean.getDHP() + mDhEncryptBean.getDHG());
        if (TextUtils.isEmpty(ctForKeyNegotiation)) {
            HiLog.d(TAG, "request Token failed！");
            return null;
        }
        /**
         * 2.协商得到SecuSID
         */
        String isEedh = "0";
        // The flag sent to negotiationKey is "1" for ECDH and "0" for classic DH; the cipher name
        // is always AES128/CBC/PKCS5Padding.
        if (isUseECDH) {
            isEedh = "1";
        }
        HiCoreServiceApiImpl.NegotiationResult negotiationResult = mCoreServiceApi.negotiationKey(
                ctForKeyNegotiation, mDhEncryptBean.getDHP(), mDhEncryptBean.getDHG(), mDhEncryptBean.getPublicKey(), "AES128/CBC/PKCS5Padding", clientId, isEedh);
        if (negotiationResult == null) {
            HiLog.d(TAG, "negotiation key failed！");
            return null;
        }
        /**
         * 3.获取使用SecuSID的CT值
         */
        String appToken = requestClientToken(account, false, false, negotiationResult.getSecuSID());
        if (TextUtils.isEmpty(appToken)) {
            HiLog.d(TAG, "request Token failed！");
            return null;
        }

        String secuSID = negotiationResult.getSecuSID();
        // The server's public key from the negotiation, later combined with the local key to
        // derive the shared key and IV.
        String agreementKey = negotiationResult.getPublicKey();
        // The query sends the SecuSID token, the SecuSID itself and the account's multiRouteId, so
        // route selection happens on the server side here.
        List<HiCoreServiceApiImpl.HiServiceV2> serviceV2s = mCoreServiceApi.queryProxyedAddress(appToken, secuSID, account.getMultiRouteId(), pathWayId, type, productType);
        if (serviceV2s == null) {
            HiLog.d(TAG, "query Service failed！");
            return null;
        }
        List<HiService> services = new ArrayList<>();
        // Null entries are dropped. Entries with no configs or no data key are kept as sent. Every
        // other entry derives its shared key again from the same agreement key.
        for (HiCoreServiceApiImpl.HiServiceV2 serviceV2 : serviceV2s) {
            if (serviceV2 == null) {
                continue;
            }
            List<HiServiceConfig> configs = serviceV2.getServiceConfigs();
            if (configs == null || configs.size() == 0 || TextUtils.isEmpty(serviceV2.getSDataKey())) {
                services.add(serviceV2);
                continue;
            }
            DHShareKeyBean shareKeyBean;
            if (isUseECDH) {
                shareKeyBean = EncryptionUtil.generateECDHShareKey(agreementKey);
            } else {
                // A fresh bean combines the server's key with the local private key, P and G, so
                // mDhEncryptBean itself is never overwritten.
                DHEncryptBean encryptBeanForUse = new DHEncryptBean();
                encryptBeanForUse.setPublicKey(agreementKey);
                encryptBeanForUse.setPrivateKey(mDhEncryptBean.getPrivateKey());
                encryptBeanForUse.setDHP(mDhEncryptBean.getDHP());
                encryptBeanForUse.setDHG(mDhEncryptBean.getDHG());
                shareKeyBean = EncryptionUtil.generateDHShareKey(encryptBeanForUse);
            }
            // If no shared key can be derived, the entry is still returned with its configs left
            // encrypted, and the error is recorded.
            if (shareKeyBean == null) {
                HiLog.d(TAG, "generate ShareKey failed！");
                HiErrorManager.setLastError("hi.core.server", 50335751, "generate ShareKey failed");
                services.add(serviceV2);
                continue;
            }
            // The per-service data key is decrypted with the shared key and IV. Config values are
            // then decrypted with that data key and the same shared IV.
            byte[] dataKey = CustomEncryptionUtil.dhDecryptDataKey(serviceV2.getSDataKey(), shareKeyBean.getShareKey(), shareKeyBean.getShareIv());
            if (dataKey != null) {
                // Only configs flagged as encrypted are replaced in place, and the first failure
                // stops the loop. Example: with configs A(enc), B(plain), C(enc), D(enc), if C
                // fails then A is decrypted, B is untouched, and C and D keep their encrypted
                // values.
                for (HiServiceConfig item : configs) {
                    if (item.isEncrypt()) {
                        byte[] decryptResult = CustomEncryptionUtil.decryptConfig(item.getValue(), dataKey, shareKeyBean.getShareIv());
                        if (decryptResult == null) {
                            HiLog.d(TAG, "decrypt result is null.");
                            HiErrorManager.setLastError("hi.core.server", 50335751, "decrypt config failed");
                            break;
                        } else {
                            try {
                                // The decrypted bytes are turned into text with the platform
                                // default charset.
                                item.setValue(new String(decryptResult));
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                                break;
                            }
                        }
                    }
                }
            } else {
                HiLog.d(TAG, "decrypt dataKey failed！");
                HiErrorManager.setLastError("hi.core.server", 50335751, "decrypt dataKey failed");
            }
            // The entry is added even when its data key could not be decrypted, so callers must
            // not assume every value is plain text.
            services.add(serviceV2);
        }
        return services;
    }

    @Override
    public List<HiRoute> queryRoutesInfo(HiAccount account) {
        if(mCoreServiceApi == null) {
            HiErrorManager.setLastError("hi.core.server", 50335745, "core server address is null");
            return null;
        }
        // Routes are queried with a plain token that has no account index and no extra message.
        String udgToken = requestClientToken(account, false, false, null);
        if(TextUtils.isEmpty(udgToken)) {
            HiErrorManager.setLastError("hi.core.server", 50335748, "request CT failed");
            return null;
        }
        return mCoreServiceApi.queryRoutesInfo(udgToken);
    }

    @Override
    public HiService queryService(String multiRouteId, String coreServerCT, String pathWayId, String type) {
        if(mCoreServiceApi == null) {
            HiErrorManager.setLastError("hi.core.server", 50335745, "core server address is null");
            return null;
        }
        if(TextUtils.isEmpty(coreServerCT) || TextUtils.isEmpty(pathWayId) || TextUtils.isEmpty(type)) {
            HiErrorManager.setLastError("hi.core.server", 50335745, "param is null");
            return null;
        }
        HiService service = mCoreServiceApi.queryService(coreServerCT, pathWayId, type);
        if(service == null) {
            return null;
        }
        // 需要查询的不是多路由的
        if("-1".equals(multiRouteId) || multiRouteId == null){
            return service;
        }
        // 否则返回某一路由的
        List<HiNetDomain> netDomainList = mCoreServiceApi.queryNetdomains(coreServerCT, service.getServiceNodeCode());
        if(netDomainList == null || netDomainList.size() == 0) {
            return service;
        }
        // Only the first domain whose node code equals the service's is used. An address is kept
        // when its domain id as text equals multiRouteId and its state is exactly "enable".
        // Example: for route "2", (2,"enable") is kept, (3,"enable") is dropped and (2,"disable")
        // is dropped.
        for (HiNetDomain serviceNetDomain : netDomainList) {
            if(TextUtils.isEmpty(serviceNetDomain.getServiceNodeCode()) ||
                    !serviceNetDomain.getServiceNodeCode().equals(service.getServiceNodeCode())) {
                continue;
            }
            List<HiServiceAddress> addresses = new ArrayList<>();
            // A matching domain with a null address list leaves the service with an empty list,
            // not the original one.
            if(serviceNetDomain.getServiceAddresses() == null) {
                service.setServiceAddresses(addresses);
                return service;
            }
            for (HiServiceAddress serviceAddress : serviceNetDomain.getServiceAddresses()) {
                if(multiRouteId.equals(String.valueOf(serviceAddress.getDomainId()))){
                    if("enable".equals(serviceAddress.getState())) {
                        addresses.add(serviceAddress);
                    }
                }
            }
            service.setServiceAddresses(addresses);
            return service;
        }
        // If no domain matches the node code, the service keeps its original addresses.
        return service;
    }

    @Override
    public HiService queryServiceV2(boolean isNewProtocol, HiAccount account, boolean isEncrypt, String pathWayId, String type, boolean isUseECDH) {
        if (mCoreServiceApi == null) {
            HiErrorManager.setLastError("hi.core.server", 50335745, "core server address is null");
            return null;
        }
        if (account == null || TextUtils.isEmpty(pathWayId) || TextUtils.isEmpty(type)) {
            HiErrorManager.setLastError("hi.core.server", 50335745, "param is null");
            return null;
        }
        // These are the defaults for unencrypted lookups: no token yet, an empty SecuSID and no
        // agreement key.
        String appToken = null;
        String secuSID = "";
        String agreementKey = null;
        // The encrypted path repeats the key setup and three-step negotiation from
        // queryProxyedAddress, sharing the same mDhEncryptBean.
        if (isEncrypt) {
            if (isUseECDH) {
                synchronized (HiCoreServerProtocolDefault.class) {
                    if (mDhEncryptBean == null || !TextUtils.isEmpty(mDhEncryptBean.getDHP())) {
                        String publicKey = EncryptionUtil.generateECDHKey(415);
                        DHEncryptBean ecdhBean = new DHEncryptBean();
                        ecdhBean.setPublicKey(publicKey);
                        ecdhBean.setPrivateKey("");
                        ecdhBean.setDHP("");
                        ecdhBean.setDHG("");
                        mDhEncryptBean = ecdhBean;
                    }
                }
            } else {
                synchronized (HiCoreServerProtocolDefault.class) {
                    if (mDhEncryptBean == null || TextUtils.isEmpty(mDhEncryptBean.getDHP())) {
                        mDhEncryptBean = EncryptionUtil.generateDHKey();
                    }
                }
            }
            if(mDhEncryptBean == null) {
                HiLog.d(TAG, "generate DH key failed！");
                HiErrorManager.setLastError("hi.core.server", 50335751, "generate DH key failed");
                return null;
            }
            /**
             * 1.用户登录后，获取针对协商秘钥的CT值
             */
            String clientId = CLIENT_ID;
            clientId = clientId.substring(0, clientId.length() - 1);
            String ctForKeyNegotiation = requestClientToken(account, false, false, clientId + mDhEncryptBean.getPublicKey() + mDhEncryptBean.getDHP() + mDhEncryptBean.getDHG());
            if (TextUtils.isEmpty(ctForKeyNegotiation)) {
                HiLog.d(TAG, "request Token failed！");
                return null;
            }
            /**
             * 2.协商得到SecuSID
             */
            String isEedh = "0";
            if (isUseECDH) {
                isEedh = "1";
            }
            HiCoreServiceApiImpl.NegotiationResult negotiationResult = mCoreServiceApi.negotiationKey(
                    ctForKeyNegotiation, mDhEncryptBean.getDHP(), mDhEncryptBean.getDHG(), mDhEncryptBean.getPublicKey(), "AES128/CBC/PKCS5Padding", clientId, isEedh);
            if (negotiationResult == null) {
                HiLog.d(TAG, "negotiation key failed！");
                return null;
            }

            /**
             * 3.获取使用SecuSID的CT值
             */
            appToken = requestClientToken(account, false, false, negotiationResult.getSecuSID());
            if (TextUtils.isEmpty(appToken)) {
                HiLog.d(TAG, "request Token failed！");
                return null;
            }
            secuSID = negotiationResult.getSecuSID();
            agreementKey = negotiationResult.getPublicKey();
        }

        // Only unencrypted lookups reach this point with no token. The plain token is not checked
        // for emptiness before the query.
        if(appToken == null) {
            appToken = requestClientToken(account, false, false, null);
        }

        HiCoreServiceApiImpl.HiServiceV2 serviceV2;
        // The new protocol sends the account's multiRouteId and returns the server's result
        // without local filtering. The old protocol omits it and filters addresses below.
        if (isNewProtocol) {
            serviceV2 = mCoreServiceApi.queryServiceNew(appToken, secuSID, account.getMultiRouteId(), pathWayId, type);
        } else {
            serviceV2 = mCoreServiceApi.queryServiceV2(appToken, secuSID, pathWayId, type);
        }
        if (serviceV2 == null) {
            HiLog.d(TAG, "query Service failed！");
            return null;
        }
        List<HiServiceConfig> configs = serviceV2.getServiceConfigs();
        // Decryption runs only for encrypted lookups that returned both configs and a data key;
        // otherwise configs are returned exactly as sent.
        if (configs != null && configs.size() != 0 && !TextUtils.isEmpty(serviceV2.getSDataKey()) && isEncrypt) {
            DHShareKeyBean shareKeyBean;
            if (isUseECDH) {
                shareKeyBean = EncryptionUtil.generateECDHShareKey(agreementKey);
            } else {
                DHEncryptBean encryptBeanForUse = new DHEncryptBean();
                encryptBeanForUse.setPublicKey(agreementKey);
                encryptBeanForUse.setPrivateKey(mDhEncryptBean.getPrivateKey());
                encryptBeanForUse.setDHP(mDhEncryptBean.getDHP());
                encryptBeanForUse.setDHG(mDhEncryptBean.getDHG());
                shareKeyBean = EncryptionUtil.generateDHShareKey(encryptBeanForUse);
            }
            // A shared-key failure records the error but still returns the service with its
            // configs encrypted.
            if (shareKeyBean == null) {
                HiLog.d(TAG, "generate ShareKey failed！");
                HiErrorManager.setLastError("hi.core.server", 50335751, "generate ShareKey failed");
            } else {
                byte[] dataKey = CustomEncryptionUtil.dhDecryptDataKey(serviceV2.getSDataKey(), shareKeyBean.getShareKey(), shareKeyBean.getShareIv());
                if(dataKey != null) {
                    for (HiServiceConfig item : configs) {
                        if(item.isEncrypt()){
                            byte[] decryptResult = CustomEncryptionUtil.decryptConfig(item.getValue(), dataKey, shareKeyBean.getShareIv());
                            if(decryptResult == null) {
                                HiLog.d(TAG, "decrypt result is null.");
                                HiErrorManager.setLastError("hi.core.server", 50335751, "decrypt config failed");
                                break;
                            } else {
                                try {
                                    item.setValue(new String(decryptResult));
                                } catch (RuntimeException e) {
                                    e.printStackTrace();
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    HiLog.d(TAG, "decrypt dataKey failed！");
                    HiErrorManager.setLastError("hi.core.server", 50335751, "decrypt dataKey failed");
                }
            }
        }
        if (isNewProtocol) {
            return serviceV2;
        }
        // 若 isNewProtocol 为false 则返回对应MultiRouteId的serviceAddresses。
        String multiRouteId = account.getMultiRouteId();
        // The old protocol filters addresses locally with the same rules as queryService, using a
        // freshly requested token for the net-domain query.
        if (!"-1".equals(multiRouteId) && multiRouteId != null) {
            String netDomainToken = requestClientToken(account, false, false, null);
            List<HiNetDomain> netDomainList = mCoreServiceApi.queryNetdomains(netDomainToken, serviceV2.getServiceNodeCode());
            if (netDomainList != null && netDomainList.size() != 0) {
                for (HiNetDomain networkDomain : netDomainList) {
                    if (TextUtils.isEmpty(networkDomain.getServiceNodeCode()) ||
                            !networkDomain.getServiceNodeCode().equals(serviceV2.getServiceNodeCode())) {
                        continue;
                    }
                    List<HiServiceAddress> addresses = new ArrayList<>();
                    if (networkDomain.getServiceAddresses() == null) {
                        serviceV2.setServiceAddresses(addresses);
                        return serviceV2;
                    }
                    for (HiServiceAddress serviceAddress : networkDomain.getServiceAddresses()) {
                        if (multiRouteId.equals(String.valueOf(serviceAddress.getDomainId()))) {
                            if ("enable".equals(serviceAddress.getState())) {
                                addresses.add(serviceAddress);
                            }
                        }
                    }
                    serviceV2.setServiceAddresses(addresses);
                    return serviceV2;
                }
            }
        }
        return serviceV2;
    }


    @Override
    public String requestClientToken(HiAccount account, boolean addAccountIndex, boolean hasDec, String isCoreMsg) {
        // A missing CAS wrapper returns null, while a null or logged-out account returns "".
        // Callers test the result with TextUtils.isEmpty, so both count as failure.
        if(mCasServiceApi == null) {
            HiErrorManager.setLastError("hi.core.server", 50335745, "cas server address is null");
            return null;
        }
        if(account == null) {
            HiErrorManager.setLastError("hi.core.server", 50335745, "param is null");
            return "";
        }
        if (!account.isLogin()) {
            HiErrorManager.setLastError("hi.core.server", 50335746, "now is not login");
            return "";
        }
        // The index code is added only when addAccountIndex is true, and hasDec is sent as 1 or 0.
        // isCoreMsg is passed unchanged: null, the concatenated key text, or a SecuSID.
        String accountIndex = null;
        if (addAccountIndex) {
            accountIndex = account.getUserIndexCode();
        }
        return mCasServiceApi.applyCT(account.getCTGT(), accountIndex, hasDec ? 1 : 0, isCoreMsg);
    }

    @Override
    public String requestClientTokenV2(String casAddress, String ctgt, String isCoreMsg) {
        // The CAS wrapper must exist even though the request goes through a new wrapper built for
        // the given address.
        if(mCasServiceApi == null) {
            HiErrorManager.setLastError("hi.core.server", 50335745, "cas server address is null");
            return null;
        }
        if(TextUtils.isEmpty(casAddress) || TextUtils.isEmpty(ctgt)) {
            HiErrorManager.setLastError("hi.core.server", 50335745, "param is null");
            return "";
        }
        // A new wrapper is created on every call, so the stored CAS wrapper is never used to send
        // this request.
        HiCasServiceApiImpl casServiceApi = new HiCasServiceApiImpl(casAddress);
        return casServiceApi.applyCTV2(ctgt, isCoreMsg);
    }

    @Override
    public String requestClientToken(String casAddress, String ctgt, String userIndexCode, boolean addAccountIndex, boolean hasDec, String isCoreMsg) {
        if(mCasServiceApi == null) {
            HiErrorManager.setLastError("hi.core.server", 50335745, "cas server address is null");
            return null;
        }
        if(TextUtils.isEmpty(casAddress) || TextUtils.isEmpty(ctgt)) {
            HiErrorManager.setLastError("hi.core.server", 50335745, "param is null");
            return "";
        }
        HiCasServiceApiImpl casServiceApi = new HiCasServiceApiImpl(casAddress);
        String accountIndex = null;
        // The user index code is forwarded only when addAccountIndex is false; when it is true,
        // the index stays null.
        if(!addAccountIndex) {
            accountIndex = userIndexCode;
        }
        return casServiceApi.applyCT(ctgt, accountIndex, hasDec ? 1 : 0, isCoreMsg);
    }

    @Override
    public boolean isKeepAliveSuccess(int stateCode) {
        // Codes below 3, including negative ones, count as success. Example: 2 gives true and 3
        // gives false.
        return stateCode < 3;
    }
}
