/*
 * Formats chat text and timestamps for display. processAt reads a message's text and, for messages
 * whose type is not 0, replaces each "@uuid " mention with a display name. Names come from the
 * group's member properties, and from per-user ApiProxy lookups for members that have none; the
 * result is returned as an Rx Flowable. timeStr, formatTlkTime and dateStr render timestamps as
 * Chinese relative labels through DateUtil, nickyOrName prefers a friend's remark, and getFileSize
 * scales byte counts. All methods are static and share no state.
 */
package com.os.soft.lztapp.util;

import com.google.gson.Gson;
import com.os.soft.lztapp.api.ApiProxy;
import com.os.soft.lztapp.bean.GroupInfo;
import com.os.soft.lztapp.bean.MessageEntity;
import com.os.soft.lztapp.bean.UserBean;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.reactivestreams.Publisher;

public class StringUtils {

    /**
     * Returns a random UUID in its standard 36-character hyphenated form, which is the shape
     * processAt matches after "@".
     */
    public static String uuid() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * Offsets of one mention in the original text: start is at the "@", end is just past the
     * trailing space, and uid is the text between them.
     */
    static class AtPos {
        int start;
        int end;
        String uid;
    }

    public static Flowable<String> processAt(MessageEntity msgBody) {
        // The body is JSON whose "text" field holds the message; if the field is missing, "" is
        // the default passed to ConvertUtils.toString.
        String msg = ConvertUtils.toString(new Gson().fromJson(msgBody.body, Map.class).get("text"), "");

        // Type 0 messages, like text with no matches below, come back unchanged and make no group
        // or user requests.
        if(msgBody.type == 0) {
            return Flowable.just(msg);
        }
        // Requires one trailing space after the id, so a mention at the very end of the text with
        // no space after it is not matched.
        Pattern pattern = Pattern.compile("@\\w{8}-\\w{4}-\\w{4}-\\w{4}-\\w{12} ");
        Matcher matcher = pattern.matcher(msg);

        List<AtPos> lstAts = new ArrayList<>();
        while (matcher.find()){
            AtPos at = new AtPos();
            at.start = matcher.start();
            at.end = matcher.end();
            // Drops the "@" and the space: a match spanning 3..41 yields substring(4, 40), the
            // 36-character id.
            at.uid = msg.substring(at.start + 1, at.end - 1);

            lstAts.add(at);
        }

        if(lstAts.isEmpty()) {
            return Flowable.just(msg);
        }

        // replace from the end so earlier positions stay valid
        lstAts.sort((a1,a2) -> Integer.compare(a2.start, a1.start));

        // Looks up the group by the message's toUid. mprops is JSON keyed by member id, and each
        // value is a map whose non-empty nickName is used; members with no map or no nickName are
        // queued for a user lookup.
        Flowable<Map<String, String>> flowableMemberNicks = ApiProxy.getGroupInfoById(msgBody.toUid).flatMap(new Function<GroupInfo, Publisher<? extends Map<String, String>>>() {
            @Override
            public Publisher<? extends Map<String, String>> apply(GroupInfo groupInfo) throws Throwable {
                Map<String,String> mpResult = new HashMap<>();

                Map mProps = new Gson().fromJson(groupInfo.mprops, Map.class);
                List<String> userIds = new ArrayList<>();

                if(mProps != null && !mProps.isEmpty()) {
                    for(Object objKey : mProps.keySet()) {
                        Map oneMp = (Map) mProps.get(objKey);
                        if(oneMp == null || oneMp.isEmpty()) {
                            userIds.add(objKey.toString());
                            continue;
                        }

                        String nicky = oneMp.get("nickName") == null ? null : oneMp.get("nickName").toString();
                        if(nicky == null || nicky.isEmpty()) {
                            userIds.add(objKey.toString());
                            continue;
                        }
                        mpResult.put(objKey.toString(), nicky);
                    }
                }

                if(userIds.isEmpty()) {
                    return Flowable.just(mpResult);
                }

                // Issues one getUserInfoById request per queued id; flatMap merges the replies, so
                // they arrive in any order.
                Flowable<UserBean> flowableIdToUser = Flowable.fromIterable(userIds).flatMap(new Function<String, Flowable<UserBean>>() {
                    @Override
                    public Flowable<UserBean> apply(String s) throws Throwable {
                        return ApiProxy.getUserInfoById(s);
                    }
                });
                // combineLatest pairs the single mpResult emission with each UserBean and writes
                // personUuid to personName into that same map; last() keeps the final map, or a
                // new empty map if nothing was emitted.
                Flowable<Map<String,String>> flowableUserIdToNicky = Flowable.combineLatest(Flowable.just(mpResult), flowableIdToUser, new BiFunction<Map<String, String>, UserBean, Map<String,String>>() {
                    @Override
                    public Map<String,String> apply(Map<String, String> stringStringMap, UserBean userBean) throws Throwable {
                        stringStringMap.put(userBean.getPersonUuid(), userBean.getPersonName());
                        return stringStringMap;
                    }
                }).last(new HashMap<>()).toFlowable();

                return flowableUserIdToNicky;
            }
        });

        StringBuilder builder = new StringBuilder(msg);

        return flowableMemberNicks.flatMap(new Function<Map<String, String>, Publisher<String>>() {
            @Override
            public Publisher<String> apply(Map<String, String> userNicky) throws Throwable {
                for(AtPos at : lstAts) {
                    if(userNicky.containsKey(at.uid)) {
                        String userName = userNicky.get(at.uid);

                        // Keeps the "@" and the space and swaps only the id, so "hi @<id> ok"
                        // becomes "hi @Alice ok"; ids missing from the map stay as raw ids.
                        builder.delete(at.start+1, at.end-1);
                        builder.insert(at.start+1, userName);
                    }
                }

                return Flowable.just(builder.toString());
            }
        });
    }

