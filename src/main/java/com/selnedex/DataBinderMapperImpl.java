/*
 * Translates layout resource ids into the binding objects for this module's screens, dialogs,
 * fragments and list rows, and translates binding property ids back to their names.
 * INTERNAL_LAYOUT_ID_LOOKUP narrows a resource id to a dense local number from 1 to 35.
 * getDataBinder switches on that number, checks the root view's tag against the expected
 * "layout/<name>_0" string, and builds the matching BindingImpl. getLayoutId goes the other way,
 * from a tag string to the resource id, through InnerLayoutIdLookup. convertBrIdToString reads
 * InnerBrLookup. collectDependencies names two further mappers for layouts this class does not
 * know.
 */
package com.selnedex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnedex.databinding.ActivityBroadcastDetailBindingImpl;
import com.selnedex.databinding.ActivityEventDetailBindingImpl;
import com.selnedex.databinding.ActivityEventDraftBindingImpl;
import com.selnedex.databinding.ActivityFastMeetingBindingImpl;
import com.selnedex.databinding.ActivityGpsShareBindingImpl;
import com.selnedex.databinding.ActivityInviteConferenceBindingImpl;
import com.selnedex.databinding.ActivityJoinMeetingBindingImpl;
import com.selnedex.databinding.ActivityLocationInputBindingImpl;
import com.selnedex.databinding.ActivityLocationSelectBindingImpl;
import com.selnedex.databinding.ActivityMeetingDetailBindingImpl;
import com.selnedex.databinding.ItemAttachmentBindingImpl;
import com.selnedex.databinding.ItemBroadcastListBindingImpl;
import com.selnedex.databinding.ItemConferenceBindingImpl;
import com.selnedex.databinding.ItemConferenceTerminalBindingImpl;
import com.selnedex.databinding.ItemSearchHistoryBindingImpl;
import com.selnedex.databinding.ItemUploadRecordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance answers the same way; all tables are static and
 * filled once when the class is initialised. A layout is supported only when four places agree: a
 * LAYOUT_ constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in getDataBinder and an
 * InnerLayoutIdLookup entry with the identical tag string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder reads 0 as "not one of ours", so no layout may ever be given 0. Each value must
   * also stay unique, or two layouts would reach the same switch case.
   */
  private static final int LAYOUT_ACTIVITYADDEVENT = 1;

  private static final int LAYOUT_ACTIVITYBOOKMEETING = 2;

  private static final int LAYOUT_ACTIVITYBROADCASTDETAIL = 3;

  private static final int LAYOUT_ACTIVITYBROADCASTLIST = 4;

  private static final int LAYOUT_ACTIVITYCONFERENCE = 5;

  private static final int LAYOUT_ACTIVITYEVENT = 6;

  private static final int LAYOUT_ACTIVITYEVENTDETAIL = 7;

  private static final int LAYOUT_ACTIVITYEVENTDRAFT = 8;

  private static final int LAYOUT_ACTIVITYFASTMEETING = 9;

  private static final int LAYOUT_ACTIVITYGPSSHARE = 10;

  private static final int LAYOUT_ACTIVITYINVITECONFERENCE = 11;

  private static final int LAYOUT_ACTIVITYJOINMEETING = 12;

  private static final int LAYOUT_ACTIVITYLOCATIONINPUT = 13;

  private static final int LAYOUT_ACTIVITYLOCATIONSELECT = 14;

  private static final int LAYOUT_ACTIVITYMEETINGDETAIL = 15;

  private static final int LAYOUT_ACTIVITYPICORVIDEODETAIL = 16;

  private static final int LAYOUT_ACTIVITYVIDEOBACK = 17;

  /**
   * The dialog, fragment and item constants keep counting on from the activity ones without gaps.
   * The order is alphabetical by layout name, and the numbers carry no meaning beyond selecting a
   * switch case.
   */
  private static final int LAYOUT_DIALOGEVENTLEVEL = 18;

  private static final int LAYOUT_DIALOGEVENTTYPE = 19;

  private static final int LAYOUT_FRAGMENTMANAGEMEMBER = 20;

  private static final int LAYOUT_FRAGMENTMEETING = 21;

  private static final int LAYOUT_FRAGMENTMORE = 22;

  private static final int LAYOUT_FRAGMENTPIC = 23;

  private static final int LAYOUT_FRAGMENTVIDEO = 24;

  private static final int LAYOUT_ITEMATTACHMENT = 25;

  private static final int LAYOUT_ITEMBROADCASTLIST = 26;

  private static final int LAYOUT_ITEMCONFERENCE = 27;

  private static final int LAYOUT_ITEMCONFERENCETERMINAL = 28;

  private static final int LAYOUT_ITEMEVENT = 29;

  private static final int LAYOUT_ITEMEVENTDRAFT = 30;

  private static final int LAYOUT_ITEMEVENTTYPE = 31;

  private static final int LAYOUT_ITEMLOCATION = 32;

  private static final int LAYOUT_ITEMPICORVIDEO = 33;

  private static final int LAYOUT_ITEMSEARCHHISTORY = 34;

  private static final int LAYOUT_ITEMUPLOADRECORD = 35;

  /**
   * Maps an R.layout id to one of the LAYOUT_ constants above. The initial capacity of 35 matches
   * the 35 puts below, so the table is sized for its full contents from the start.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Each put pairs a resource id with its local number. If a layout is listed in the switch but
    // left out here, getDataBinder returns null for it instead of building a binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.activity_add_event, LAYOUT_ACTIVITYADDEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.activity_book_meeting, LAYOUT_ACTIVITYBOOKMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.activity_broadcast_detail, LAYOUT_ACTIVITYBROADCASTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.activity_broadcast_list, LAYOUT_ACTIVITYBROADCASTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.activity_conference, LAYOUT_ACTIVITYCONFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.activity_event, LAYOUT_ACTIVITYEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.activity_event_detail, LAYOUT_ACTIVITYEVENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.activity_event_draft, LAYOUT_ACTIVITYEVENTDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.activity_fast_meeting, LAYOUT_ACTIVITYFASTMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.activity_gps_share, LAYOUT_ACTIVITYGPSSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.activity_invite_conference, LAYOUT_ACTIVITYINVITECONFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.activity_join_meeting, LAYOUT_ACTIVITYJOINMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.activity_location_input, LAYOUT_ACTIVITYLOCATIONINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.activity_location_select, LAYOUT_ACTIVITYLOCATIONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.activity_meeting_detail, LAYOUT_ACTIVITYMEETINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.activity_pic_or_video_detail, LAYOUT_ACTIVITYPICORVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.activity_video_back, LAYOUT_ACTIVITYVIDEOBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.dialog_event_level, LAYOUT_DIALOGEVENTLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.dialog_event_type, LAYOUT_DIALOGEVENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.fragment_manage_member, LAYOUT_FRAGMENTMANAGEMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.fragment_meeting, LAYOUT_FRAGMENTMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.fragment_pic, LAYOUT_FRAGMENTPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.item_attachment, LAYOUT_ITEMATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.item_broadcast_list, LAYOUT_ITEMBROADCASTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.item_conference, LAYOUT_ITEMCONFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.item_conference_terminal, LAYOUT_ITEMCONFERENCETERMINAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.item_event, LAYOUT_ITEMEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.item_event_draft, LAYOUT_ITEMEVENTDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.item_event_type, LAYOUT_ITEMEVENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.item_location, LAYOUT_ITEMLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.item_pic_or_video, LAYOUT_ITEMPICORVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.item_search_history, LAYOUT_ITEMSEARCHHISTORY);
    // Last of the 35 entries. A new layout needs its entry here as well as its own switch case and
    // tag entry, or the three lookups fall out of step.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selnedex.R.layout.item_upload_record, LAYOUT_ITEMUPLOADRECORD);
  }

  /**
   * Lists the other mappers whose layouts and property ids this one does not cover. Each call
   * builds new instances rather than returning a shared list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Covers the library's own base adapters.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Covers the com.selnedex.common module, whose layouts are absent from
    // INTERNAL_LAYOUT_ID_LOOKUP here.
    result.add(new com.selnedex.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a numeric binding property id into its name, for example 19 becomes "name" and 0 becomes
   * "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, so any id outside 0 to 32 yields
    // null rather than an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds the binding for a single-root layout in three steps. The resource id is first narrowed
   * to a local number. The root view's tag is then required and must match the one string expected
   * for that layout. Finally the matching BindingImpl is constructed. For example,
   * R.layout.item_event maps to 29, the tag must equal "layout/item_event_0", and
   * ItemEventBindingImpl is returned. A layout this mapper does not list yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Yields 0 for any resource id not registered in the static block, which the next test treats
    // as unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is checked only for layouts this mapper owns. An unknown layout falls straight
    // through to the null return without touching the view.
    if(localizedLayoutId > 0) {
      // Reads the tag on the root view that was passed in. This code does not look at child views.
      final Object tag = view.getTag();
      // A missing tag is treated as a hard error, thrown as a RuntimeException, rather than as
      // "not ours". Only known layouts reach this check.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the layout name followed by "_0". Any other
      // value, such as one meant for a different layout, throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDEVENT: {
          // The comparison is done with the literal on the left. Since tag is already known to be
          // non-null here, this matters only for ordering, and equals on a String literal is false
          // for a non-String tag.
          if ("layout/activity_add_event_0".equals(tag)) {
            return byName("com.selnedex.databinding.ActivityAddEventBindingImpl", bindingComponent, view);
          }
          // A mismatch throws instead of returning null. A view inflated from one layout but
          // handed in under another layout's id fails loudly here rather than being bound to the
          // wrong fields.
          throw new IllegalArgumentException("The tag for activity_add_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKMEETING: {
          if ("layout/activity_book_meeting_0".equals(tag)) {
            return byName("com.selnedex.databinding.ActivityBookMeetingBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_meeting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBROADCASTDETAIL: {
          if ("layout/activity_broadcast_detail_0".equals(tag)) {
            return new ActivityBroadcastDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_broadcast_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBROADCASTLIST: {
          if ("layout/activity_broadcast_list_0".equals(tag)) {
            return byName("com.selnedex.databinding.ActivityBroadcastListBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_broadcast_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFERENCE: {
          if ("layout/activity_conference_0".equals(tag)) {
            return byName("com.selnedex.databinding.ActivityConferenceBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_conference is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENT: {
          if ("layout/activity_event_0".equals(tag)) {
            return byName("com.selnedex.databinding.ActivityEventBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTDETAIL: {
          if ("layout/activity_event_detail_0".equals(tag)) {
            return new ActivityEventDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTDRAFT: {
          if ("layout/activity_event_draft_0".equals(tag)) {
            return new ActivityEventDraftBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_draft is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFASTMEETING: {
          if ("layout/activity_fast_meeting_0".equals(tag)) {
            return new ActivityFastMeetingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fast_meeting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGPSSHARE: {
          if ("layout/activity_gps_share_0".equals(tag)) {
            return new ActivityGpsShareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_gps_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITECONFERENCE: {
          if ("layout/activity_invite_conference_0".equals(tag)) {
            return new ActivityInviteConferenceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_conference is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOINMEETING: {
          if ("layout/activity_join_meeting_0".equals(tag)) {
            return new ActivityJoinMeetingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_join_meeting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATIONINPUT: {
          if ("layout/activity_location_input_0".equals(tag)) {
            return new ActivityLocationInputBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_location_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATIONSELECT: {
          if ("layout/activity_location_select_0".equals(tag)) {
            return new ActivityLocationSelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_location_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEETINGDETAIL: {
          if ("layout/activity_meeting_detail_0".equals(tag)) {
            return new ActivityMeetingDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_meeting_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICORVIDEODETAIL: {
          if ("layout/activity_pic_or_video_detail_0".equals(tag)) {
            return byName("com.selnedex.databinding.ActivityPicOrVideoDetailBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pic_or_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOBACK: {
          if ("layout/activity_video_back_0".equals(tag)) {
            return byName("com.selnedex.databinding.ActivityVideoBackBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_back is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEVENTLEVEL: {
          if ("layout/dialog_event_level_0".equals(tag)) {
            return byName("com.selnedex.databinding.DialogEventLevelBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_event_level is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEVENTTYPE: {
          if ("layout/dialog_event_type_0".equals(tag)) {
            return byName("com.selnedex.databinding.DialogEventTypeBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_event_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGEMEMBER: {
          if ("layout/fragment_manage_member_0".equals(tag)) {
            return byName("com.selnedex.databinding.FragmentManageMemberBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_member is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEETING: {
          if ("layout/fragment_meeting_0".equals(tag)) {
            return byName("com.selnedex.databinding.FragmentMeetingBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meeting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return byName("com.selnedex.databinding.FragmentMoreBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPIC: {
          if ("layout/fragment_pic_0".equals(tag)) {
            return byName("com.selnedex.databinding.FragmentPicBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEO: {
          if ("layout/fragment_video_0".equals(tag)) {
            return byName("com.selnedex.databinding.FragmentVideoBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTACHMENT: {
          if ("layout/item_attachment_0".equals(tag)) {
            return new ItemAttachmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBROADCASTLIST: {
          if ("layout/item_broadcast_list_0".equals(tag)) {
            return new ItemBroadcastListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_broadcast_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONFERENCE: {
          if ("layout/item_conference_0".equals(tag)) {
            return new ItemConferenceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_conference is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONFERENCETERMINAL: {
          if ("layout/item_conference_terminal_0".equals(tag)) {
            return new ItemConferenceTerminalBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_conference_terminal is invalid. Received: " + tag);
        }
        // Same shape as every other case: the tag string, the thrown message and the BindingImpl
        // class all use the layout name item_event.
        case  LAYOUT_ITEMEVENT: {
          if ("layout/item_event_0".equals(tag)) {
            return byName("com.selnedex.databinding.ItemEventBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENTDRAFT: {
          if ("layout/item_event_draft_0".equals(tag)) {
            return byName("com.selnedex.databinding.ItemEventDraftBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_event_draft is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENTTYPE: {
          if ("layout/item_event_type_0".equals(tag)) {
            return byName("com.selnedex.databinding.ItemEventTypeBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_event_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCATION: {
          if ("layout/item_location_0".equals(tag)) {
            return byName("com.selnedex.databinding.ItemLocationBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICORVIDEO: {
          if ("layout/item_pic_or_video_0".equals(tag)) {
            return byName("com.selnedex.databinding.ItemPicOrVideoBindingImpl", bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_pic_or_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHHISTORY: {
          if ("layout/item_search_history_0".equals(tag)) {
            return new ItemSearchHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUPLOADRECORD: {
          if ("layout/item_upload_record_0".equals(tag)) {
            return new ItemUploadRecordBindingImpl(bindingComponent, view);
          }
          // Last case. Because the local number is always between 1 and 35 once past the > 0 test,
          // some case always matches and either returns or throws, so the null below is reached
          // only for unknown layouts.
          throw new IllegalArgumentException("The tag for item_upload_record is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, that is, when the resource id is not in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id. getLayoutId("layout/item_event_0")
   * returns R.layout.item_event, which getDataBinder then maps to 29.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for null, so callers get the same "unknown" answer as for an unlisted tag instead
    // of a null-key lookup.
    if (tag == null) {
      return 0;
    }
    // Keys are the full tag strings, including the "layout/" prefix and "_0" suffix, so a bare
    // layout name such as "item_event" is not found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the Integer only after the null check, because unboxing a missing value would throw
    // a NullPointerException. Unknown tags give 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Multi-root variant. An empty or null array returns null immediately. For a known layout, the
   * first view must carry a tag, or a RuntimeException is thrown. Every path that does not throw
   * returns null, since no case here constructs a binding from several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards views[0] below against a null array and against an ArrayIndexOutOfBoundsException on
    // an empty one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same narrowing table as the single-view overload, so 0 again means the layout is
    // not listed here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other views in the array are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for unknown layouts and for known ones whose first view has a tag alike.
    return null;
  }

  /**
   * Static table behind convertBrIdToString. The private constructor below means the class is used
   * only through its static sKeys field.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 33 matches the ids 0 through 32 put below. Keys are consecutive, so each id's name
     * can be found directly.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(33);

    static {
      // Id 0 is "_all". The remaining names run in alphabetical order from 1, so the numbering of
      // a name depends on its place in that order.
      sKeys.put(0, "_all");
      sKeys.put(1, "bitRate");
      sKeys.put(2, "cLossFraction");
      sKeys.put(3, "cancelContent");
      sKeys.put(4, "clickEvent");
      sKeys.put(5, "content");
      sKeys.put(6, "eventLevel");
      sKeys.put(7, "eventLocation");
      sKeys.put(8, "eventTime");
      sKeys.put(9, "eventType");
      sKeys.put(10, "frameRate");
      sKeys.put(11, "gpsAddress");
      sKeys.put(12, "gpsName");
      sKeys.put(13, "inputHint");
      sKeys.put(14, "inputLimit");
      sKeys.put(15, "inputTitle");
      sKeys.put(16, "isAudio");
      sKeys.put(17, "isChairman");
      sKeys.put(18, "msgTime");
      sKeys.put(19, "name");
      sKeys.put(20, "negative");
      sKeys.put(21, "number");
      sKeys.put(22, "positive");
      sKeys.put(23, "positiveHint");
      sKeys.put(24, "resolution");
      sKeys.put(25, "rttUs");
      sKeys.put(26, "shortName");
      sKeys.put(27, "sureContent");
      sKeys.put(28, "thirdContent");
      sKeys.put(29, "time");
      sKeys.put(30, "title");
      sKeys.put(31, "userName");
      // Highest id is 32. Any larger id passed to convertBrIdToString finds no entry and gets
      // null.
      sKeys.put(32, "wordsNumber");
    }

    /**
     * Private, so no instance can be created. The class is used only through its static field.
     */
    private InnerBrLookup() {}
  }

  /**
   * Static table behind getLayoutId, the inverse of INTERNAL_LAYOUT_ID_LOOKUP combined with the
   * tag strings in the switch. Its keys must match those switch literals character for character.
   */
  public static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, a requested capacity of 35 gives a table of 64
     * slots and a resize threshold of 48. All 35 entries therefore fit without rehashing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      // Each key is the same literal that the matching getDataBinder case compares against. Each
      // value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP knows, so both directions refer to
      // the same layout.
      sKeys.put("layout/activity_add_event_0", com.selnedex.R.layout.activity_add_event);
      sKeys.put("layout/activity_book_meeting_0", com.selnedex.R.layout.activity_book_meeting);
      sKeys.put("layout/activity_broadcast_detail_0", com.selnedex.R.layout.activity_broadcast_detail);
      sKeys.put("layout/activity_broadcast_list_0", com.selnedex.R.layout.activity_broadcast_list);
      sKeys.put("layout/activity_conference_0", com.selnedex.R.layout.activity_conference);
      sKeys.put("layout/activity_event_0", com.selnedex.R.layout.activity_event);
      sKeys.put("layout/activity_event_detail_0", com.selnedex.R.layout.activity_event_detail);
      sKeys.put("layout/activity_event_draft_0", com.selnedex.R.layout.activity_event_draft);
      sKeys.put("layout/activity_fast_meeting_0", com.selnedex.R.layout.activity_fast_meeting);
      sKeys.put("layout/activity_gps_share_0", com.selnedex.R.layout.activity_gps_share);
      sKeys.put("layout/activity_invite_conference_0", com.selnedex.R.layout.activity_invite_conference);
      sKeys.put("layout/activity_join_meeting_0", com.selnedex.R.layout.activity_join_meeting);
      sKeys.put("layout/activity_location_input_0", com.selnedex.R.layout.activity_location_input);
      sKeys.put("layout/activity_location_select_0", com.selnedex.R.layout.activity_location_select);
      sKeys.put("layout/activity_meeting_detail_0", com.selnedex.R.layout.activity_meeting_detail);
      sKeys.put("layout/activity_pic_or_video_detail_0", com.selnedex.R.layout.activity_pic_or_video_detail);
      sKeys.put("layout/activity_video_back_0", com.selnedex.R.layout.activity_video_back);
      sKeys.put("layout/dialog_event_level_0", com.selnedex.R.layout.dialog_event_level);
      sKeys.put("layout/dialog_event_type_0", com.selnedex.R.layout.dialog_event_type);
      sKeys.put("layout/fragment_manage_member_0", com.selnedex.R.layout.fragment_manage_member);
      sKeys.put("layout/fragment_meeting_0", com.selnedex.R.layout.fragment_meeting);
      sKeys.put("layout/fragment_more_0", com.selnedex.R.layout.fragment_more);
      sKeys.put("layout/fragment_pic_0", com.selnedex.R.layout.fragment_pic);
      sKeys.put("layout/fragment_video_0", com.selnedex.R.layout.fragment_video);
      sKeys.put("layout/item_attachment_0", com.selnedex.R.layout.item_attachment);
      sKeys.put("layout/item_broadcast_list_0", com.selnedex.R.layout.item_broadcast_list);
      sKeys.put("layout/item_conference_0", com.selnedex.R.layout.item_conference);
      sKeys.put("layout/item_conference_terminal_0", com.selnedex.R.layout.item_conference_terminal);
      sKeys.put("layout/item_event_0", com.selnedex.R.layout.item_event);
      sKeys.put("layout/item_event_draft_0", com.selnedex.R.layout.item_event_draft);
      sKeys.put("layout/item_event_type_0", com.selnedex.R.layout.item_event_type);
      sKeys.put("layout/item_location_0", com.selnedex.R.layout.item_location);
      sKeys.put("layout/item_pic_or_video_0", com.selnedex.R.layout.item_pic_or_video);
      sKeys.put("layout/item_search_history_0", com.selnedex.R.layout.item_search_history);
      // Last of the 35 tags, one for every layout in INTERNAL_LAYOUT_ID_LOOKUP. A duplicated key
      // would silently overwrite the earlier entry.
      sKeys.put("layout/item_upload_record_0", com.selnedex.R.layout.item_upload_record);
    }

    /**
     * Private, so the class is reached only through its static sKeys map.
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
