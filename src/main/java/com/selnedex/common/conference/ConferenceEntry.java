/*
 * Opens the conference page and the invite-meeting page through the mellera router, looking each up
 * by its route path in AppRouterConstants.
 */
package com.selnedex.common.conference;

import android.content.Context;
import android.content.Intent;

import com.mellera.router.common.DefaultUriRequest;
import com.selnedex.common.constants.AppRouterConstants;

public class ConferenceEntry {

    public static void gotoConferenceActivity(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context, such as an
        // application or service context.
        new DefaultUriRequest(context, AppRouterConstants.ModuleFunction.Page.CONFERENCE_PAGE)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    public static void gotoInviteActivity(Context context) {
        new DefaultUriRequest(context, AppRouterConstants.ModuleFunction.Page.INVITE_MEETING)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }
}
