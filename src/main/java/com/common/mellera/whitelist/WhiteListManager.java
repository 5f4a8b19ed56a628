package com.common.mellera.whitelist;

import java.util.ArrayList;
import java.util.List;

/**
 * The hosts web pages may reach: set from the app's "white_list" meta-data at start and from
 * each web app's webApp.json.
 */
public class WhiteListManager {

    private static final WhiteListManager INSTANCE = new WhiteListManager();
    private final List<String> whiteList = new ArrayList<>();

    public static WhiteListManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setWhiteList(List<String> list) {
        whiteList.clear();
        saveWhiteList(list);
    }

    public synchronized void saveWhiteList(List<String> list) {
        if (list != null) {
            for (String item : list) {
                if (!whiteList.contains(item)) {
                    whiteList.add(item);
                }
            }
        }
    }

    public synchronized List<String> getWhiteList() {
        return new ArrayList<>(whiteList);
    }
}
