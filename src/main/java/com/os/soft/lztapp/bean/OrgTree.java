/*
 * Node of an organization tree that can carry unit data such as nodeType and depName as well as
 * person data such as personUuid and jobName. Sub-nodes are held in children, so a whole tree is
 * reached by walking those lists from a root. Besides the empty constructor, three constructors
 * build a node from another node, from a uuid and name pair, or from a UserBean, and each fills
 * only part of the fields. isAdded is a per-node mark changed through setAdded, and applyType
 * starts at 1 on every node.
 */
package com.os.soft.lztapp.bean;

import java.util.List;

/**
 * 组织树
 */


public class OrgTree {
    /**
     * Public boxed Long, null until assigned; no constructor sets it.
     */
    public Long addTime/* 添加时间 */;
    /**
     * 类别名称
     */
    private String childType;
    /**
     * Public and null until assigned, so code walking the tree must allow a null list as well as
     * an empty one.
     */
    public List<OrgTree> children;
    private Integer displayOrder;
    private Long id;
    /**
     * im激活标志
     */
    private int imActivation;

    /**
     * 工作岗位名称
     */
    private String jobName;

    /**
     * 节点名称
     */
    private String nodeName;
    /**
     * 节点类型
     */
    private String nodeType;
    /**
     * 组织名称
     */
    private String orgName;
    /**
     * 父节点的id
     */
    private String parentUuid;
    /**
     * 人员id
     */
    private String personUuid;
    /**
     * 头像URL
     */
    private String profilePicture;
    private String subNodes;
    private String uuid;
    private String depName;
    private boolean isAdded;
    /**
     * Every constructor leaves this at 1, including the copy constructor, so a copy does not keep
     * the source's value.
     */
    public int applyType = 1;

    /**
     * Never computed here; it stays null unless some caller assigns it.
     */
    public String firstLetter;

    public String getChildType() {
        return this.childType;
    }

    public List<OrgTree> getChildren() {
        return this.children;
    }

    public String getDepName() {
        return this.depName;
    }

    public Integer getDisplayOrder() {
        return this.displayOrder;
    }

    public String getFirstLetter() {
        return this.firstLetter;
    }

    public Long getId() {
        return this.id;
    }

    public int getImActivation() {
        return this.imActivation;
    }

    public String getJobName() {
        return this.jobName;
    }

    public String getNodeName() {
        return this.nodeName;
    }

    public String getNodeType() {
        return this.nodeType;
    }

    public String getOrgName() {
        return this.depName;
    }

    public String getParentUuid() {
        return this.parentUuid;
    }

    public String getPersonUuid() {
        return this.personUuid;
    }

    public String getProfilePicture() {
        return this.profilePicture;
    }

    public String getSubNodes() {
        return this.subNodes;
    }

    public String getUuid() {
        return this.uuid;
    }

    /**
     * Plain per-node flag; changing it does not touch children or the parent.
     */
    public boolean isAdded() {
        return this.isAdded;
    }

    public void setAdded(boolean b) {
        isAdded = b;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public void setChildren(List<OrgTree> children) {
        this.children = children;
    }

    public void setDepName(String orgName) {
        this.depName = orgName;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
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

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public void setOrgName(String orgName) {
        this.depName = orgName;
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

    /**
     * Prints only id, nodeName, personUuid and depName.
     */
    @Override
    public String toString() {
        return "OrgTree{" +
                "id=" + id +
                ", nodeName='" + nodeName + '\'' +
                ", personUuid='" + personUuid + '\'' +
                ", depName='" + depName + '\'' +
                '}';
    }

    public OrgTree() {

    }

    /**
     * Copies the name fields, avatar, node type, job, person id, uuid and activation flag. id,
     * children, parentUuid, displayOrder, isAdded, addTime, childType, subNodes and firstLetter
     * keep their defaults, so the copy has no children. A null argument throws
     * NullPointerException on the first field read.
     */
    public OrgTree(OrgTree person) {
        this.nodeName = person.nodeName;
        this.orgName = person.orgName;
        this.depName = person.depName;
        this.profilePicture = person.profilePicture;
        this.nodeType = person.nodeType;
        this.jobName = person.jobName;
        this.personUuid = person.personUuid;
        this.uuid = person.uuid;
        this.imActivation = person.imActivation;
    }

    /**
     * Sets only uuid and nodeName; every other field keeps its default.
     */
    public OrgTree(String uuid, String nodeName) {
        this.nodeName = nodeName;
        this.uuid = uuid;
    }

    /**
     * Maps the UserBean's person name to nodeName and copies its department, org, person id,
     * avatar, job and activation values. uuid is not set, so getUuid returns null on the result
     * while getPersonUuid is filled.
     */
    public OrgTree(UserBean person) {
        this.nodeName = person.getPersonName();
        this.depName = person.getDepName();
        this.orgName = person.getOrgName();
        this.personUuid = person.getPersonUuid();
        this.profilePicture = person.getProfilePicture();
        this.jobName = person.getJobName();
        this.imActivation = person.getImActivation();
    }
}
