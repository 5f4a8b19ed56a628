/*
 * Central table of route strings for the app's router. Each nested class groups one module: a
 * MODULE_KEY (or SERVICE_KEY_) names the module or service, Page or Pager holds the paths of
 * screens to open, and Method holds the names or paths of calls into that module. Callers such as
 * ConferenceEntry pass a Page path to DefaultUriRequest and start it. Each string must match what
 * the target side registers, so editing one breaks lookup at run time rather than at compilation.
 * The static final Strings are compile-time constants and are copied into calling classes, so
 * separately built callers keep the old value until they are recompiled.
 */
package com.selnedex.common.constants;

/**
 * 应用路由常量类
 */
public class AppRouterConstants {
    /**
     * These two hold fully qualified class names, not router paths. Unlike the nested constants
     * they are not final, so they are read at run time and any reassignment is seen by every later
     * reader.
     */
    public static String GroupChatActivity = "com.selnedex.message.group.GroupChatActivity";
    public static String P2PChatActivity = "com.selnedex.message.chat.P2PChatActivity";

    /**
     * Login module: MODULE_KEY and the Page paths share the /xmessage/login prefix, while the
     * Method entries are bare names that only mean something together with the module key.
     */
    public static class ModuleLogin {
        public static final String MODULE_KEY = "/xmessage/login";

        public static class Method {
            // 登录获得域ID
            public static final String METHOD_GET_DOMAINID = "getDomainId";
            // 同步获得token接口
            public static final String METHOD_GET_REFRESHTOKENSYNC = "refreshTokenSync";
            // 注册Token错误广播
            public static final String METHOD_VOID_REGISTER_ERROR_TOKEN_RECEIVER = "registerTokenErrorReceiver";
            // 注册Token刷新广播
            public static final String METHOD_VOID_REGISTER_TOKEN_REFRESH = "registerTokenRefreshReceiver";
            // 取消注册Token错误广播
            public static final String METHOD_VOID_UNREGISTER_ERROR_TOKEN_RECEIVER = "unregisterTokenErrorReceiver";
            // 取消注册Token刷新广播
            public static final String METHOD_VOID_UNREGISTER_TOKEN_REFRESH = "unregisterTokenRefreshReceiver";

            /**
             * These are exact method-name strings, so case matters: METHOD_GET_USER_ID holds
             * "getUserID", with a capital ID.
             */
            public static final String METHOD_GET_TOKEN = "getToken";

            public static final String METHOD_GET_USER_NAME = "getUserName";
            public static final String METHOD_GET_USER_ID = "getUserID";
            public static final String METHOD_GET_USERINFO = "getUserInfo";

            public static final String METHOD_SET_IS_LOGIN = "setIsLogin";

            public static final String METHOD_VOID_LOGOUT = "logout";
            public static final String METHOD_VOID_REDIRECT = "redirectLoginActivity";
            public static final String METHOD_GET_GETMENU = "getMenu";
        }


        public static class Page {
            //登录页面
            public static final String LOGIN = "/xmessage/login/home";
            //修改密码页面
            public static final String MODIFY_PASSWORD = "/xmessage/login/modifyPwd";
        }
    }


    /**
     * The page path starts with /xmessage/custom/portal, a different prefix from this MODULE_KEY,
     * so pages cannot be built by prefixing the key.
     */
    public static class ModuleCustomPortal {
        public static final String MODULE_KEY = "/module/custom/portal";

        public static class Page {
            public static final String XMSG_CUSTOM_PORTAL_ACTIVITY = "/xmessage/custom/portal";
        }
        public static class Method {
            /**
             * This is the same string as ModuleCommon.Method.ADD_H5RES; the two calls are told
             * apart only by the module key they are sent to.
             */
            public static final String ADD_H5RES = "addH5Res";
        }
    }


    public static class ModuleFunction {
        /**
         * The Page paths below are not nested under /module/function; the key and the paths are
         * independent strings.
         */
        public static final String MODULE_KEY = "/module/function";

