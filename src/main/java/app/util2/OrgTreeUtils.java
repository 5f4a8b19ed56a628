/*
 * Static helpers over an OrgTree of ORG and ACCOUNT nodes. groupChildren restructures a tree in
 * place, the find methods search it depth-first, and the name filters match substrings of node
 * names, either in one flat list or across every account below a root.
 */
package app.util2;

import android.text.TextUtils;

import com.os.soft.lztapp.bean.OrgTree;
import com.xuexiang.xui.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class OrgTreeUtils {
    /**
     * Works recursively, grouping sub-orgs first. A node with no sub-orgs keeps its accounts
     * directly. Otherwise its accounts move into a synthetic ORG node placed before the sub-orgs.
     * For example, "Sales" with accounts A and B and org X ends with children [Sales_div "Sales领导"
     * {A, B}, X] and childType ORG. A null child list becomes an empty list, and childType is left
     * unset.
     */
    public static void groupChildren(OrgTree tree) {
        if (tree.getChildren() == null) {
            tree.setChildren(new ArrayList<>());
            return;
        }
        List<OrgTree> orgs = new ArrayList<>();
        List<OrgTree> accounts = new ArrayList<>();
        for (OrgTree child : tree.getChildren()) {
            if (child.getNodeType().equals("ACCOUNT")) {
                accounts.add(child);
            } else {
                groupChildren(child);
                orgs.add(child);
            }
        }
        // Clearing loses nothing, because orgs and accounts already hold every child.
        tree.getChildren().clear();
        if (CollectionUtils.isEmpty(orgs)) {
            tree.setChildType("ACCOUNT");
            tree.getChildren().addAll(accounts);
        } else {
            if (!CollectionUtils.isEmpty(accounts)) {
                OrgTree divider = new OrgTree(tree.getUuid() + "_div", tree.getNodeName() + "领导");
                divider.setChildren(new ArrayList<>());
                divider.setNodeType("ORG");
                divider.setChildType("ACCOUNT");
                divider.getChildren().addAll(accounts);
                tree.getChildren().add(divider);
            }
            tree.getChildren().addAll(orgs);
            tree.setChildType("ORG");
        }

    }

    public static List<OrgTree> filterByName(List<OrgTree> list, String name) {
        List<OrgTree> newList = new ArrayList<>();
        // An empty name returns the input list itself, even when that list is null. Otherwise a
        // null list gives a new empty list. Only the list's own members are matched, not their
        // descendants.
        if (TextUtils.isEmpty(name)) {
            return list;
        }
        if (list == null) {
            return new ArrayList<>();
        }
        for (OrgTree member : list) {
            if (member.getNodeName().contains(name)) {
                newList.add(member);
            }
        }
        return newList;
    }

    /**
     * Pre-order search that returns the first match. Children are compared with
     * child.getUuid().equals, so every visited child needs a non-null uuid.
     */
    public static OrgTree findByUuid(OrgTree root, String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        if (uuid.equals(root.getUuid())) {
            return root;
        }
        if (root.getChildren() == null) {
            return null;
        }
        for (OrgTree child : root.getChildren()) {
            if (child.getUuid().equals(uuid)) {
                return child;
            } else {
                OrgTree target = findByUuid(child, uuid);
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }

    /**
     * Follows the same walk as findByUuid but on personUuid. The comparison is made on personId,
     * so a null personUuid simply fails to match.
     */
    public static OrgTree findByPersonUuid(OrgTree root, String personId) {
        if (TextUtils.isEmpty(personId)) {
            return null;
        }
        if (personId.equals(root.getPersonUuid())) {
            return root;
        }
        if (root.getChildren() == null) {
            return null;
        }
        for (OrgTree child : root.getChildren()) {
            if (personId.equals(child.getPersonUuid())) {
                return child;
            } else {
                OrgTree target = findByPersonUuid(child, personId);
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }

    public static List<OrgTree> collectAccountsByName(OrgTree root, String name) {
        List<OrgTree> list = new ArrayList<>();
        if (TextUtils.isEmpty(name)) {
            // Turning an empty name into "" makes contains match every account, so the whole
            // subtree's accounts are returned. The root itself is never tested.
            name = "";
        }
        if (root.getChildren() == null) {
            return new ArrayList<>();
        }
        for (OrgTree child : root.getChildren()) {
            if (child.getNodeType().equals("ACCOUNT")) {
                if (child.getNodeName().contains(name)) {
                    list.add(child);
                }
            } else {
                list.addAll(collectAccountsByName(child, name));
            }
        }
        return list;
    }
}
