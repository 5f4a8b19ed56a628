/*
 * Searches for a keyword across people, groups, system helpers and the org tree, and sends the
 * view a list split into sections, each a header item followed by its matches. The first search
 * runs while contacts or groups are still null. It builds an RxJava chain that fetches chat
 * partners and system helpers by uid and reads unread group talk configs from the local database,
 * and it fills the three cached lists as side effects. Later searches filter those cached lists in
 * memory. Both paths add org-tree matches from AppState and can add a fixed menu of further search
 * modes. The class also forwards shared messages, with optional text.
 */
package app.presenter;

import android.text.TextUtils;

import app.chat.SearchPresenter;

import app.util2.AppState;

import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.api.UseInfoApi;
import com.os.soft.lztapp.bean.GroupInfoModel;
import com.os.soft.lztapp.bean.GroupTlkConfig;
import com.os.soft.lztapp.bean.MsgInfo;
import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.bean.SearchResultBean;
import com.os.soft.lztapp.bean.UserBean;
import com.os.soft.lztapp.core.util.AppUtil;
import com.os.soft.lztapp.core.util.HttpUtil;
import com.os.soft.lztapp.core.util.ImageUtil;
import com.os.soft.lztapp.core.util.RxUtil;
import com.os.soft.lztapp.db.LztDB;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