        public static class Page {
            //群发消息详情
            public static final String BROADCAST_DETAIL = "/xmessage/broadcast/detail";
            //群发消息列表
            public static final String BROADCAST_LIST = "/xmessage/broadcast/list";
            //新任务列表
            public static final String EVENT_LIST = "/xmessage/event/list";
            //新任务详情
            public static final String EVENT_DETAIL = "/xmessage/event/detail";
            //新任务添加
            public static final String ADD_EVENT = "/xmessage/event/add";
            //发布新任务
            public static final String EVENT_DRAFT = "/xmessage/event/draft";
            //加入会议
            public static final String JOIN_MEETING = "/xmessage/meeting/join";
            //创建会议
            public static final String BOOK_MEETING = "/xmessage/meeting/book";
            //邀请会议
            public static final String INVITE_MEETING = "/xmessage/meeting/invite";
            //会议首页
            public static final String MEETING_HOME = "/xmessage/meeting/home";
            //快速会议
            public static final String FAST_MEETING = "/xmessage/meeting/fast";
            // 监控
            public static final String CONFERENCE_PAGE = "/xmessage/meeting/conference";
            //视频回访
            public static final String VIDEO_BACK = "/xmessage/videoBack";


            public static final String PIC_OR_VIDEO = "/xmessage/pic/video";
            // GPS位置分享
            public static final String GPS_SHARE = "/xmessage/gps/share";
            public static final String LOCATION_INPUT = "/xmessage/location/input";
            public static final String LOCATION_SELECT = "/xmessage/location/select";


            // 会议fragment
            public static final String FRAGMENT_MEETING = "/fragment/xmessage/function/meeting";
            //更多fragment，推荐应用
            public static final String FRAGMENT_MORE = "/fragment/xmessage/function/more";

        }

        /**
         * These Method values are paths that differ from the Page.FRAGMENT_ paths:
         * FRAGMENT_MEETING is /fragment/xmessage/function/meeting while MEETING_FRAGMENT is
         * /xmessage/meeting/fragment, and MORE_FRAGMENT ends in /home, so neither set can stand in
         * for the other.
         */
        public static class Method {
            //会议的fragment
            public static final String MEETING_FRAGMENT = "/xmessage/meeting/fragment";
            //更多的fragment
            public static final String MORE_FRAGMENT = "/xmessage/function/home";
        }

        public static class Type {

        }

    }

    public static class ModuleContact {
        public static final String MODULE_KEY = "/module/contact";

        public static class Page {
            // 组织架构列表页面
            public static final String ADDRESS_LIST_ACTIVITY = "/xmessage/address/list/activity";
            // 备份的组织架构列表页面
            public static final String ADDRESS_LIST_BACK_ACTIVITY = "/xmessage/address/list/back/activity";
            // 通讯录列表页面
            public static final String FRAGMENT_ADDRESS_LIST = "/xmessage/address";
            // 联系人详细信息页面
            public static final String CONTACT_DETAIL_INFO_ACTIVITY = "/xmessage/contact/contact_detail_info";
            // 点通联系人详细信息页面
            public static final String EXTERNAL_USER_INFO_ACTIVITY = "/xmessage/contact/external_user";
            // 设备详细信息页面
            public static final String DEVICE_DETAIL_INFO_ACTIVITY = "/xmessage/contact/device_detail_info";
            // 群组详细信息页面
            public static final String GROUP_DETAIL_INFO_ACTIVITY = "/xmessage/contact/group_detail_info";
            // 对讲组详细信息页面
            public static final String TALK_GROUP_DETAIL_INFO_ACTIVITY = "/xmessage/talk/group_detail_info";


        }

        public static class Method {
            public static final String ADDRESS_LIST_FRAGMENT = "/xmessage/address/list/fragment";
        }

        /**
         * CONTACT_TYPE is the key paired with one of the int codes below. Codes 0 to 4 pick either
         * the default mode or the purpose of a contact selection: group, meeting, talk or forward.
         */
        public static class Type {
            public static final String CONTACT_TYPE = "type";

            public static final int CONTACT_DEFAULT = 0;
            public static final int CONTACT_SELECT_FOR_GROUP = 1;
            public static final int CONTACT_SELECT_FOR_MEETING = 2;
            public static final int CONTACT_SELECT_FOR_TALK = 3;
            public static final int CONTACT_SELECT_FOR_FORWARD = 4;
        }
    }

    public static class ModuleChat {
        public static final String MODULE_KEY = "/module/chat";

        public static class Page {
            //会话列表界面
            public static final String FRAGMENT_MESSAGE_LIST = "/xmessage/chat";
            public static final String X_MESSAGE_ACTIVITY = "/xmessage/activity";