    /**
     * Each later check overwrites result, so the narrowest matching range wins: another year gives
     * the full date, the same year gives month and day, under 7 days by DateUtil.daysBetween gives
     * the weekday, then yesterday, then today. simple drops the time part.
     */
    public static String timeStr(long ts, boolean simple) {
        Calendar tsTime = Calendar.getInstance();
        tsTime.setTime(new Date(ts));

        Calendar now = Calendar.getInstance();
        String result = "";

        if(now.get(Calendar.YEAR) != tsTime.get(Calendar.YEAR)) {
            if(simple) {
                result = DateUtil.formatDateWithStyle(tsTime.getTime(), DateUtil.DateStyle.YYYY_MM_DD_CN);
            } else {
                result = DateUtil.formatDateWithStyle(tsTime.getTime(), DateUtil.DateStyle.YYYY_MM_DD_HH_MM_CN);
            }
        }

        if(DateUtil.daysBetween(tsTime.getTime(), now.getTime())<365 &&now.get(Calendar.YEAR) ==tsTime.get(Calendar.YEAR)) {
            if(simple) {
                result = DateUtil.formatDateWithStyle(tsTime.getTime(), DateUtil.DateStyle.MM_DD_CN);
            } else {
                result = DateUtil.formatDateWithStyle(tsTime.getTime(), DateUtil.DateStyle.MM_DD_HH_MM_CN);
            }
        }

        if(DateUtil.daysBetween(tsTime.getTime(), now.getTime())<7) {
            // Index 0 is blank because Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for
            // Saturday.
            String[] weekDay = new String[]{"", "星期日","星期一","星期二","星期三","星期四","星期五","星期六"};

            result = weekDay[tsTime.get(Calendar.DAY_OF_WEEK)];
            if(!simple) {
                result += " "+DateUtil.formatDateWithStyle(tsTime.getTime(), DateUtil.DateStyle.HH_MM);
            }
        }

        // Yesterday is measured in elapsed hours, not calendar days: 30 hours ago gives 30/24 = 1
        // and reads 昨天, while 20 hours ago gives 0 and is caught by the today check below.
        if((Math.abs(now.getTimeInMillis()-ts)/1000/60/60)<48 && (now.getTimeInMillis()-ts)/1000/60/60/24==1) {
            if(simple) {
                return "昨天";
            }

            result="昨天 "+DateUtil.formatDateWithStyle(tsTime.getTime(), DateUtil.DateStyle.HH_MM);
        }

        if((Math.abs(now.getTimeInMillis()-ts)/1000/60/60)<24 && (now.getTimeInMillis()-ts)/1000/60/60/24==0) {
            if(simple) {
                return "今天";
            }

            result=DateUtil.formatDateWithStyle(tsTime.getTime(), DateUtil.DateStyle.HH_MM);
        }

        return result;
    }