public class ContactSearchPresenter2 extends SearchPresenter {
    public UseInfoApi useInfoApi = HttpUtil.initService("https://10.203.203.1:9010", UseInfoApi.class);
    /**
     * Chat partners fetched on the first search, including those whose names did not match; it
     * stays null until searchContacts succeeds, and while it is null every search takes the remote
     * path.
     */
    public List<UserBean> contacts = null;
    /**
     * Groups built from unread talk configs; searchGroups appends to it on each emission and the
     * remote chain collapses repeated uids afterwards.
     */
    public List<GroupInfoModel> groups = null;
    /**
     * Every fetched system helper, matched or not, so later searches can filter them without
     * network calls; stays null if no helper was loaded.
     */
    public List<UserBean> systemHelperUsers= null;
    @Override
    public void searchMessages(String keyword) {
        this.setSearchOnlyUnread(keyword,true);
    }
    @Override
    public void setSearchOnlyUnread(String keyword, boolean isSearchAll) {
        // An empty keyword clears the result list, because a substring test with an empty keyword
        // would match every name.
        if (TextUtils.isEmpty(keyword)) {
            view.showSearchResult(new ArrayList());
            return;
        }
        List<SearchResultBean> searchDatas = new ArrayList<>();
        // Search All
        if(contacts==null||groups==null) {
            // Remote path: it is taken until both cached lists are set, and they are set by side
            // effects inside the chain, not by the subscriber.
            view.showLoading();
            List<String> chatPeople = new ArrayList<>();
            // Keys of the AppState cache are used as the uids of people the user has chatted with;
            // addAll copies them into a separate list for the chain to iterate.
            chatPeople.addAll(AppState.getInstance().cache.keySet());
            // searchContacts ends in toList, so it emits exactly one list; zip therefore emits at
            // most one combined list, each later zipWith source also emits once, and so the
            // subscriber runs at most once per search.
            addSubscribe(
                    // Contacts and groups
                    Flowable.zip(
                            searchContacts(chatPeople, keyword),
                            searchGroups(keyword),
                            (contacts, groups) -> {
                                // Section order here is contacts (header type 2, items type 1),
                                // then groups (header 4, items 3); a section with no matches gets
                                // no header.
                                List<SearchResultBean> list = new ArrayList<>();
                                if (contacts.size() > 0) {
                                    SearchResultBean itemTitle = new SearchResultBean();
                                    itemTitle.setViewType(2);
                                    itemTitle.setTitle("联系人");
                                    itemTitle.setSubTitle("");
                                    list.add(itemTitle);
                                    list.addAll(contacts);
                                }
                                if (groups.size() > 0) {
                                    SearchResultBean item2Title = new SearchResultBean();
                                    item2Title.setViewType(4);
                                    item2Title.setTitle("群聊");
                                    item2Title.setSubTitle("");
                                    list.add(item2Title);
                                    list.addAll(groups);
                                }
                                return list;
                            }
                    )
                            .doOnNext((list) -> {
                                //按ID去重
                                if (this.groups != null && this.groups.size() > 0) {
                                    // A TreeSet ordered by uid drops any later entry with a uid
                                    // already present, and copying it back to an ArrayList leaves
                                    // the groups sorted by uid; for example uids [g2, g1, g2]
                                    // become [g1, g2]. The cached list is cleared and refilled in
                                    // place.
                                    List<GroupInfoModel> rs = this.groups.stream()
                                            .collect(Collectors.collectingAndThen(
                                                    Collectors.toCollection(()-> new TreeSet<>(Comparator.comparing(GroupInfoModel::getUid)))
                                                    ,ArrayList::new));
                                    this.groups.clear();
                                    this.groups.addAll(rs);
                                }
                            })
                            .zipWith(
                                     searchSystemHelpers(keyword),
                                    (previousResults, systemHelperResults) -> {
                                        // Copies the earlier results so the helper section (header
                                        // 8, items 7) comes after contacts and groups.
                                        List<SearchResultBean> list = new ArrayList<>();
                                        list.addAll(previousResults);
                                        if(systemHelperResults.size()>0){
                                            SearchResultBean item2Title = new SearchResultBean();
                                            item2Title.setViewType(8);
                                            item2Title.setTitle("功能");
                                            item2Title.setSubTitle("");
                                            list.add(item2Title);
                                            list.addAll(systemHelperResults);
                                        }
                                        return list;
                                    }
                            )
                            .doOnNext((list)->{
                                // Org-tree matches are computed synchronously and appended to the
                                // emitted list in place, because that same list object is passed
                                // downstream.
                                List<SearchResultBean> resList =  this.searchOrgNodes(keyword);
                                if (resList.size() > 0) {
                                    SearchResultBean itemTitle = new SearchResultBean();
                                    itemTitle.setViewType(6);
                                    itemTitle.setTitle("本机构");
                                    itemTitle.setSubTitle("");
                                    list.add(itemTitle);
                                    list.addAll(resList);
                                }
                            })
                            .zipWith(
                                    getExtraSearchItems(keyword, isSearchAll),
                                    (list, cmdList) -> {
                                        // add cmd items
                                        list.addAll(cmdList);
                                        // emit all data
                                        return list;
                                    }
                            )
                            .compose(RxUtil.rxFlowableHelper())
                            .subscribe(groups -> {
                                        // The loading indicator shown at the start is hidden
                                        // either here or in onSearchError.
                                        view.hideLoading();
                                        view.showSearchResult(groups);
                                    },
                                    this::onSearchError));
        }
        else {
            // 功能（系统助手）
            if (systemHelperUsers != null && systemHelperUsers.size() > 0) {
                List<SearchResultBean> tmpList = new ArrayList<>();
                for (UserBean helper : systemHelperUsers) {
                    // Matching is a case-sensitive substring test on the person name, the same
                    // test the remote helper search uses.
                    if (helper.getPersonName().contains(keyword)) {
                        SearchResultBean item = new SearchResultBean();
                        item.setViewType(7);
                        item.setAvatar(helper.getProfilePicture());
                        item.setTitle(helper.getPersonName());
                        item.setSubTitle("");
                        item.setUser(helper);
                        tmpList.add(item);
                    }
                }
                if (tmpList.size() > 0) {
                    SearchResultBean itemTitle = new SearchResultBean();
                    itemTitle.setViewType(8);
                    itemTitle.setTitle("功能");
                    itemTitle.setSubTitle("");
                    searchDatas.add(itemTitle);
                    searchDatas.addAll(tmpList);
                }
            }
            // contacts and groups are both non-null on this branch because of the outer check.
            if (contacts.size() > 0) {
                List<SearchResultBean> tmpList = new ArrayList<>();
                for (UserBean contact : contacts) {
                    if (contact.getPersonName().contains(keyword)) {
                        SearchResultBean item = new SearchResultBean();
                        item.setViewType(1);
                        item.setAvatar(contact.getProfilePicture());
                        item.setTitle(contact.getPersonName());
                        // Null or empty org and department names become "", so the subtitle never
                        // contains the text "null".
                        String orgName = !TextUtils.isEmpty(contact.getOrgName()) ? contact.getOrgName() : "";
                        String depName = !TextUtils.isEmpty(contact.getDepName()) ? contact.getDepName() : "";
                        // This gives "Org-Dep" when both parts are present and just "Org" or "Dep"
                        // when one is empty.
                        String subTitle = orgName + "-" + depName;
                        if(TextUtils.isEmpty(orgName)||TextUtils.isEmpty(depName)){
                            subTitle = orgName + depName;
                        }
                        item.setSubTitle(subTitle);
                        item.setUser(contact);
                        tmpList.add(item);
                    }
                }
                if (tmpList.size() > 0) {
                    SearchResultBean itemTitle = new SearchResultBean();
                    itemTitle.setViewType(2);
                    itemTitle.setTitle("联系人");
                    itemTitle.setSubTitle("");
                    searchDatas.add(itemTitle);
                    searchDatas.addAll(tmpList);
                }
            }
            if (groups.size() > 0) {
                List<SearchResultBean> tmpList = new ArrayList<>();
                for (GroupInfoModel group : groups) {
                    // Groups without a name are skipped before the substring test.
                    if (!TextUtils.isEmpty(group.getName()) && group.getName().contains(keyword)) {
                        SearchResultBean item = new SearchResultBean();
                        item.setViewType(3);
                        item.setAvatar(group.getAvatar());
                        item.setTitle(group.getName());
                        item.setSubTitle("");
                        item.setGroup(group);
                        tmpList.add(item);
                    }
                }
                if (tmpList.size() > 0) {
                    SearchResultBean itemTitle = new SearchResultBean();
                    itemTitle.setViewType(4);
                    itemTitle.setTitle("群聊");
                    itemTitle.setSubTitle("");
                    searchDatas.add(itemTitle);
                    searchDatas.addAll(tmpList);
                }
            }
            // The org tree is read from AppState again on every search; it is not cached here.
            List<SearchResultBean> resList =  this.searchOrgNodes(keyword);
            if (resList.size() > 0) {
                SearchResultBean itemTitle = new SearchResultBean();
                itemTitle.setViewType(6);
                itemTitle.setTitle("本机构");
                itemTitle.setSubTitle("");
                searchDatas.add(itemTitle);
                searchDatas.addAll(resList);
            }
            // add cmd items
            if (isSearchAll) {
                // isSearchAll decides whether the five extra search modes follow the results.
                searchDatas.addAll(buildSearchMenu(keyword));
            }
            // emit all data
            view.showSearchResult(searchDatas);
        }
    }

