/*
 * Registers eight address-list paths on the given handler, each mapped to an activity by fully
 * qualified class name, with identical empty leading arguments and false.
 */
package com.mellera.router.generated;

import com.mellera.router.common.IUriAnnotationInit;
import com.mellera.router.common.UriAnnotationHandler;

public class UriAnnotationInit_f12e75878740554c81a90448eea2451c implements IUriAnnotationInit {
	@Override
    public void init(UriAnnotationHandler handler) {
		// Class names are string literals, so moving or renaming an activity needs a matching edit
		// here, with no compile-time check.
		handler.register("","", "/xmessage/contactActivity", "com.selnedex.addresslist.AddressActivity", false);
		handler.register("","", "/xmessage/address/list/activity", "com.selnedex.addresslist.AddressListActivity", false);
		handler.register("","", "/xmessage/address/list/back/activity", "com.selnedex.addresslist.AddressListBackActivity", false);
		// These three detail-info paths differ only in their last segment and point to separate
		// contact, device and group activities.
		handler.register("","", "/xmessage/contact/contact_detail_info", "com.selnedex.addresslist.detailinfo.contact.ContactDetailInfoActivity", false);
		handler.register("","", "/xmessage/contact/device_detail_info", "com.selnedex.addresslist.detailinfo.device.DeviceDetailInfoActivity", false);
		handler.register("","", "/xmessage/contact/group_detail_info", "com.selnedex.addresslist.detailinfo.group.GroupDetailInfoActivity", false);
		handler.register("","", "/xmessage/talk/group_detail_info", "com.selnedex.addresslist.detailinfo.talk.GroupTalkDetailActivity", false);
		handler.register("","", "/xmessage/contact/external_user", "com.selnedex.addresslist.favourite.external.ExternalContactUserActivity", false);
	}
}
