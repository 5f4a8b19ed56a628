/*
 * The arguments a module passes to another module's MelleraEntry.callMethod: who logs in, the
 * platform type, a JSON payload and the caller's flag and action.
 */
package com.mellera.router.service;

import android.content.Context;
public class CallArgs {
    public final Context context;
    public String username;
    public String password;
    public int type;
    public String json;
    public String ext;
    public String flag;
    public String action;
    public String stringValue;
    public int intValue;

    public CallArgs(Context context) {
        this.context = context;
    }
}
