package com.common.hatom.templete.topbar;

import com.common.hatom.templete.ITempleteBaseContract;
import com.common.hatom.templete.topbar.bean.TopBarConfig;

/**
 * A page container with a native top bar the page can restyle (TopBarPlugin).
 */
public interface TopBarHost extends ITempleteBaseContract {

    void setTitle(TopBarConfig.TopBarTitle topBarTitle);

    void setLeftButton(TopBarConfig.TopBarButton topBarButton);

    void setRightButton(TopBarConfig.TopBarButton topBarButton);

    void setBackground(TopBarConfig.TopBarBackground topBarBackground);
}
