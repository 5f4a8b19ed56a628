/*
 * Registers the @RouterUri paths of settings
 * on the given handler, each mapped to its activity by fully qualified class name.
 */
package com.mellera.router.generated;

import com.mellera.router.common.IUriAnnotationInit;
import com.mellera.router.common.UriAnnotationHandler;

public class UriAnnotationInit_89b7e8b81582fa1451178b00d7c836ce implements IUriAnnotationInit {
	@Override
    public void init(UriAnnotationHandler handler) {
		handler.register("","", "/xmessage/msg/setting/activity", "com.selnedex.setting.view.MessageSettingActivity", false);
		handler.register("","", "/xmessage/setting/aboutApp", "com.selnedex.setting.view.AboutActivity", false);
		handler.register("","", "/xmessage/setting/activity", "com.selnedex.setting.view.SettingActivity", false);
		handler.register("","", "/xmessage/setting/permission", "com.selnedex.setting.view.PermissionSettingActivity", false);
		handler.register("","", "/xmessage/setting/userCode", "com.selnedex.setting.view.MyCodeActivity", false);
		handler.register("","", "/xmessage/video/setting/activity", "com.selnedex.setting.view.VideoSettingActivity", false);
	}
}