    /**
     * Reads the current user's unread group talk configs from the local database and turns each
     * into a GroupInfoModel. It appends them all to groups, then keeps as type 3 items only those
     * whose name contains the keyword. It needs AppState.user to be set.
     */
    private Flowable<List<SearchResultBean>> searchGroups(String keyword) {
        return
                LztDB.getInstance().groupInfoDao()
                        .observeUnreadTlkConfigs(AppState.getInstance().user.getPersonUuid())
                        .flatMap(groupTlkConfigs -> {
                            List<GroupInfoModel> gs = new ArrayList<>();
                            for (GroupTlkConfig config : groupTlkConfigs) {
                                GroupInfoModel group = new GroupInfoModel();
                                group.setUid(config.toUid);
                                group.setName(config.name);
                                group.setRemark(config.name);
                                // A missing picture falls back to the default header image, so
                                // every group has an avatar.
                                if (!TextUtils.isEmpty(config.pic)) {
                                    group.setAvatar(config.pic);
                                } else {
                                    group.setAvatar(ImageUtil.defHeaderImg());
                                }
                                gs.add(group);
                            }
                            return Flowable.just(gs);
                        })
                        .doOnNext((groups) -> {
                            // The list is created lazily and appended to on every emission;
                            // repeated uids are removed later in setSearchOnlyUnread.
                            if (this.groups == null) {
                                this.groups = new ArrayList<>();
                            }
                            this.groups.addAll(groups);
                        })
                        .flatMap(groups -> {
                            List<SearchResultBean> groupList = new ArrayList<>();
                            for (GroupInfoModel group : groups) {
                                SearchResultBean item = new SearchResultBean();
                                item.setTitle(group.getName());
                                item.setSubTitle("");
                                item.setAvatar(group.getAvatar());
                                item.setViewType(3);
                                item.setGroup(group);
                                // The full group list was stored above before this filter, so
                                // cached searches can later match other keywords.
                                if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().contains(keyword)) {
                                    groupList.add(item);
                                }
                            }
                            return Flowable.just(groupList);
                        })
                ;
    }
    /** 按需返回更多搜索菜单 */
    private Flowable<List<SearchResultBean>> getExtraSearchItems(String keyword, boolean isSearchAll) {
        // Wraps the menu in a single-item Flowable so it can be zipped into the chain; the empty
        // list keeps the zip emitting when no menu is wanted.
        return isSearchAll ? Flowable.just(this.buildSearchMenu(keyword)) : Flowable.just(new ArrayList<>());
    }
    /** 构建菜单数据 */
    private List<SearchResultBean> buildSearchMenu(String keyword) {

        // Builds a header of type 9 and five entries typed 10 to 14, one per search field. Each
        // entry carries the keyword as its search key and no user, so the view can tell them apart
        // only by view type.
        List<SearchResultBean> list = new ArrayList<>();
        SearchResultBean itemTitle = new SearchResultBean();
        itemTitle.setViewType(9);
        itemTitle.setTitle("更多搜索");
        itemTitle.setSubTitle("");
        list.add(itemTitle);
        // 按姓名搜索
        SearchResultBean menu1 = new SearchResultBean();
        menu1.setViewType(10);
        menu1.setAvatarResId(uni.UNI0A9200E.R.drawable.icon_name_select);
        menu1.setTitle("按姓名搜索");
        menu1.setSubTitle("");
        menu1.setUser(null);
        menu1.setSearchKey(keyword);
        list.add(menu1);
        // 按职务搜索
        SearchResultBean menu2 = new SearchResultBean();
        menu2.setViewType(11);
        menu2.setAvatarResId(uni.UNI0A9200E.R.drawable.icon_position_select);
        menu2.setTitle("按职务搜索");
        menu2.setSubTitle("");
        menu2.setUser(null);
        menu2.setSearchKey(keyword);
        list.add(menu2);
        // 按手机号搜索
        SearchResultBean menu3 = new SearchResultBean();
        menu3.setViewType(12);
        menu3.setAvatarResId(uni.UNI0A9200E.R.drawable.icon_phonesearch_select);
        menu3.setTitle("按手机号搜索");
        menu3.setSubTitle("");
        menu3.setUser(null);
        menu3.setSearchKey(keyword);
        list.add(menu3);
        // 按机构搜索
        SearchResultBean menu4 = new SearchResultBean();
        menu4.setViewType(13);
        menu4.setAvatarResId(uni.UNI0A9200E.R.drawable.icon_organization_select);
        menu4.setTitle("按机构搜索");
        menu4.setSubTitle("");
        menu4.setUser(null);
        menu4.setSearchKey(keyword);
        list.add(menu4);
        // 按部门搜索
        SearchResultBean menu5 = new SearchResultBean();
        menu5.setViewType(14);
        menu5.setAvatarResId(uni.UNI0A9200E.R.drawable.icon_organizationsearch_select);
        menu5.setTitle("按部门搜索");
        menu5.setSubTitle("");
        menu5.setUser(null);
        menu5.setSearchKey(keyword);
        list.add(menu5);
        return list;
    }
    private Flowable<List<SearchResultBean>> searchSystemHelpers(String keyword){
        // Fetches each helper uid through ApiProxy; flatMap does not keep input order, so helpers
        // may come back in any order.
        return Flowable.fromIterable(AppUtil.getSystemHelperList())
                .flatMap((uid)-> ApiProxy.getUserInfoById(uid))
                .doOnNext((user)->{
                    // Every fetched helper is stored before filtering, and the cached path later
                    // searches this list.
                    if(this.systemHelperUsers == null) {
                        this.systemHelperUsers = new ArrayList<>();
                    }
                    this.systemHelperUsers.add(user);
                })
                .filter((usr)->{
                    // An empty helper list, or no name that matches, still ends in one empty list
                    // from toList below.
                    return usr.getPersonName().contains(keyword);
                })
                .flatMap((usr)->{
                    SearchResultBean item = new SearchResultBean();
                    item.setViewType(7);
                    item.setAvatar(usr.getProfilePicture());
                    item.setTitle(usr.getPersonName());
                    item.setSubTitle("");
                    item.setUser(usr);
                    return Flowable.just(item);
                })
                .toList()
                .toFlowable();
    }
    private Flowable<List<SearchResultBean>> searchContacts(List<String> persons, String keyword){
        // Collects every fetched user, matching or not. It is published to contacts only in
        // doOnSuccess, after every uid has been fetched, so a failed fetch on the first search
        // leaves contacts null and the next search goes remote again.
        List<UserBean> loaded = new ArrayList<>();
        return Flowable.fromIterable(persons)
                .flatMap((uid)->{
                    return ApiProxy.getUserInfoById(uid);
                })
                .doOnNext((contact)->{
                    loaded.add(contact);
                })
                .filter((usr)->{
                    return usr.getPersonName().contains(keyword);
                })
                .flatMap((usr)->{
                    // Marks each matched chat partner with imActivation 1 on the fetched object
                    // itself.
                    usr.setImActivation(1);
                    SearchResultBean item = new SearchResultBean();
                    item.setViewType(1);
                    item.setAvatar(usr.getProfilePicture());
                    item.setTitle(usr.getPersonName());
                    String orgName = !TextUtils.isEmpty(usr.getOrgName()) ? usr.getOrgName() : "";
                    String depName = !TextUtils.isEmpty(usr.getDepName()) ? usr.getDepName() : "";
                    String subTitle = orgName + "-" + depName;
                    if(TextUtils.isEmpty(orgName)||TextUtils.isEmpty(depName)){
                        subTitle = orgName + depName;
                    }
                    item.setSubTitle(subTitle);
                    item.setUser(usr);
                    return Flowable.just(item);
                })
                .toList()
                .doOnSuccess((list)->{
                    // Replaces contacts with the full fetched list, not only the matches, so
                    // cached searches can match other keywords.
                    this.contacts = loaded;
                })
                .toFlowable();
    }
    /** 按名字查找组织架构项 */
    private List<SearchResultBean> searchOrgNodes(String keyword) {
        // 组织架构
        List<SearchResultBean> finalList = new ArrayList<>();
        // 1，查找
        List<OrgTree> accountTrees = this.collectAccounts(AppState.getInstance().orgTree);
        if (accountTrees.size() > 0) {
            for (OrgTree tree : accountTrees) {
                // Each account node whose name contains the keyword becomes a new UserBean copying
                // its uuid, picture, name, org, department and activation, shown as a type 5 item
                // with the same subtitle rule as contacts.
                if (tree.getNodeName().contains(keyword)) {
                    UserBean usr = new UserBean();
                    usr.setPersonUuid(tree.getPersonUuid());
                    usr.setProfilePicture(tree.getProfilePicture());
                    usr.setPersonName(tree.getNodeName());
                    usr.setOrgName(tree.getOrgName());
                    usr.setDepName(tree.getDepName());
                    usr.setImActivation(tree.getImActivation());
                    SearchResultBean item = new SearchResultBean();
                    item.setViewType(5);
                    item.setAvatar(usr.getProfilePicture());
                    item.setTitle(usr.getPersonName());
                    String orgName = !TextUtils.isEmpty(usr.getOrgName()) ? usr.getOrgName() : "";
                    String depName = !TextUtils.isEmpty(usr.getDepName()) ? usr.getDepName() : "";
                    String subTitle = orgName + "-" + depName;
                    if (TextUtils.isEmpty(orgName) || TextUtils.isEmpty(depName)) {
                        subTitle = orgName + depName;
                    }
                    item.setSubTitle(subTitle);
                    item.setUser(usr);
                    finalList.add(item);
                }
            }
        }

        return finalList;
    }



    /** 递归收集组织架构中所有 ACCOUNT 类型的节点 */
    private List<OrgTree> collectAccounts(OrgTree root) {
        // Only the children of root are examined, never root itself; an ACCOUNT child (compared
        // case-insensitively) is collected without looking below it, and any other child is
        // searched recursively. For example root → dept → [account A, team → [account B]] yields
        // [A, B]; a null root or a root without children yields an empty list.
        List<OrgTree> items = new ArrayList<>();
        if (root != null) {
            if (root.getChildren() != null && root.getChildren().size() > 0) {
                for (OrgTree child : root.getChildren()) {
                    if ("ACCOUNT".equalsIgnoreCase(child.getNodeType())) {
                        items.add(child);
                    } else {
                        items.addAll(collectAccounts(child));
                    }
                }
            }
        }
        return items;
    }

    @Override
    public void locateSearchResult(int msgType, String toUid, MsgInfo msg, String txt) {
        // Fills in the message's target before sending: its type, its receiver, and a chat id
        // derived from the current user, the receiver and the type.
        msg.type = msgType;
        msg.toUid = toUid;
        msg.tlk = AppUtil.getChatID(AppState.getInstance().user.getPersonUuid(), toUid,msgType);
        // With no text the message is only forwarded.
        if (TextUtils.isEmpty(txt)) {
            ApiProxy.forwardMsg(msg)
                    .compose(RxUtil.rxFlowableHelper())
                    .subscribe(ret -> onForwardSuccess(msg, ret),
                            err -> view.showErrorMsg("网络异常，请稍后重试"));
        }
        // 分享转发的文字
        else {
            // 延时200毫秒
            Flowable<Boolean> flowable = Flowable.just(0).flatMap(i -> {
                // Sleeping inside flatMap holds the text send back by 200 ms; the forward source
                // has no such delay.
                Thread.sleep(200);
                return ApiProxy.sendTxtMsg(msgType, toUid, txt);
            });
            //转发
            Flowable<Boolean> f_forward = ApiProxy.forwardMsg(msg);
            // Zip waits for both the forward and the text send. The result is true only when both
            // returned true, and an error in either is shown to the user.
            f_forward.zipWith(flowable, (r1, r2) -> {
                        return r1 && r2;
                    })
                     .compose(RxUtil.rxFlowableHelper())
                     .subscribe(ret -> onSendSuccess(msg, ret), err -> view.showErrorMsg("网络异常，请稍后重试"));
        }

    }

    private void onForwardSuccess(MsgInfo msg, Boolean result) throws Throwable {
        // The success message needs msg.code 5008 and a true result.
        if (msg.code == 5008 && Boolean.TRUE.equals(result)) {
            view.showSuccessMsg("分享成功");
        }
    }

    /**
     * Applies the same success rule as onForwardSuccess to the combined forward-and-text result;
     * locateSearchResult does not set msg.code, so the value the caller passed in decides.
     */
    private void onSendSuccess(MsgInfo msg, Boolean result) throws Throwable {
        if (msg.code == 5008 && Boolean.TRUE.equals(result)) {
            view.showSuccessMsg("分享成功");
        }
    }

    /**
     * Handles any error in the remote search chain: it hides the spinner shown at the start and
     * reports a generic network error, leaving any cached lists already set as they are.
     */
    private void onSearchError(Throwable err) throws Throwable {
        view.hideLoading();
        view.showErrorMsg("网络异常，请稍后重试");
    }
}
