/*
 * Wraps the Retrofit interface HiCoreServiceApi in blocking calls that negotiate a session key and
 * look up menus, network domains, products, routes and service addresses, turning each response
 * into client entities. Every method takes the same path: it returns null when no Retrofit
 * instance could be built, runs the call synchronously with execute(), and unwraps the body with
 * getResponseBody. If the body carries no data block, it records the server's code and message
 * through HiErrorManager before returning null. Values the server sends outside the body are read
 * from the SecuSID and SecuDK response headers and attached to the results.
 */
package hik.common.hi.core.server.client.main.protocol;

import hik.common.hi.framework.log.HiLog;

import hik.common.hi.core.server.client.main.entity.HiNetDomain;
import hik.common.hi.core.server.client.main.entity.HiProductInfo;
import hik.common.hi.core.server.client.main.entity.HiRoute;
import hik.common.hi.core.server.client.main.entity.HiService;
import hik.common.hi.core.server.client.main.entity.HiServiceAddress;
import hik.common.hi.core.server.client.main.entity.HiServiceConfig;
import hik.common.hi.core.server.client.main.entity.HiServiceList;
import hik.common.hi.core.server.client.main.entity.HiServiceMenu;
import hik.common.hi.core.server.client.main.entity.HiServiceNode;
import hik.common.hi.core.server.client.main.entity.HiServiceParam;
import hik.common.hi.core.server.client.main.entity.request.NegotiationRequest;
import hik.common.hi.core.server.client.main.entity.request.QueryServiceNewRequest;
import hik.common.hi.core.server.client.main.entity.response.NegotiationResponse;
import hik.common.hi.core.server.client.main.entity.response.QueryMenuResponse;
import hik.common.hi.core.server.client.main.entity.response.QueryNetDomainsResponse;
import hik.common.hi.core.server.client.main.entity.response.QueryProductsResponse;
import hik.common.hi.core.server.client.main.entity.response.QueryRoutesInfoResponse;
import hik.common.hi.core.server.client.main.entity.response.QueryServiceNewResponse;
import hik.common.hi.core.server.client.main.entity.response.QueryServiceResponse;
import hik.common.hi.core.server.client.main.utils.RetrofitUtils;
import hik.common.hi.framework.manager.HiErrorManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class HiCoreServiceApiImpl extends HiBaseApiImpl {
    /**
     * Stays null when RetrofitUtils yields no Retrofit for the base URL; every query checks it
     * first and returns null, so an unusable URL shows up as null results rather than as an
     * exception.
     */
    private HiCoreServiceApi mApi;

    private static final String TAG = "HiLoginApiImplDefault";

    /**
     * Header names read from the raw responses: the negotiation returns its session id in SecuSID,
     * and the three HiServiceV2 queries return a data key in SecuDK that is stored on each result.
     */
    private static final String SECU_SID_HEAEDER = "SecuSID";
    private static final String SECU_DK_HEADER = "SecuDK";

    /**
     * Holds the negotiation outcome: the public key, AES parameter and expiry come from the body,
     * while the session id comes from a header. As a non-static inner class it can only be created
     * through an enclosing instance, which negotiationKey provides.
     */
    public class NegotiationResult{
        private String mSecuSID;
        private String mPublicKey;
        private String mAESParam;
        private long mExpireTime;

        public String getAESParam() {
            return mAESParam;
        }

        public long getExpireTime() {
            return mExpireTime;
        }

        public String getPublicKey() {
            return mPublicKey;
        }

        public String getSecuSID() {
            return mSecuSID;
        }

        public void setAESParam(String mAESParam) {
            this.mAESParam = mAESParam;
        }

        public void setExpireTime(long mExpireTime) {
            this.mExpireTime = mExpireTime;
        }

        public void setPublicKey(String mPublicKey) {
            this.mPublicKey = mPublicKey;
        }

        public void setSecuSID(String mSecuSID) {
            this.mSecuSID = mSecuSID;
        }
    }

    /**
     * HiService plus the SDataKey taken from the SecuDK header; it stays null when the response
     * had no such header.
     */
    public class HiServiceV2 extends HiService{
        private String mSDataKey = null;

        public String getSDataKey() {
            return mSDataKey;
        }

        public void setSDataKey(String mSDataKey) {
            this.mSDataKey = mSDataKey;
        }
    }


    /**
     * getRetrofit is asked twice with the same URL; if it returns null, mApi stays null and every
     * method below returns null without sending a request.
     */
    public HiCoreServiceApiImpl(String baseUrl){
        if(RetrofitUtils.getRetrofit(baseUrl) != null){
            mApi = RetrofitUtils.getRetrofit(baseUrl).create(HiCoreServiceApi.class);
        }
    }

    /**
     * Sends the client's key-exchange parameters (p, g, public key, supported AES modes, curve
     * type and any existing session id) and returns the server's side. It returns null on a
     * missing client, an empty body, missing data or an I/O failure. Only the missing-data case
     * sets a last error from the body's code and message; I/O failures go to
     * dealWithConnectFailedEvent.
     */
    public NegotiationResult negotiationKey(String clientToken, String p, String g, String publicKey, String AESSupports, String secuSID, String curveType) {

        NegotiationRequest negotiationRequest = new NegotiationRequest();
        negotiationRequest.setPublicKey(publicKey);
        negotiationRequest.setP(p);
        negotiationRequest.setG(g);
        negotiationRequest.setAESSupports(AESSupports);
        negotiationRequest.setSecuSID(secuSID);
        negotiationRequest.setCurveType(curveType);

        if(mApi == null){
            return null;
        }

        Call<NegotiationResponse> call = mApi.negotiationKey(clientToken,negotiationRequest);

        try {
            Response<NegotiationResponse> response = call.execute();
            NegotiationResponse body = getResponseBody(response);
            if(body == null){
                HiLog.d(TAG,"query service failed！");
                return null;
            }

            if(body.data == null){
                HiLog.d(TAG,"body data is null");
                HiErrorManager.setLastError(getError(parseIntByCode(body.code),body.msg));
                return null;
            }

            // The session id is taken from the SecuSID header, not the body, so a response without
            // that header yields a result whose getSecuSID() is null.
            String serviceResult = null;
            if(response.headers() != null){
                serviceResult = response.headers().get(SECU_SID_HEAEDER);
            }

            HiLog.d(TAG,"negotiationKey success ");

            NegotiationResult negotiationResult = new NegotiationResult();
            negotiationResult.setPublicKey(body.data.mPublicKey);
            negotiationResult.setAESParam(body.data.mAESParam);
            negotiationResult.setExpireTime(body.data.mExpireTime);
            negotiationResult.setSecuSID(serviceResult);

            return negotiationResult;
        } catch (IOException e) {
            dealWithConnectFailedEvent(e);
            return null;
        }
    }

    /**
     * Copies the menu items in body.data.list into a new list. A present data block with a null
     * list gives an empty list, whereas a missing data block gives null with the last error set.
     */
    public List<HiServiceMenu> queryMenu(String clientToken, int menuType, String type, String domainId){
        if(mApi == null){
            return null;
        }

        Call<QueryMenuResponse> call = mApi.queryMenu(clientToken,menuType,type, domainId);
        try {
            Response<QueryMenuResponse> response = call.execute();
            QueryMenuResponse body = getResponseBody(response);
            if(body == null){
                HiLog.d(TAG,"query menu failed！");
                return null;
            }

            if(body.data == null){
                HiLog.d(TAG,"body data is null");
                HiErrorManager.setLastError(getError(parseIntByCode(body.code),body.msg));
                return null;
            }

            List<HiServiceMenu> serviceMenuList = new ArrayList<>();
            if(body.data.list != null){
                for(HiServiceMenu serviceMenu : body.data.list){
                    serviceMenuList.add(serviceMenu);
                }
            }

            return serviceMenuList;
        } catch (IOException e) {
            dealWithConnectFailedEvent(e);
            return null;
        }
    }

    public List<HiNetDomain> queryNetdomains(String clientToken, String productId) {
        if(mApi == null){
            return null;
        }

        Call<QueryNetDomainsResponse> call = mApi.queryNetdomains(clientToken, productId);
        try {
            Response<QueryNetDomainsResponse> execute = call.execute();
            QueryNetDomainsResponse body = getResponseBody(execute);
            if(body == null){
                HiLog.d(TAG,"query service failed！");
                return null;
            }

			if(body.data == null){
                HiLog.d(TAG,"body data is null");
                HiErrorManager.setLastError(getError(parseIntByCode(body.code),body.msg));
                return null;
            }

            // Each domain is rebuilt as a new HiNetDomain carrying only its node code and its
            // service addresses, copied into a fresh list that is empty when absent; no other
            // fields of the response objects reach the caller.
            List<HiNetDomain> netDomains = new ArrayList<>();
            if(body.data.list != null){
                for(HiNetDomain netDomain : body.data.list) {
                    HiNetDomain tmp = new HiNetDomain();

                    List<HiServiceAddress> serviceAddresses = new ArrayList<>();
                    if(netDomain.getServiceAddresses() != null) {
                        serviceAddresses.addAll(netDomain.getServiceAddresses());
                    }
                    tmp.setServiceAddresses(serviceAddresses);
                    tmp.setServiceNodeCode(netDomain.getServiceNodeCode());
				
                    netDomains.add(tmp);
                }
            }
			
            return netDomains;

        } catch (IOException e) {
            dealWithConnectFailedEvent(e);
            return null;
        }
    }

    /**
     * Returns body.data.list itself, not a copy, so the result can be null even when data is
     * present. Unlike most queries here, an IOException is only printed and not passed to
     * dealWithConnectFailedEvent, and the method falls through to return null.
     */
    public List<HiProductInfo> queryProducts(String clientToken) {
        if (mApi == null) {
            return null;
        }

        Call<QueryProductsResponse> call = mApi.queryProducts(clientToken);
        try {
            Response<QueryProductsResponse> execute = call.execute();
            QueryProductsResponse body = getResponseBody(execute);
            if (body == null) {
                HiLog.d(TAG, "query service failed！");
                return null;
            }

            if (body.data == null) {
                HiLog.d(TAG, "body data is null");
                HiErrorManager.setLastError(getError(parseIntByCode(body.code), body.msg));
                return null;
            }

            return body.data.list;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same shape as queryProducts: the route list is returned as received and I/O errors are only
     * printed. Its messages go through HiLog.e instead of HiLog.d.
     */
    public List<HiRoute> queryRoutesInfo(String clientToken){
        if(mApi == null){
            return null;
        }

        Call<QueryRoutesInfoResponse> call = mApi.queryRoutesInfo(clientToken);
        try {
            Response<QueryRoutesInfoResponse> execute = call.execute();
            QueryRoutesInfoResponse body = getResponseBody(execute);
            if(body == null){
                HiLog.e(TAG,"queryRoutesInfo :: query service failed！");
                return null;
            }

            if(body.data == null){
                HiLog.e(TAG,"queryRoutesInfo :: body data is null");
                HiErrorManager.setLastError(getError(parseIntByCode(body.code),body.msg));
                return null;
            }

            return body.data.list;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a plain HiService from the single record in body.data. Addresses are copied when
     * present, and configs are copied only inside that branch, so a response without addresses
     * leaves neither list set. An IllegalArgumentException raised inside the try is printed and
     * turned into null.
     */
    public HiService queryService(String clientToken, String componentId, String serviceType) {
        if(mApi == null){
            return null;
        }

        Call<QueryServiceResponse> call = mApi.queryService(clientToken, componentId, serviceType);
        try {
            Response<QueryServiceResponse> response = call.execute();
            QueryServiceResponse body = getResponseBody(response);
            if(body == null){
                HiLog.d(TAG,"query service failed！");
                return null;
            }

            if(body.data == null){
                HiLog.d(TAG,"body data is null");
                HiErrorManager.setLastError(getError(parseIntByCode(body.code),body.msg));
                return null;
            }

            HiService service = new HiService();
            service.setServiceNodeCode(body.data.serviceNodeCode);
            service.setComponentId(body.data.componentId);
            service.setComponentVersion(body.data.componentVersion);
            service.setServiceType(body.data.serviceType);

            if(body.data.address != null){
                List<HiServiceAddress> serviceAddresses = new ArrayList<>();
                serviceAddresses.addAll(body.data.address);
                service.setServiceAddresses(serviceAddresses);

                if(body.data.configs != null){
                    ArrayList<HiServiceConfig> configs = new ArrayList<>();
                    configs.addAll(body.data.configs);
                    service.setServiceConfigs(configs);
                }
            }
            return service;
        } catch (IOException e) {
            dealWithConnectFailedEvent(e);
            return null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same mapping as queryService, sent with an extra version argument. It returns a HiServiceV2
     * whose data key is the SecuDK header.
     */
    public HiServiceV2 queryServiceV2(String clientToken, String componentId, String version, String serviceType) {
        if(mApi == null){
            return null;
        }

        Call<QueryServiceResponse> call = mApi.queryServiceV2(clientToken, componentId, version, serviceType);
        try {
            Response<QueryServiceResponse> response = call.execute();
            QueryServiceResponse body = getResponseBody(response);
            if(body == null){
                HiLog.d(TAG,"query service failed！");
                return null;
            }

            if(body.data == null){
                HiLog.d(TAG,"body data is null");
                HiErrorManager.setLastError(getError(parseIntByCode(body.code),body.msg));
                return null;
            }

            String serviceResult = null;
            if(response.headers() != null){
                serviceResult = response.headers().get(SECU_DK_HEADER);
            }

            HiServiceV2 service = new HiServiceV2();

            service.setSDataKey(serviceResult);
            service.setServiceNodeCode(body.data.serviceNodeCode);
            service.setComponentId(body.data.componentId);
            service.setComponentVersion(body.data.componentVersion);
            service.setServiceType(body.data.serviceType);

            if(body.data.address != null){
                List<HiServiceAddress> serviceAddresses = new ArrayList<>();
                serviceAddresses.addAll(body.data.address);
                service.setServiceAddresses(serviceAddresses);

                if(body.data.configs != null){
                    ArrayList<HiServiceConfig> configs = new ArrayList<>();
                    configs.addAll(body.data.configs);
                    service.setServiceConfigs(configs);
                }
            }
            return service;
        } catch (IOException e) {
            dealWithConnectFailedEvent(e);
            return null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Asks the batch endpoint for exactly one service (the given component and type, with an empty
     * node code) and maps only the first service and its first node. A missing client records a
     * last error here, unlike the older queries. If the list is empty or its first entry is null,
     * the returned HiServiceV2 holds only the data key.
     */
    public HiServiceV2 queryServiceNew(String clientToken, String secuSid, String domainId, String componentId, String serviceType) {
        if (mApi == null) {
            HiErrorManager.setLastError("hi.core.server", 50335745, "queryService v1.3.0 mApi is null");
            return null;
        }

        List<HiServiceParam> list = new ArrayList<HiServiceParam>();
        HiServiceParam serviceParam = new HiServiceParam();
        serviceParam.setComponentId(componentId);
        serviceParam.setServiceType(serviceType);
        serviceParam.setServiceNodeCode("");
        list.add(serviceParam);

        QueryServiceNewRequest queryServiceRequestNew = new QueryServiceNewRequest();
        queryServiceRequestNew.setDomainId(domainId);
        queryServiceRequestNew.setServices(list);

        Call<QueryServiceNewResponse> call = mApi.queryServiceNew(clientToken, secuSid, queryServiceRequestNew);
        try {
            Response<QueryServiceNewResponse> response = call.execute();
            QueryServiceNewResponse body = getResponseBody(response);

            if (body == null) {
                HiLog.d(TAG, "query v1.3.0 service failed！");
                return null;
            }
            if (body.data == null) {
                HiLog.d(TAG, "v1.3.0 body data is null");
                HiErrorManager
                        .setLastError(getError(parseIntByCode(body.code), body.msg));
                return null;
            }

            String serviceResult = null;
            if(response.headers() != null){
                serviceResult = response.headers().get(SECU_DK_HEADER);
            }

            List<HiServiceAddress> serviceAddresses = new ArrayList<HiServiceAddress>();
            ArrayList<HiServiceConfig> configs = new ArrayList<HiServiceConfig>();
            HiServiceV2 service = new HiServiceV2();
            service.setSDataKey(serviceResult);

            // Only index 0 is read at both levels, so any further services or nodes in the
            // response are ignored; queryProxyedAddress is the variant that keeps them all.
            if (body.data.list != null && body.data.list.size() > 0) {
                HiServiceList valObj = body.data.list.get(0);
                if (valObj != null) {
                    service.setComponentId(valObj.getComponentId());
                    service.setComponentVersion(valObj.getComponentVersion());
                    service.setServiceType(valObj.getServiceType());

                    List<HiServiceNode> nodes = valObj.getServiceNodes();
                    if (nodes != null && nodes.size() > 0) {
                        HiServiceNode node = nodes.get(0);
                        if (node != null) {
                            service.setServiceNodeCode(node.getServiceNodeCode());
                            // The node's own address list is assigned as it is, not copied, and
                            // replaces the empty list created above.
                            serviceAddresses = node.getServiceNodeAddress();
                        }
                        if(node != null && node.getConfigs() != null){
                            configs.addAll(node.getConfigs());
                        }
                    }
                    // Both setters run whenever the first service is non-null, so configs is at
                    // least an empty list; they are skipped when that service is null.
                    service.setServiceConfigs(configs);
                    service.setServiceAddresses(serviceAddresses);
                }
            }
            return service;

        } catch (IOException e) {
            dealWithConnectFailedEvent(e);
            return null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes comma-separated component ids, service types and node codes that are matched by
     * position, and sends them in one batch request. The answer is flattened into one HiServiceV2
     * per returned node. Null arguments count as empty strings, and a count mismatch sets a last
     * error and returns null before any request is made.
     */
    public List<HiServiceV2> queryProxyedAddress(String clientToken, String secuSid, String domainId, String componentIds, String serviceTypes, String serviceNodeCodes) {
        if (mApi == null) {
            HiErrorManager.setLastError("hi.core.server", 50335745, "queryService v1.3.0 mApi is null");
            return null;
        }

        if (null == serviceTypes) {
            serviceTypes = "";
        }
        if (null == serviceNodeCodes) {
            serviceNodeCodes = "";
        }
        if (null == componentIds) {
            componentIds = "";
        }

        // Padding each comma with spaces keeps empty entries from being dropped, since
        // String.split removes trailing empty strings; trim() strips the padding later. For
        // example, "t1," becomes "t1 , " and splits into two entries instead of one. With ids
        // "c1,c2" and node codes ",", all three arrays then have length 2, and the second param
        // gets type "".
        componentIds = componentIds.replace(",", " , ");
        serviceTypes = serviceTypes.replace(",", " , ");
        serviceNodeCodes = serviceNodeCodes.replace(",", " , ");
        String[] componentIdList = componentIds.split(",");
        String[] serviceTypeList = serviceTypes.split(",");
        String[] serviceNodeCodeList = serviceNodeCodes.split(",");

        if (componentIdList.length != serviceTypeList.length || componentIdList.length != serviceNodeCodeList.length) {
            HiErrorManager.setLastError("hi.core.server", 50335745,
                    "queryProxyedAddress componentId and serviceType and serviceNodeCode must have same length.");
            return null;
        }

        List<HiServiceParam> list = new ArrayList<HiServiceParam>();
        // Builds one HiServiceParam per position, trimming away the padding added above; three
        // null or empty inputs still send one param made of empty strings.
        for (int i = 0; i < componentIdList.length; i++) {
            HiServiceParam serviceParam = new HiServiceParam();
            serviceParam.setComponentId(componentIdList[i].trim());
            serviceParam.setServiceType(serviceTypeList[i].trim());
            serviceParam.setServiceNodeCode(serviceNodeCodeList[i].trim());
            list.add(serviceParam);
        }

        QueryServiceNewRequest queryServiceRequestNew = new QueryServiceNewRequest();
        queryServiceRequestNew.setDomainId(domainId);
        queryServiceRequestNew.setServices(list);

        Call<QueryServiceNewResponse> call = mApi.queryServiceNew(clientToken, secuSid, queryServiceRequestNew);
        try {
            Response<QueryServiceNewResponse> response = call.execute();
            QueryServiceNewResponse body = getResponseBody(response);

            if (body == null) {
                HiLog.d(TAG, "query v1.3.0 service failed！");
                return null;
            }

            if (body.data == null) {
                HiLog.d(TAG, "v1.3.0 body data is null");
                HiErrorManager.setLastError(getError(parseIntByCode(body.code), body.msg));
                return null;
            }

            String serviceResult = null;
            if (response.headers() != null) {
                serviceResult = response.headers().get(SECU_DK_HEADER);
            }

            List<HiServiceV2> serviceList = new ArrayList<>();

            if (body.data.list != null && body.data.list.size() > 0) {
                // Null services, services without nodes and null nodes are skipped, so the result
                // can be empty but is never null once data is present. Every node yields its own
                // entry that repeats its service's id, version and type, and all entries share the
                // one SecuDK value.
                for (HiServiceList serviceItem : body.data.list) {
                    if (null == serviceItem) {
                        continue;
                    }
                    List<HiServiceNode> nodes = serviceItem.getServiceNodes();
                    if (nodes == null || nodes.size() <= 0) {
                        continue;
                    }
                    for (HiServiceNode nodeItem : nodes) {
                        if (null == nodeItem) {
                            continue;
                        }
                        List<HiServiceAddress> serviceAddresses = new ArrayList<HiServiceAddress>();
                        List<HiServiceConfig> configs = new ArrayList<HiServiceConfig>();
                        HiServiceV2 service = new HiServiceV2();

                        service.setSDataKey(serviceResult);
                        service.setComponentId(serviceItem.getComponentId());
                        service.setComponentVersion(serviceItem.getComponentVersion());
                        service.setServiceType(serviceItem.getServiceType());

                        service.setServiceNodeCode(nodeItem.getServiceNodeCode());
                        // Copies into new lists so the entries don't share the response objects'
                        // lists, and uses empty lists where the node has null ones.
                        serviceAddresses =
                                null == nodeItem.getServiceNodeAddress() ? (new ArrayList<HiServiceAddress>())
                                        : new ArrayList<HiServiceAddress>(nodeItem.getServiceNodeAddress());

                        configs = null == nodeItem.getConfigs() ? (new ArrayList<HiServiceConfig>())
                                : new ArrayList<HiServiceConfig>(nodeItem.getConfigs());
                        service.setServiceConfigs(configs);
                        service.setServiceAddresses(serviceAddresses);
                        serviceList.add(service);
                    }
                }
            }

            return serviceList;

        } catch (IOException e) {
            dealWithConnectFailedEvent(e);
            return null;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }

    }
}
