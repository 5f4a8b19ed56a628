/*
 * The licence of a component as the platform's licence service reports it: its expiry date and
 * the features it grants.
 */
package com.selnedex.common.network.rsp;

import java.util.List;

public class LicenseInfo {
    private String expireDate;
    private List<Feature> features;

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }

    /** One licensed feature: its code and whether the licence grants it. */
    public static class Feature {
        private String code;
        private boolean authorized;

        public String getCode() {
            return code;
        }

        public boolean isAuthorized() {
            return authorized;
        }
    }
}
