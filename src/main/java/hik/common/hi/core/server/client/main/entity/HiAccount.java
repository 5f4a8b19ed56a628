/*
 * The account the host is logged in with: its platform and core/CAS addresses, session ticket
 * (CTGT), user and route.
 */
package hik.common.hi.core.server.client.main.entity;

public class HiAccount {
    private boolean login;
    private String accountName;
    private String platformAddress;
    private String coreAddress;
    private String casAddress;
    private String CTGT;
    private String userIndexCode;
    private String multiRouteId;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getPlatformAddress() {
        return platformAddress;
    }

    public void setPlatformAddress(String platformAddress) {
        this.platformAddress = platformAddress;
    }

    public String getCoreAddress() {
        return coreAddress;
    }

    public void setCoreAddress(String coreAddress) {
        this.coreAddress = coreAddress;
    }

    public String getCasAddress() {
        return casAddress;
    }

    public void setCasAddress(String casAddress) {
        this.casAddress = casAddress;
    }

    public String getCTGT() {
        return CTGT;
    }

    public void setCTGT(String CTGT) {
        this.CTGT = CTGT;
    }

    public String getUserIndexCode() {
        return userIndexCode;
    }

    public void setUserIndexCode(String userIndexCode) {
        this.userIndexCode = userIndexCode;
    }

    public String getMultiRouteId() {
        return multiRouteId;
    }

    public void setMultiRouteId(String multiRouteId) {
        this.multiRouteId = multiRouteId;
    }

    public void copy(HiAccount other) {
        login = other.login;
        accountName = other.accountName;
        platformAddress = other.platformAddress;
        coreAddress = other.coreAddress;
        casAddress = other.casAddress;
        CTGT = other.CTGT;
        userIndexCode = other.userIndexCode;
        multiRouteId = other.multiRouteId;
    }

    public void clear() {
        copy(new HiAccount());
    }
}
