package com.os.soft.lztapp.bean;

/**
 * 搜索结果的一行：分组标题（viewType 标出行的种类）、人员、群组或功能菜单
 */
public class SearchResultBean {
    private int viewType;
    private String title;
    private String subTitle;
    private String avatar;
    private int avatarResId;
    private UserBean user;
    private GroupInfoModel group;
    private String searchKey;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getAvatarResId() {
        return avatarResId;
    }

    public void setAvatarResId(int avatarResId) {
        this.avatarResId = avatarResId;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public GroupInfoModel getGroup() {
        return group;
    }

    public void setGroup(GroupInfoModel group) {
        this.group = group;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