            // 单聊界面
            public static final String P2P_CHAT_ROOM = "/xmessage/message/p2p/chat";
            // 群聊界面
            public static final String GROUP_CHAT_ROOM = "/xmessage/message/group/chat";
            public static final String MESSAGE_COLLECTION = "/xmessage/message/collection";
            // 消息转发列表
            public static final String MESSAGE_FORWARD_LIST = "/xmessage/message/forward/list";


            //发送位置索取
            public static final String SEND_LOCATION = "/xmessage/send/location";

            // 相机预览界面
            public static final String CAMERA_PREVIEW = "/xmessage/camera/preview";
            public static final String CAMERA_SHARE = "/xmessage/camera/share";
            /**
             * The single-call routes are split by media (talk, voice, video) as sibling paths
             * under /xmessage/message/p2p/.
             */
            public static final String SINGLE_TALK_CONVERSION = "/xmessage/message/p2p/talk";
            public static final String SINGLE_VOICE_CONVERSION = "/xmessage/message/p2p/voice";
            public static final String SINGLE_VIDEO_CONVERSION = "/xmessage/message/p2p/video";
            // 对讲界面
            public static final String GROUP_TALK_CALL = "/xmessage/message/group/conversion/talk";
            // 多人音视频通话
            public static final String GROUP_VOICE_CALL = "/xmessage/message/group/conversion/voice";
            /**
             * The group call routes sit under /xmessage/message/group/conversion/, whereas the
             * single-call ones sit directly under /xmessage/message/p2p/.
             */
            public static final String GROUP_VIDEO_CALL = "/xmessage/message/group/conversion/video";

            /**
             * SHARE_PLAY and TRAFFIC_POLICE are the only chat routes outside the /xmessage/
             * prefix.
             */
            public static final String SHARE_PLAY = "/share/play";
            public static final String TRAFFIC_POLICE = "/traffic/police";
        }

        public static class Method {
            public static final String MESSAGE_LIST_FRAGMENT = "/xmessage/message/list";
        }
    }

    public static class ModuleSetting {
        public static final String MODULE_KEY = "/module/setting";

        public static class Page {
            // 设置 fragment
            public static final String FRAGMENT_PERSON_CENTER = "/fragment/xmessage/person/center";
            public static final String SETTING_PAGE = "/xmessage/setting/activity";
            // 消息设置
            public static final String MESSAGE_SETTING_PAGE = "/xmessage/msg/setting/activity";
            // 视频设置
            public static final String VIDEO_SETTING_PAGE = "/xmessage/video/setting/activity";
            // 权限设置
            public static final String PERMISSION_SETTING_PAGE = "/xmessage/setting/permission";
            // 关于页面
            public static final String ABOUT_APP = "/xmessage/setting/aboutApp";
            // 用户码页面
            public static final String USER_CODE = "/xmessage/setting/userCode";
        }

        /**
         * MINE_FRAGMENT (/xmessage/setting/fragment) and Page.FRAGMENT_PERSON_CENTER
         * (/fragment/xmessage/person/center) are separate strings and are not interchangeable.
         */
        public static class Method {
            //Mine fragment
            public static final String MINE_FRAGMENT = "/xmessage/setting/fragment";
            // 上传日志
            public static final String UPLOAD_LOG = "/xmessage/setting/uploadLog";
        }
    }

    /**
     * MAIN_ACTIVITY is the only route the portal module defines; its Method class is empty.
     */
    public static class ModulePortal {
        public static final String MODULE_KEY = "/module/portal";

        public static class Page {
            public static final String MAIN_ACTIVITY = "/xmessage/portal/main";
        }

        public static class Method {

        }
    }

    /**
     * Unlike the other modules, this key starts with /service/, the same prefix used by
     * ModuleVideo.SERVICE_KEY_VIDEO and ModuleMelleraWebapp.SERVICE_KEY_WEBAPP.
     */
    public static class ModuleCommon {
        public static final String MODULE_KEY = "/service/xmessage";

