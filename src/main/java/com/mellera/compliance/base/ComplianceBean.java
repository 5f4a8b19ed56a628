/*
 * Data holder for a title, content, covered permissions and rule links. Both lists start out
 * empty.
 */
package com.mellera.compliance.base;

import java.util.ArrayList;
import java.util.List;

public class ComplianceBean {


    public String title;
    public List<PermissionPower> permissionPower = new ArrayList<>();
    public List<RuleBean> ruleBeanList = new ArrayList<>();
    public String content;
}
