/*
 * Keeps, in a private preferences file, the list of permissions that have already been requested
 * once. The list is stored as one JSON string and read back as a list of strings.
 */
package com.jalrovik.uisdk.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvirex.util.JsonUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class MeetingKitSp {

    private final String KEY_HAS_REQUEST_PERMISSION_LIST = "key_has_request_permission_list";
    private final String name = "MeetingKitSp";

    private SharedPreferences preferences;

    public MeetingKitSp(Context context) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setRequestPermissionList(List<String> listStr){
        // The whole list is rewritten under one key, so callers pass the full list with older
        // entries kept. apply() saves it in the background.
        preferences.edit().putString(KEY_HAS_REQUEST_PERMISSION_LIST, JsonUtil.toJson(listStr)).apply();
    }

    public List<String> getRequestListPermission(){
        String strList = preferences.getString(KEY_HAS_REQUEST_PERMISSION_LIST, null);
        List<String> result = null;
        try{
            Type type = new TypeToken<List<String>>(){}.getType();
            // strList is null when nothing has been saved. Any exception from parsing is dropped
            // and result stays null, which callers replace with an empty list.
            result = JsonUtil.toObject(strList, type);
        }catch (Exception ignore){
        }
        return result;
    }

}