        public static class Page {
            public static final String CONTACT_SEARCH = "/xmessage/contact/search";
            public static final String PHOTO_DETAIL = "/xmessage/photo/detail";
            public static final String PHOTO_CHOOSE = "/xmessage/photo/choose";
            //设备摄像头页面
            public static final String DEVICE_CAMERA_VIEW = "/xmessage/device/camera/view";
            //手机摄像头页面
            public static final String CAMERA_VIEW = "/xmessage/camera/view";
        }
        /**
         * Constant names and values differ here: INIT_AND_LOGIN_CMS holds "loginCMS" and LOGIN_CMS
         * holds "login", so match on the value when wiring up a receiver.
         */
        public static class Method {
            public static final String ADD_H5RES = "addH5Res";
            public static final String INIT_AND_LOGIN_CMS = "loginCMS";
            public static final String LOGIN_CMS = "login";
            public static final String LOGOUT_CMS = "logoutCMS";
            public static final String LOGIN_CMS_BY_AC = "login_by_account";
            public static final String INIT_XMSG_HTTP = "init_http";

            /**
             * An int pair, 1 for USED and 0 for UNUSED, kept in the Method class next to the
             * method names.
             */
            public static final int USED_IFAR_FLAG = 1;
            public static final int UNUSED_IFAR_FLAG = 0;
        }

        /**
         * An intent action string in reverse-domain form; the sender and the receiver must use the
         * identical string for the broadcast to be delivered.
         */
        public static class Event {
            // 检测到帐号被异地登录的action intent
            public static final String BROADCAST_LOGIN_OFFSITE = "com.xmsg.login.offsite";
        }
    }

    /**
     * The video module has no MODULE_KEY. SERVICE_KEY_VIDEO names its service, and its route
     * holder is called Pager instead of Page.
     */
    public static class ModuleVideo {
        //视频的服务接口
        public static final String SERVICE_KEY_VIDEO = "/service/video";

        /**
         * All of the pager routes share the /video/ prefix.
         */
        public static class Pager {
            //视频首页
            public static final String PAGER_ACTIVITY_VIDEO = "/video/video";
            //实况
            public static final String PAGER_ACTIVITY_REAL_PLAY = "/video/realPlay";
            //回放
            public static final String PAGER_ACTIVITY_PLAYBACK = "/video/playback";
            //设备信息
            public static final String PAGER_ACTIVITY_DEVICE_MSG = "/video/deviceMsg";
            //智能信息
            public static final String PAGER_ACTIVITY_SMART_MSG = "/video/smartMsg";
            //弹窗实况
            public static final String PAGER_ACTIVITY_POP_LIVE = "/video/popLive";
            //回放入口
            public static final String PAGER_ACTIVITY_PLAYBACK_DIALOG = "/video/playBackDialog";
            //视频监控界面
            public static final String PAGER_ACTIVITY_CAMERA_DEVICE_SEARCH = "/video/cameraDeviceSearch";

        }
    }

    /**
     * Laid out like ModuleVideo, with a service key and a Pager class, plus a Method whose value
     * is a path rather than a bare name.
     */
    public static class ModuleMelleraWebapp {
        //Webapp的服务接口
        public static final String SERVICE_KEY_WEBAPP = "/service/melleraWebapp";

        public static class Method {
            public static final String METHOD_VOID_UNZIP_H5 = "/webapp/unzipH5";
        }

        public static class Pager {
            //Webapp容器页面
            public static final String PAGER_ACTIVITY_WEBAPP_CONTAINER = "/melleraWebapp/webappContainer";
        }
    }


    /**
     * This module and ModuleXMsgThirdParty both declare INIT_METHOD as "init_module"; only
     * MODULE_KEY tells the calls apart, so the method string alone does not identify the module.
     */
    public static class ModuleXMsgVideoBack {
        public static final String MODULE_KEY = "/module/xmsg/video/back";

        /**
         * GET_EX_DEVICE_ID holds get_ehome_device_id, which lines up with SPConstants.EH_DEVICE_ID
         * holding ehome_device_id.
         */
        public static class Method {
            public static final String INIT_METHOD = "init_module";
            public static final String LOGIN_DAC = "login_dac";
            public static final String GET_EX_DEVICE_ID = "get_ehome_device_id";
        }

        public static class Page {
        }


    }


    public static class ModuleXMsgThirdParty {
        public static final String MODULE_KEY = "/module/xmsg/third/party";

        /**
         * REGISTER_OTHER_SDK is the only method here besides the shared init name.
         */
        public static class Method {
            public static final String INIT_METHOD = "init_module";
            public static final String REGISTER_OTHER_SDK = "register_other_sdk";
        }

        public static class Page {
        }


    }
}
