/*
 * Display side paired with ICItyOrgPresenter, which receives OrgTree lists rendered either as a
 * tree or as a list of people.
 */
package com.os.soft.lztapp.logic.ipv;

import com.os.soft.lztapp.bean.OrgTree;
import com.os.soft.lztapp.core.view.IBaseView;

import java.util.List;

public interface ICityOrgView extends IBaseView {
    void showOrgTree(List<OrgTree> orgTrees);

    void showPersonList(List<OrgTree> orgTrees);
}
