package com.common.hatom.templete;

import com.common.hatom.core.MelleraFragment;

import java.util.HashMap;

/**
 * What a page container activity does when the page's Router plugin opens or closes a page.
 */
public interface ITempleteBaseContract {

    boolean onPushPage(MelleraFragment current, String pageType, String routePath, HashMap<String, String> data);

    boolean onPopPage(MelleraFragment current);

    boolean onPopPage(MelleraFragment current, String startPageId, HashMap<String, String> data);
}
