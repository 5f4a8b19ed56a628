/*
 * Registers the @RouterUri paths of events, locations, gps share, meetings, broadcasts and video back
 * on the given handler, each mapped to its activity by fully qualified class name.
 */
package com.mellera.router.generated;

import com.mellera.router.common.IUriAnnotationInit;
import com.mellera.router.common.UriAnnotationHandler;

public class UriAnnotationInit_3253a451e461e54e0a97298a9506b963 implements IUriAnnotationInit {
	@Override
    public void init(UriAnnotationHandler handler) {
		handler.register("","", "/xmessage/broadcast/detail", "com.selnedex.broadcast.view.BroadcastDetailActivity", false);
		handler.register("","", "/xmessage/broadcast/list", "com.selnedex.broadcast.view.BroadcastListActivity", false);
		handler.register("","", "/xmessage/event/add", "com.selnedex.event.view.AddEventActivity", false);
		handler.register("","", "/xmessage/event/detail", "com.selnedex.event.view.EventDetailActivity", false);
		handler.register("","", "/xmessage/event/draft", "com.selnedex.event.view.EventDraftActivity", false);
		handler.register("","", "/xmessage/event/list", "com.selnedex.event.view.EventActivity", false);
		handler.register("","", "/xmessage/gps/share", "com.selnedex.gps.GpsShareActivity", false);
		handler.register("","", "/xmessage/location/input", "com.selnedex.event.view.LocationInputActivity", false);
		handler.register("","", "/xmessage/location/select", "com.selnedex.event.view.LocationSelectActivity", false);
		handler.register("","", "/xmessage/meeting/book", "com.selnedex.meeting.book.BookMeetingActivity", false);
		handler.register("","", "/xmessage/meeting/conference", "com.selnedex.meeting.conference.ConferenceActivity", false);
		handler.register("","", "/xmessage/meeting/fast", "com.selnedex.meeting.fast.FastMeetingActivity", false);
		handler.register("","", "/xmessage/meeting/home", "com.selnedex.meeting.entrance.MeetingActivity", false);
		handler.register("","", "/xmessage/meeting/invite", "com.selnedex.meeting.conference.InviteConferenceActivity", false);
		handler.register("","", "/xmessage/meeting/join", "com.selnedex.meeting.join.JoinMeetingActivity", false);
		handler.register("","", "/xmessage/pic/video", "com.selnedex.event.view.PicOrVideoDetailActivity", false);
		handler.register("","", "/xmessage/videoBack", "com.selnedex.videoback.VideoBackActivity", false);
	}
}
