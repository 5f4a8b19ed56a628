// Stand-in for HMS update info: the store's record of a newer version (never produced here: no app store).
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
    public String version;
}
