/*
 * A product licence of the platform: expiry, maintenance expiry, trial flag and features.
 */
package hik.common.hi.core.server.client.main.entity;

import java.util.List;

public class HiLicense {
    private String expireDate;
    private String maintenanceExpire;
    private boolean trial;
    private List<HiLicenceFeature> features;

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getMaintenanceExpire() {
        return maintenanceExpire;
    }

    public void setMaintenanceExpire(String maintenanceExpire) {
        this.maintenanceExpire = maintenanceExpire;
    }

    public boolean isTrial() {
        return trial;
    }

    public void setTrial(boolean trial) {
        this.trial = trial;
    }

    public List<HiLicenceFeature> getFeatures() {
        return features;
    }

    public void setFeatures(List<HiLicenceFeature> features) {
        this.features = features;
    }
}