    /**
     * Labels by calendar fields instead of elapsed time; a timestamp of 0 means none and yields
     * "".
     */
    public static String formatTlkTime(long ts) {
        if(ts==0) {
            return "";
        }

        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.get(Calendar.DAY_OF_YEAR);

        Calendar msgCalendar = Calendar.getInstance();
        msgCalendar.setTimeInMillis(ts);

        if(nowCalendar.get(Calendar.YEAR) == msgCalendar.get(Calendar.YEAR)) {
            if(nowCalendar.get(Calendar.DAY_OF_YEAR) == msgCalendar.get(Calendar.DAY_OF_YEAR)) {
                return DateUtil.formatDateWithStyle(msgCalendar.getTime(), DateUtil.DateStyle.HH_MM);
            }else if(msgCalendar.get(Calendar.DAY_OF_YEAR) +1 == nowCalendar.get(Calendar.DAY_OF_YEAR)) {
                return "昨天 " + DateUtil.formatDateWithStyle(msgCalendar.getTime(), DateUtil.DateStyle.HH_MM);
            } else if(nowCalendar.get(Calendar.WEEK_OF_YEAR) == msgCalendar.get(Calendar.WEEK_OF_YEAR)) {
                String[] weekDay = new String[]{"", "星期日","星期一","星期二","星期三","星期四","星期五","星期六"};

                return weekDay[msgCalendar.get(Calendar.DAY_OF_WEEK)];
            } else {
                return DateUtil.formatDateWithStyle(msgCalendar.getTime(), DateUtil.DateStyle.MM_DD_CN);
            }
        } else {
            return DateUtil.formatDateWithStyle(msgCalendar.getTime(), DateUtil.DateStyle.YYYY_MM_DD_CN);
        }
    }

    /**
     * Returns the friend's non-empty remark from App.one().mapFriends; otherwise it returns
     * defName unchanged, even if that is null or empty.
     */
    public static String nickyOrName(String uuid, String defName) {
        String userName = "";
        Map mpConfig = ConvertUtils.toMap(App.one().mapFriends.get(uuid));
        if(mpConfig != null && mpConfig.containsKey("remark")) {
            userName = ConvertUtils.toString(mpConfig.get("remark"), "");
        }
        if(userName.isEmpty()) {
            userName = defName;
        }
        return userName;
    }

    /**
     * Divides by 1024 until the value is below 1024 or the unit reaches T: 1536 gives 1.50K and
     * 5000000 gives 4.77M. String.format uses the default locale's decimal separator.
     */
    public static String getFileSize(double b) {
        String[] units = {"B", "K", "M", "G", "T"};
        int i = 0;
        while (b >= 1024 && i < 4) {
            b /= 1024;
            i++;
        }

        return String.format("%.2f", b) + units[i];
    }

    /**
     * Unlike timeStr, the first matching case wins: today, then yesterday by elapsed hours, then
     * the weekday within 7 days by DateUtil.daysBetween, else the full date. The yesterday label
     * ends with a space.
     */
    public static String dateStr(long ts) {
        Calendar tsTime = Calendar.getInstance();
        tsTime.setTime(new Date(ts));

        Calendar now = Calendar.getInstance();
        String result = DateUtil.formatDateWithStyle(tsTime.getTime(), DateUtil.DateStyle.YYYY_MM_DD_CN);

        if((Math.abs(now.getTimeInMillis()-ts)/1000/60/60)<24 && (now.getTimeInMillis()-ts)/1000/60/60/24==0) {
            result="今天";
        }else if((Math.abs(now.getTimeInMillis()-ts)/1000/60/60)<48 && (now.getTimeInMillis()-ts)/1000/60/60/24==1) {
            result="昨天 ";
        } else if(DateUtil.daysBetween(tsTime.getTime(), now.getTime())<7) {
            String[] weekDay = new String[]{"", "星期日","星期一","星期二","星期三","星期四","星期五","星期六"};
            result = weekDay[tsTime.get(Calendar.DAY_OF_WEEK)];
        }

        return result;
    }
}
