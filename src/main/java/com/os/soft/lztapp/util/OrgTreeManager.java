/*
 * Searches and reshapes an organisation tree of OrgTree nodes, where ACCOUNT nodes are people and
 * nodes of any other type are groups with children. The two find methods search depth first and
 * return the first match in pre-order; dealOrgTree rewrites the tree in place so groups get a
 * child list and a childType; the key searches filter people by a substring of their name.
 */
package com.os.soft.lztapp.util;

import android.text.TextUtils;

import com.os.soft.lztapp.bean.OrgTree;
import com.xuexiang.xui.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class OrgTreeManager {


    /**
     * 根据personid查找节点
     */
    public static OrgTree findOrgNodeByPesonId(OrgTree orgTree, String personID) {
        if (TextUtils.isEmpty(personID)) {
            return null;
        }

        if (personID.equals(orgTree.getPersonUuid())) {
            return orgTree;
        }

        if (orgTree.getChildren() == null) {
            return null;
        }

        for (OrgTree child : orgTree.getChildren()) {
            if (personID.equals(child.getPersonUuid())) {
                return child;
            }

            OrgTree ret = findOrgNodeByPesonId(child, personID);
            if (ret != null) {
                return ret;
            }
        }
        return null;
    }

    /**
     * 根据uuid查找节点
     */
    public static OrgTree findOrgNode(OrgTree orgTree, String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }

        if (uuid.equals(orgTree.getUuid())) {
            return orgTree;
        }

        if (orgTree.getChildren() == null) {
            return null;
        }

        for (OrgTree child : orgTree.getChildren()) {
            if (child.getUuid().equals(uuid)) {
                return child;
            }

            OrgTree ret = findOrgNode(child, uuid);
            if (ret != null) {
                return ret;
            }
        }
        return null;
    }

    /**
     * 处理orgtree
     * 1 若无子，则添加空list
     * 2 组织节点若和人员节点混杂，人员节点统一放入一个名为"组织名+领导"的组织节点，排在其他组织节点之前
     *
     * @param org
     */
    public static void dealOrgTree(OrgTree org) {

        if (org.getChildren() == null) {
            org.setChildren(new ArrayList<>());
            return;
        }

        //将org与account分出来

        List<OrgTree> orgChildList = new ArrayList<>();
        List<OrgTree> perChildList = new ArrayList<>();

        for (OrgTree child : org.getChildren()) {

            if (child.getNodeType().equals("ACCOUNT")) {
                perChildList.add(child);
            } else {
                // Group children are normalised before they are re-added, so one call processes
                // the whole subtree.
                dealOrgTree(child);
                orgChildList.add(child);
            }
        }

        //处理，若有org，则添加account为领导
        org.getChildren().clear();

        if (!CollectionUtils.isEmpty(orgChildList)) {
            if (!CollectionUtils.isEmpty(perChildList)) {
                OrgTree nChild = new OrgTree(org.getUuid() + "_div", org.getNodeName() + "领导");
                nChild.setChildren(new ArrayList<>());
                nChild.setNodeType("ORG");
                nChild.setChildType("ACCOUNT");
                nChild.getChildren().addAll(perChildList);
                org.getChildren().add(nChild);
            }
            org.getChildren().addAll(orgChildList);
            org.setChildType("ORG");

        } else {
            org.setChildType("ACCOUNT");
            org.getChildren().addAll(perChildList);
        }
    }


    /**
     * 根据key查找所有人
     */
    public static List<OrgTree> findPersonListByKey(OrgTree orgTree, String key) {
        List<OrgTree> retList = new ArrayList<>();

        if (TextUtils.isEmpty(key)) {
            key = "";
        }

        if (orgTree.getChildren() == null) {
            return new ArrayList<>();
        }

        for (OrgTree child : orgTree.getChildren()) {

            if (child.getNodeType().equals("ACCOUNT")) {
                if (child.getNodeName().contains(key)) {
                    retList.add(child);
                }
            } else {

                retList.addAll(findPersonListByKey(child, key));
            }
        }

        return retList;
    }


    /**
     * 在列表中按名称查找包含key的节点
     */
    public static List<OrgTree> findListByKey(List<OrgTree> list, String key) {
        List<OrgTree> retList = new ArrayList<>();

        if (TextUtils.isEmpty(key)) {
            return list;
        }

        if (list == null) {
            return new ArrayList<>();
        }

        for (OrgTree child : list) {
            if (child.getNodeName().contains(key)) {
                retList.add(child);
            }
        }

        return retList;
    }


}
