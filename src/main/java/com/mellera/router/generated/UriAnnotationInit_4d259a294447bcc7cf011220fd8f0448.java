/*
 * Registers the @RouterUri paths of the message module (chat, calls, talk, favourites, camera share and preview)
 * on the given handler, each mapped to its activity by fully qualified class name.
 */
package com.mellera.router.generated;

import com.mellera.router.common.IUriAnnotationInit;
import com.mellera.router.common.UriAnnotationHandler;

public class UriAnnotationInit_4d259a294447bcc7cf011220fd8f0448 implements IUriAnnotationInit {
	@Override
    public void init(UriAnnotationHandler handler) {
		handler.register("","", "/traffic/police", "com.selnedex.message.chat.police.TrafficPoliceDetailActivity", false);
		handler.register("","", "/xmessage/activity", "com.selnedex.message.login.XMessageActivity", false);
		handler.register("","", "/xmessage/camera/preview", "com.selnedex.message.preview.ui.preview.CameraPreviewActivity", false);
		handler.register("","", "/xmessage/camera/share", "com.selnedex.message.preview.ui.preview.CameraShareActivity", false);
		handler.register("","", "/xmessage/chatActivity", "com.selnedex.message.login.ChatActivity", false);
		handler.register("","", "/xmessage/message/collection", "com.selnedex.message.view.function.XMsgCollectActivity", false);
		handler.register("","", "/xmessage/message/forward/list", "com.selnedex.message.chat.ForwardListActivity", false);
		handler.register("","", "/xmessage/message/group/chat", "com.selnedex.message.group.GroupChatActivity", false);
		handler.register("","", "/xmessage/message/group/conversion/talk", "com.selnedex.message.conversation.talk.GroupTalkActivity", false);
		handler.register("","", "/xmessage/message/group/conversion/video", "com.selnedex.message.conversation.GroupVideoCallActivity", false);
		handler.register("","", "/xmessage/message/group/conversion/voice", "com.selnedex.message.conversation.GroupVoiceCallActivity", false);
		handler.register("","", "/xmessage/message/p2p/chat", "com.selnedex.message.chat.P2PChatActivity", false);
		handler.register("","", "/xmessage/message/p2p/talk", "com.selnedex.message.conversation.talk.SingleTalkActivity", false);
		handler.register("","", "/xmessage/message/p2p/video", "com.selnedex.message.conversation.SingleVideoCallActivity", false);
		handler.register("","", "/xmessage/message/p2p/voice", "com.selnedex.message.conversation.SingleVoiceCallActivity", false);
		handler.register("","", "/xmessage/send/location", "com.selnedex.message.chat.SendLocationActivity", false);
	}
}
