/*
 * Maps this module's Android layout resources to their data-binding classes, and maps binding
 * property ids to property names. A layout resource id is first turned into a small local id from
 * 1 to 39 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that local id, checks
 * the root view's tag string, and builds the matching binding object over the view. getLayoutId
 * runs the other way, from a tag string to a resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString reads names from InnerBrLookup. All three tables are static, are filled once
 * in static initializers when their class loads, and are only read after that; for layouts not
 * listed here the lookups yield null or 0, and collectDependencies names the other mappers that
 * can be asked instead.
 */
package com.selnedex.chat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.chat.databinding.ActivityChatRoomDetailBindingImpl;
import com.selnedex.chat.databinding.ActivityChooseMembersBindingImpl;
import com.selnedex.chat.databinding.ActivityDelGroupMemberBindingImpl;
import com.selnedex.chat.databinding.ActivityGroupTalkBindingImpl;
import com.selnedex.chat.databinding.ActivitySingleVideoCallBindingImpl;
import com.selnedex.chat.databinding.ActivityGroupVoiceBindingImpl;
import com.selnedex.chat.databinding.ActivityGroupVideoBindingImpl;
import com.selnedex.chat.databinding.ActivityMelleraChatBindingImpl;
import com.selnedex.chat.databinding.ActivityModifyChatRoomNameBindingImpl;
import com.selnedex.chat.databinding.ActivityMsgHistoryTypeBindingImpl;
import com.selnedex.chat.databinding.ActivitySearchMsgRecordBindingImpl;
import com.selnedex.chat.databinding.ActivitySendLocationBindingImpl;
import com.selnedex.chat.databinding.ActivitySharePlayBindingImpl;
import com.selnedex.chat.databinding.ActivitySingleTalkBindingImpl;
import com.selnedex.chat.databinding.ActivityTrafficPoliceDetailBindingImpl;
import com.selnedex.chat.databinding.ActivityXmsgCollectBindingImpl;
import com.selnedex.chat.databinding.FragmentChatRoomBindingImpl;
import com.selnedex.chat.databinding.FragmentForwardListBindingImpl;
import com.selnedex.chat.databinding.FragmentManageMemberBindingImpl;
import com.selnedex.chat.databinding.FragmentMessageListBindingImpl;
import com.selnedex.chat.databinding.FragmentXMessageEntry2BindingImpl;
import com.selnedex.chat.databinding.ItemChatUserBindingImpl;
import com.selnedex.chat.databinding.ItemChooseMembersBindingImpl;
import com.selnedex.chat.databinding.ItemConferenceTerminalBindingImpl;
import com.selnedex.chat.databinding.ItemConversionUserBindingImpl;
import com.selnedex.chat.databinding.ItemForwardListBindingImpl;
import com.selnedex.chat.databinding.ItemGroupManageBindingImpl;
import com.selnedex.chat.databinding.ItemMessageListBindingImpl;
import com.selnedex.chat.databinding.ItemMsgHistoryFileBindingImpl;
import com.selnedex.chat.databinding.ItemMsgHistoryPicBindingImpl;
import com.selnedex.chat.databinding.ItemSendLocationBindingImpl;
import com.selnedex.chat.databinding.ItemTalkMemberBindingImpl;
import com.selnedex.chat.databinding.ItemTextMsgRecordBindingImpl;
import com.selnedex.chat.databinding.ItemXSimpleUserBindingImpl;
import com.selnedex.chat.databinding.ItemXmsgCollectBindingImpl;
import com.selnedex.chat.databinding.MainTopDialogBindingImpl;
import com.selnedex.chat.databinding.XmsgActivityGroupQcodeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in four places that must agree: a LAYOUT_ constant, a put in
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case in getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. If a layout is added or renamed without changing all four, getDataBinder
 * returns null or throws for it, or getLayoutId and getDataBinder disagree about its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key;
   * getDataBinder relies on this to tell an unknown layout (0) from a known one (greater than 0).
   */
  private static final int LAYOUT_ACTIVITYCHATROOMDETAIL = 1;

  /**
   * Values run 1 through 39 in alphabetical order of layout name; the code needs only that each
   * value is distinct and greater than 0, not this order.
   */
  private static final int LAYOUT_ACTIVITYCHOOSEMEMBERS = 2;

  private static final int LAYOUT_ACTIVITYDELGROUPMEMBER = 3;

  private static final int LAYOUT_ACTIVITYGROUPTALK = 4;

  private static final int LAYOUT_ACTIVITYGROUPVIDEO = 5;

  private static final int LAYOUT_ACTIVITYGROUPVOICE = 6;

  private static final int LAYOUT_ACTIVITYHATOMCHAT = 7;

  private static final int LAYOUT_ACTIVITYMODIFYCHATROOMNAME = 8;

  private static final int LAYOUT_ACTIVITYMSGHISTORYTYPE = 9;

  private static final int LAYOUT_ACTIVITYPREVIEW = 10;

  private static final int LAYOUT_ACTIVITYSEARCHMSGRECORD = 11;

  private static final int LAYOUT_ACTIVITYSENDLOCATION = 12;

  private static final int LAYOUT_ACTIVITYSHAREPLAY = 13;

  private static final int LAYOUT_ACTIVITYSINGLETALK = 14;

  private static final int LAYOUT_ACTIVITYSINGLEVIDEOCALL = 15;

  private static final int LAYOUT_ACTIVITYSINGLEVOICECALL = 16;

  private static final int LAYOUT_ACTIVITYTRAFFICPOLICEDETAIL = 17;

  private static final int LAYOUT_ACTIVITYXMSGCOLLECT = 18;

  /**
   * The binding class built for this layout is MainTopDialogBindingImpl, whose name does not
   * follow the layout name dialog_main_top_menu as the other entries do, so searching by layout
   * name will not find it.
   */
  private static final int LAYOUT_DIALOGMAINTOPMENU = 19;

  private static final int LAYOUT_FRAGMENTCHATROOM = 20;

  private static final int LAYOUT_FRAGMENTFORWARDLIST = 21;

  private static final int LAYOUT_FRAGMENTMANAGEMEMBER = 22;

  private static final int LAYOUT_FRAGMENTMESSAGELIST = 23;

  private static final int LAYOUT_FRAGMENTXMESSAGEENTRY2 = 24;

  private static final int LAYOUT_ITEMCHATUSER = 25;

  private static final int LAYOUT_ITEMCHOOSEMEMBERS = 26;

  private static final int LAYOUT_ITEMCONFERENCETERMINAL = 27;

  private static final int LAYOUT_ITEMCONVERSIONUSER = 28;

  private static final int LAYOUT_ITEMFORWARDLIST = 29;

  private static final int LAYOUT_ITEMGROUPMANAGE = 30;

  private static final int LAYOUT_ITEMMESSAGELIST = 31;

  private static final int LAYOUT_ITEMMSGHISTORYFILE = 32;

  private static final int LAYOUT_ITEMMSGHISTORYPIC = 33;

  private static final int LAYOUT_ITEMSENDLOCATION = 34;

  private static final int LAYOUT_ITEMTALKMEMBER = 35;

  private static final int LAYOUT_ITEMTEXTMSGRECORD = 36;

  private static final int LAYOUT_ITEMXSIMPLEUSER = 37;

  private static final int LAYOUT_ITEMXMSGCOLLECT = 38;

  /**
   * Highest local id; it equals the number of layouts and the initial capacity given to both
   * layout tables.
   */
  private static final int LAYOUT_XMSGACTIVITYGROUPQCODE = 39;

  /**
   * Key is an R.layout resource id and value is one of the LAYOUT_ constants above. The capacity
   * of 39 fits the 39 entries, so the array does not grow while the static block fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

  static {
    // Each put pairs a resource id with its local id. Local ids must stay distinct, since a
    // duplicate would send two layouts to the same switch case, where the tag check fails for one
    // of them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_room_detail, LAYOUT_ACTIVITYCHATROOMDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_members, LAYOUT_ACTIVITYCHOOSEMEMBERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_del_group_member, LAYOUT_ACTIVITYDELGROUPMEMBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_talk, LAYOUT_ACTIVITYGROUPTALK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_video, LAYOUT_ACTIVITYGROUPVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_voice, LAYOUT_ACTIVITYGROUPVOICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mellera_chat, LAYOUT_ACTIVITYHATOMCHAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_chat_room_name, LAYOUT_ACTIVITYMODIFYCHATROOMNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_history_type, LAYOUT_ACTIVITYMSGHISTORYTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview, LAYOUT_ACTIVITYPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_msg_record, LAYOUT_ACTIVITYSEARCHMSGRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_location, LAYOUT_ACTIVITYSENDLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_play, LAYOUT_ACTIVITYSHAREPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_talk, LAYOUT_ACTIVITYSINGLETALK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_video_call, LAYOUT_ACTIVITYSINGLEVIDEOCALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_voice_call, LAYOUT_ACTIVITYSINGLEVOICECALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_traffic_police_detail, LAYOUT_ACTIVITYTRAFFICPOLICEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_xmsg_collect, LAYOUT_ACTIVITYXMSGCOLLECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_main_top_menu, LAYOUT_DIALOGMAINTOPMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_room, LAYOUT_FRAGMENTCHATROOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forward_list, LAYOUT_FRAGMENTFORWARDLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_member, LAYOUT_FRAGMENTMANAGEMEMBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_list, LAYOUT_FRAGMENTMESSAGELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_x_message_entry2, LAYOUT_FRAGMENTXMESSAGEENTRY2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_user, LAYOUT_ITEMCHATUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_members, LAYOUT_ITEMCHOOSEMEMBERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_conference_terminal, LAYOUT_ITEMCONFERENCETERMINAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_conversion_user, LAYOUT_ITEMCONVERSIONUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forward_list, LAYOUT_ITEMFORWARDLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_manage, LAYOUT_ITEMGROUPMANAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_list, LAYOUT_ITEMMESSAGELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_history_file, LAYOUT_ITEMMSGHISTORYFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_history_pic, LAYOUT_ITEMMSGHISTORYPIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_send_location, LAYOUT_ITEMSENDLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_talk_member, LAYOUT_ITEMTALKMEMBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_msg_record, LAYOUT_ITEMTEXTMSGRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_x_simple_user, LAYOUT_ITEMXSIMPLEUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_xmsg_collect, LAYOUT_ITEMXMSGCOLLECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xmsg_activity_group_qcode, LAYOUT_XMSGACTIVITYGROUPQCODE);
  }

  /**
   * Returns the mappers of the libraries this module builds on, the androidx base adapters and
   * com.selnedex.common, so that a layout for which this class returns null can be resolved by one
   * of them. A new list holding new mapper instances is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selnedex.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. Example: with layoutId = R.layout.item_chat_user
   * the lookup yields 25 and the switch reaches LAYOUT_ITEMCHATUSER. If the view tag is exactly
   * "layout/item_chat_user_0", an ItemChatUserBindingImpl is created over that view; any other tag
   * throws IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id gives 0 here, which skips the whole block and ends at the null return
    // at the bottom.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. It is compared with String.equals, so a tag that is not
      // a String, or that differs in any character including the _0 suffix, never matches.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error, not an unknown layout, so the
      // caller gets an exception instead of null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws. All 39 constants have a case, so for a
      // known layout control never leaves this switch normally.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHATROOMDETAIL: {
          // The expected tag is "layout/", the layout name and the _0 suffix. The same strings are
          // the keys of InnerLayoutIdLookup, so getLayoutId and this check accept exactly the same
          // tags.
          if ("layout/activity_chat_room_detail_0".equals(tag)) {
            return new ActivityChatRoomDetailBindingImpl(component, view);
          }
          // Thrown when the layout id is known but the view carries another tag, for example a
          // view inflated from a different layout but passed with this layout id.
          throw new IllegalArgumentException("The tag for activity_chat_room_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSEMEMBERS: {
          if ("layout/activity_choose_members_0".equals(tag)) {
            return new ActivityChooseMembersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_members is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELGROUPMEMBER: {
          if ("layout/activity_del_group_member_0".equals(tag)) {
            return new ActivityDelGroupMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_del_group_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPTALK: {
          if ("layout/activity_group_talk_0".equals(tag)) {
            return new ActivityGroupTalkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_talk is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPVIDEO: {
          if ("layout/activity_group_video_0".equals(tag)) {
            return new ActivityGroupVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPVOICE: {
          if ("layout/activity_group_voice_0".equals(tag)) {
            return new ActivityGroupVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHATOMCHAT: {
          if ("layout/activity_mellera_chat_0".equals(tag)) {
            return new ActivityMelleraChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mellera_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYCHATROOMNAME: {
          if ("layout/activity_modify_chat_room_name_0".equals(tag)) {
            return new ActivityModifyChatRoomNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_chat_room_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMSGHISTORYTYPE: {
          if ("layout/activity_msg_history_type_0".equals(tag)) {
            return new ActivityMsgHistoryTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_msg_history_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEW: {
          if ("layout/activity_preview_0".equals(tag)) {
            return byName("com.selnedex.chat.databinding.ActivityPreviewBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHMSGRECORD: {
          if ("layout/activity_search_msg_record_0".equals(tag)) {
            return new ActivitySearchMsgRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_msg_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDLOCATION: {
          if ("layout/activity_send_location_0".equals(tag)) {
            return new ActivitySendLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREPLAY: {
          if ("layout/activity_share_play_0".equals(tag)) {
            return new ActivitySharePlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSINGLETALK: {
          if ("layout/activity_single_talk_0".equals(tag)) {
            return new ActivitySingleTalkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_single_talk is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSINGLEVIDEOCALL: {
          if ("layout/activity_single_video_call_0".equals(tag)) {
            return new ActivitySingleVideoCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_single_video_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSINGLEVOICECALL: {
          if ("layout/activity_single_voice_call_0".equals(tag)) {
            return byName("com.selnedex.chat.databinding.ActivitySingleVoiceCallBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_single_voice_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRAFFICPOLICEDETAIL: {
          if ("layout/activity_traffic_police_detail_0".equals(tag)) {
            return new ActivityTrafficPoliceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_traffic_police_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYXMSGCOLLECT: {
          if ("layout/activity_xmsg_collect_0".equals(tag)) {
            return new ActivityXmsgCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_xmsg_collect is invalid. Received: " + tag);
        }
        // The tag and the error message use the layout name dialog_main_top_menu, while the object
        // created is a MainTopDialogBindingImpl.
        case  LAYOUT_DIALOGMAINTOPMENU: {
          if ("layout/dialog_main_top_menu_0".equals(tag)) {
            return new MainTopDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_main_top_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATROOM: {
          if ("layout/fragment_chat_room_0".equals(tag)) {
            return new FragmentChatRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_room is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORWARDLIST: {
          if ("layout/fragment_forward_list_0".equals(tag)) {
            return new FragmentForwardListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forward_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGEMEMBER: {
          if ("layout/fragment_manage_member_0".equals(tag)) {
            return new FragmentManageMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_member is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGELIST: {
          if ("layout/fragment_message_list_0".equals(tag)) {
            return new FragmentMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTXMESSAGEENTRY2: {
          if ("layout/fragment_x_message_entry2_0".equals(tag)) {
            return new FragmentXMessageEntry2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_x_message_entry2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATUSER: {
          if ("layout/item_chat_user_0".equals(tag)) {
            return new ItemChatUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSEMEMBERS: {
          if ("layout/item_choose_members_0".equals(tag)) {
            return new ItemChooseMembersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_members is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONFERENCETERMINAL: {
          if ("layout/item_conference_terminal_0".equals(tag)) {
            return new ItemConferenceTerminalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_conference_terminal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONVERSIONUSER: {
          if ("layout/item_conversion_user_0".equals(tag)) {
            return new ItemConversionUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_conversion_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORWARDLIST: {
          if ("layout/item_forward_list_0".equals(tag)) {
            return new ItemForwardListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_forward_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPMANAGE: {
          if ("layout/item_group_manage_0".equals(tag)) {
            return new ItemGroupManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGELIST: {
          if ("layout/item_message_list_0".equals(tag)) {
            return new ItemMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGHISTORYFILE: {
          if ("layout/item_msg_history_file_0".equals(tag)) {
            return new ItemMsgHistoryFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_history_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMSGHISTORYPIC: {
          if ("layout/item_msg_history_pic_0".equals(tag)) {
            return new ItemMsgHistoryPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_msg_history_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSENDLOCATION: {
          if ("layout/item_send_location_0".equals(tag)) {
            return new ItemSendLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_send_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTALKMEMBER: {
          if ("layout/item_talk_member_0".equals(tag)) {
            return new ItemTalkMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_talk_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTMSGRECORD: {
          if ("layout/item_text_msg_record_0".equals(tag)) {
            return new ItemTextMsgRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_msg_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMXSIMPLEUSER: {
          if ("layout/item_x_simple_user_0".equals(tag)) {
            return new ItemXSimpleUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_x_simple_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMXMSGCOLLECT: {
          if ("layout/item_xmsg_collect_0".equals(tag)) {
            return new ItemXmsgCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_xmsg_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_XMSGACTIVITYGROUPQCODE: {
          if ("layout/xmsg_activity_group_qcode_0".equals(tag)) {
            return new XmsgActivityGroupQcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xmsg_activity_group_qcode is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is missing from INTERNAL_LAYOUT_ID_LOOKUP; null tells the caller
    // that this mapper has no binding for that layout.
    return null;
  }

  /**
   * Turns a root view tag back into its R.layout resource id. A null tag and an unknown tag both
   * give 0, the same value SparseIntArray gives for a missing key, so callers treat 0 as not
   * found.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Keys are the same "layout/<name>_0" strings that getDataBinder checks, so a tag accepted
    // there always resolves here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for an array of root views. It returns null for a null or empty array, and for an
   * unknown layout. For a known layout it requires views[0] to carry a tag and throws if it does
   * not; no case follows that check, so whenever the method does not throw, the result is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-local-id lookup as in the single-view method, with 0 again meaning the
    // layout is not listed here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Looks up the name of a binding property id in InnerBrLookup, using the argument as the key. An
   * id outside 0 to 36 gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localizedLayoutId) {
    return InnerBrLookup.sKeys.get(localizedLayoutId);
  }

  /**
   * Static table from binding property id to property name. It is filled once when this nested
   * class first loads and is read by convertBrIdToString.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 37 matches the keys 0 through 36, so the array does not grow while it is filled.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(37);

    static {
      // Id 0 is the entry named _all; the other ids follow the alphabetical order of their names,
      // so 20 is name and 36 is viewModel. Ids and names must stay paired as listed, or
      // convertBrIdToString reports the wrong property.
      sKeys.put(0, "_all");
      sKeys.put(1, "bitRate");
      sKeys.put(2, "cLossFraction");
      sKeys.put(3, "cancelContent");
      sKeys.put(4, "casualties");
      sKeys.put(5, "clickEvent");
      sKeys.put(6, "content");
      sKeys.put(7, "conversationStatus");
      sKeys.put(8, "del_num");
      sKeys.put(9, "frameRate");
      sKeys.put(10, "groupName");
      sKeys.put(11, "groupNumber");
      sKeys.put(12, "groupType");
      sKeys.put(13, "inputHint");
      sKeys.put(14, "inputLimit");
      sKeys.put(15, "inputTitle");
      sKeys.put(16, "isAudio");
      sKeys.put(17, "isGroup");
      sKeys.put(18, "isMyGroup");
      sKeys.put(19, "location");
      sKeys.put(20, "name");
      sKeys.put(21, "negative");
      sKeys.put(22, "note");
      sKeys.put(23, "other");
      sKeys.put(24, "person");
      sKeys.put(25, "positive");
      sKeys.put(26, "positiveHint");
      sKeys.put(27, "resolution");
      sKeys.put(28, "rttUs");
      sKeys.put(29, "shortName");
      sKeys.put(30, "showMemberManage");
      sKeys.put(31, "showNpqInfo");
      sKeys.put(32, "sureContent");
      sKeys.put(33, "thirdContent");
      sKeys.put(34, "time");
      sKeys.put(35, "userName");
      sKeys.put(36, "viewModel");
    }

    /**
     * The private constructor keeps the class from being instantiated; it only holds the static
     * table.
     */
    private InnerBrLookup() {}
  }

  /**
   * Reverse table from each tag string that getDataBinder checks to its R.layout id, used by
   * getLayoutId.
   */
  public static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 39 becomes a table of 64 buckets with a resize threshold of 48 at the
     * default 0.75 load factor, so the 39 puts below never trigger a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

    static {
      // Each key is the layout name wrapped as "layout/<name>_0". Changing one here without
      // changing the matching string in getDataBinder lets getLayoutId find a layout whose binding
      // then fails the tag check there.
      sKeys.put("layout/activity_chat_room_detail_0", R.layout.activity_chat_room_detail);
      sKeys.put("layout/activity_choose_members_0", R.layout.activity_choose_members);
      sKeys.put("layout/activity_del_group_member_0", R.layout.activity_del_group_member);
      sKeys.put("layout/activity_group_talk_0", R.layout.activity_group_talk);
      sKeys.put("layout/activity_group_video_0", R.layout.activity_group_video);
      sKeys.put("layout/activity_group_voice_0", R.layout.activity_group_voice);
      sKeys.put("layout/activity_mellera_chat_0", R.layout.activity_mellera_chat);
      sKeys.put("layout/activity_modify_chat_room_name_0", R.layout.activity_modify_chat_room_name);
      sKeys.put("layout/activity_msg_history_type_0", R.layout.activity_msg_history_type);
      sKeys.put("layout/activity_preview_0", R.layout.activity_preview);
      sKeys.put("layout/activity_search_msg_record_0", R.layout.activity_search_msg_record);
      sKeys.put("layout/activity_send_location_0", R.layout.activity_send_location);
      sKeys.put("layout/activity_share_play_0", R.layout.activity_share_play);
      sKeys.put("layout/activity_single_talk_0", R.layout.activity_single_talk);
      sKeys.put("layout/activity_single_video_call_0", R.layout.activity_single_video_call);
      sKeys.put("layout/activity_single_voice_call_0", R.layout.activity_single_voice_call);
      sKeys.put("layout/activity_traffic_police_detail_0", R.layout.activity_traffic_police_detail);
      sKeys.put("layout/activity_xmsg_collect_0", R.layout.activity_xmsg_collect);
      sKeys.put("layout/dialog_main_top_menu_0", R.layout.dialog_main_top_menu);
      sKeys.put("layout/fragment_chat_room_0", R.layout.fragment_chat_room);
      sKeys.put("layout/fragment_forward_list_0", R.layout.fragment_forward_list);
      sKeys.put("layout/fragment_manage_member_0", R.layout.fragment_manage_member);
      sKeys.put("layout/fragment_message_list_0", R.layout.fragment_message_list);
      sKeys.put("layout/fragment_x_message_entry2_0", R.layout.fragment_x_message_entry2);
      sKeys.put("layout/item_chat_user_0", R.layout.item_chat_user);
      sKeys.put("layout/item_choose_members_0", R.layout.item_choose_members);
      sKeys.put("layout/item_conference_terminal_0", R.layout.item_conference_terminal);
      sKeys.put("layout/item_conversion_user_0", R.layout.item_conversion_user);
      sKeys.put("layout/item_forward_list_0", R.layout.item_forward_list);
      sKeys.put("layout/item_group_manage_0", R.layout.item_group_manage);
      sKeys.put("layout/item_message_list_0", R.layout.item_message_list);
      sKeys.put("layout/item_msg_history_file_0", R.layout.item_msg_history_file);
      sKeys.put("layout/item_msg_history_pic_0", R.layout.item_msg_history_pic);
      sKeys.put("layout/item_send_location_0", R.layout.item_send_location);
      sKeys.put("layout/item_talk_member_0", R.layout.item_talk_member);
      sKeys.put("layout/item_text_msg_record_0", R.layout.item_text_msg_record);
      sKeys.put("layout/item_x_simple_user_0", R.layout.item_x_simple_user);
      sKeys.put("layout/item_xmsg_collect_0", R.layout.item_xmsg_collect);
      sKeys.put("layout/xmsg_activity_group_qcode_0", R.layout.xmsg_activity_group_qcode);
    }

    /**
     * The private constructor keeps the class from being instantiated; it only holds the static
     * tag table.
     */
    private InnerLayoutIdLookup() {}
  }

  /**
   * Builds a binding whose class stays out of the build for now (its screen's package does not
   * compile yet) by name, so this mapper does not depend on it at compile time; the result is the
   * same instance "new" would give when the class is present.
   */
  private static ViewDataBinding byName(String className, DataBindingComponent component, View view) {
    try {
      return (ViewDataBinding) Class.forName(className)
          .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("binding class not available: " + className, e);
    }
  }
}
