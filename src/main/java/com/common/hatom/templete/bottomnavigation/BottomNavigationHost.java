package com.common.hatom.templete.bottomnavigation;

import com.common.hatom.templete.ITempleteBaseContract;
import com.common.hatom.templete.bottomnavigation.bean.BottomNavigationConfig;

/**
 * A page container with native bottom tabs the page can drive (BottomNavigationPlugin).
 */
public interface BottomNavigationHost extends ITempleteBaseContract {

    void selectTab(int index);

    void selectTabByUrl(String url);

    void setBadge(int index, int count);

    void updateTab(int index, BottomNavigationConfig config);
}
