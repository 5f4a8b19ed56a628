/*
 * Holds one node of an organisation tree, either a structural node or a person, along with a flag
 * that says whether the node is shown expanded. Instances are built empty, from a uuid and name
 * pair, from an OrgTree record or from a UserBean, and each constructor copies a different subset
 * of fields while the rest keep their Java defaults. No constructor fills children, level or
 * firstLetter, so callers set them afterwards. The expand flag starts false and is changed only
 * through setExpand.
 */
package com.os.soft.lztapp.bean;

import java.util.List;

public class CityOrgBean {

    private Long id;
    private String uuid; //扁平树uuid
    private String nodeName; //节点名称 (岗位名称)
    private String childType; //子节点的类型
    private Integer displayOrder;
    private String subNodes; //子节点
    private String nodeType; //节点类型
    private String parentUuid; //父节点UUID
    private String depName; //所属部门名称
    private String orgName; //所属机构名称
    private String jobName; //岗位名称

    // 人才信息
    private String personUuid; //用户账号
    private String profilePicture;
    /**
     * imActivation is a primitive int, so a bean built without a source value reports 0 rather
     * than null.
     */
    private int imActivation;

    private int level;
    /**
     * children is public and also reachable through getChildren and setChildren; since no
     * constructor creates the list, it stays null until a caller assigns one.
     */
    public List<CityOrgBean> children;

    //可见展开
    private boolean expand = false;

    /**
     * firstLetter is a public field with no accessor and is not set by any constructor here, so
     * whoever reads it must have assigned it first.
     */
    public String firstLetter;

    public String getChildType() {
        return childType;
    }

    public List<CityOrgBean> getChildren() {
        return children;
    }

    public String getDepName() {
        return depName;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public Long getId() {
        return id;
    }

    public int getImActivation() {
        return imActivation;
    }

    public String getJobName() {
        return jobName;
    }

    public int getLevel() {
        return level;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getNodeType() {
        return nodeType;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public String getPersonUuid() {
        return personUuid;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getSubNodes() {
        return subNodes;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public void setChildren(List<CityOrgBean> children) {
        this.children = children;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImActivation(int imActivation) {
        this.imActivation = imActivation;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public void setPersonUuid(String personUuid) {
        this.personUuid = personUuid;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setSubNodes(String subNodes) {
        this.subNodes = subNodes;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Only four fields appear under the label OrgTree, so two beans that differ only in other
        // fields, such as uuid or nodeType, print the same text.
        return "OrgTree{" +
                "id=" + id +
                ", nodeName='" + nodeName + '\'' +
                ", personUuid='" + personUuid + '\'' +
                ", depName='" + depName + '\'' +
                '}';
    }

    public CityOrgBean() {
    }

    /**
     * Copies nine fields from the OrgTree: nodeName, orgName, depName, profilePicture, nodeType,
     * jobName, personUuid, uuid and imActivation. id, childType, displayOrder, subNodes,
     * parentUuid, level, children and firstLetter keep their defaults.
     */
    public CityOrgBean(OrgTree bean) {
        this.nodeName = bean.getNodeName();
        this.orgName = bean.getOrgName();
        this.depName = bean.getDepName();
        this.profilePicture = bean.getProfilePicture();
        this.nodeType = bean.getNodeType();
        this.jobName = bean.getJobName();
        this.personUuid = bean.getPersonUuid();
        this.uuid = bean.getUuid();
        this.imActivation = bean.getImActivation();
    }

    /**
     * Sets only uuid and nodeName, and every other field keeps its default, including a null
     * personUuid and a null nodeType.
     */
    public CityOrgBean(String uuid, String nodeName) {
        this.nodeName = nodeName;
        this.uuid = uuid;
    }

    /**
     * Turns a user into a person node by putting the person's name into nodeName, so nodeName
     * holds a node name for other beans and a person's name for these. uuid and nodeType stay null
     * here, which is unlike beans built from an OrgTree.
     */
    public CityOrgBean(UserBean bean) {
        this.nodeName = bean.getPersonName();
        this.depName = bean.getDepName();
        this.orgName = bean.getOrgName();
        this.personUuid = bean.getPersonUuid();
        this.profilePicture = bean.getProfilePicture();
        this.jobName = bean.getJobName();
        this.imActivation = bean.getImActivation();
    }
}
