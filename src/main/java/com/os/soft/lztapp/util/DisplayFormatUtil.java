/*
 * Formats timestamps as Chinese day and time labels relative to the current clock, formats byte
 * counts with unit suffixes, looks up a cached remark for display, and creates random UUID
 * strings. The date methods compare Calendar fields of the input against a fresh Calendar for now.
 * They use the private isDaysBefore helper for the today and yesterday checks and DateUtil for
 * patterns and day distances.
 */
package com.os.soft.lztapp.util;

import app.util2.AppState;
import app.util2.ObjectConverter;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

public class DisplayFormatUtil {
	


    public static  String formatRelativeDay(long ms){
        Calendar calInputTime = Calendar.getInstance();
        calInputTime.setTime(new Date(ms));
        Calendar calBaseTime = Calendar.getInstance();
        // Starts with the full date, which the today, yesterday or weekday label then overwrites,
        // so inputs that DateUtil.daysBetween puts at seven or more days back keep the full date.
        String  result = DateUtil.formatDateWithStyle(calInputTime.getTime(), DateUtil.DateStyle.YYYY_MM_DD_CN);
        // 今天
        if(isDaysBefore(calBaseTime, calInputTime, 0)) {
            result = ("今天");

        }else if(isDaysBefore(calBaseTime, calInputTime, 1)) {
            result = ("昨天 ");

        }else {
            if( DateUtil.daysBetween(calInputTime.getTime(),calBaseTime.getTime()) < 7){
                // DAY_OF_WEEK 从 1（周日）到 7（周六）
                String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
                int w = calInputTime.get(Calendar.DAY_OF_WEEK);
                // DAY_OF_WEEK runs from 1 to 7, hence the minus one, so a Wednesday gives 4 and
                // reads index 3.
                result = weekDays[w - 1];
            }
        }

        return result;

    }
	/**
	 * 获取聊天时间
	 *
	 * @param ms
	 * @return string
	 */
	public static String formatChatTime(long ms) {
		return formatMessageTime(ms,true);
	}
	/**
	 * 格式化显示时间
	 */
	public static String formatMessageTime(long ms,boolean isSimpleDate){
		// Zero is treated as no timestamp and yields an empty string.
		if(ms == 0 ){
			return "";
		}
		Calendar calBaseTime = Calendar.getInstance();
		int currentD = calBaseTime.get(Calendar.DAY_OF_YEAR);
		Calendar calInputTime = Calendar.getInstance();
		calInputTime.setTimeInMillis(ms);
		if(calBaseTime.get(Calendar.YEAR)== calInputTime.get(Calendar.YEAR)){
			if(calBaseTime.get(Calendar.DAY_OF_YEAR) == calInputTime.get(Calendar.DAY_OF_YEAR)){
				return DateUtil.formatDateWithStyle(calInputTime.getTime(), DateUtil.DateStyle.HH_MM);
			}else {
				int inputD = calInputTime.get(Calendar.DAY_OF_YEAR);
				// Compares day-of-year numbers, so input day 45 against current day 46 gives the
				// yesterday prefix followed by hours and minutes.
				if(inputD+1 == currentD){
					return "昨天 "+ DateUtil.formatDateWithStyle(calInputTime.getTime(), DateUtil.DateStyle.HH_MM);

				}else {
					if(isSimpleDate){
						return DateUtil.formatDateWithStyle(calInputTime.getTime(), DateUtil.DateStyle.MM_DD_CN);
					}else {
						return DateUtil.formatDateWithStyle(calInputTime.getTime(), DateUtil.DateStyle.MM_DD_HH_MM_CN);
					}

				}

			}
		}else {
			if(isSimpleDate){
				return DateUtil.formatDateWithStyle(calInputTime.getTime(), DateUtil.DateStyle.YYYY_MM_DD_CN);
			}else {
				return DateUtil.formatDateWithStyle(calInputTime.getTime(), DateUtil.DateStyle.YYYY_MM_DD_HH_MM_CN);
			}
		}
	}

	// 文件大小转化
	public static String formatFileSize(double fileSize){
		String []arr={"B","K","M","G","T"};
		int i=0;
		double n=fileSize;
		// Divides by 1024 until the value is below 1024 or the last unit is reached, so 1536 gives
		// 1.5 and "1.50K", and sizes beyond terabytes stay in T.
		for(;  n >=1024   && i < arr.length -1; i++){
			n /= 1024;
		}
		return String.format("%.2f", n) + arr[i]; //保留两位小数
	}

	public static String getRemarkOrDefault(String key,String defaultVal){
		String remarkTemp = "";
		// A null map, or one without a non-empty remark, falls back to defaultVal.
		Map<String,Object> tempObj = ObjectConverter.toMap(AppState.getInstance().cache.get(key));
		if (tempObj!= null && tempObj.containsKey("remark")){
			remarkTemp = ObjectConverter.toText(tempObj.get("remark"),"");
		}
		if (!remarkTemp.isEmpty()){
			return  remarkTemp; //显示备注
		}else {
			return defaultVal;
		}
	}

	/**
	 * 日期标签显示
	 * @param ms
	 * @param simple
	 * @return
	 */

	public  static  String formatDateLabel(long ms,boolean simple){

		// Each later check overwrites result, so the order of precedence is today, yesterday,
		// within seven days, same year, then other year; a date earlier this year but over a week
		// old gets the month-day style.
		String result = "";

		Calendar calInputTime = Calendar.getInstance();
		calInputTime.setTime(new Date(ms));

		Calendar calBaseTime = Calendar.getInstance();

		if(calBaseTime.get(Calendar.YEAR)!= calInputTime.get(Calendar.YEAR)){

			if(simple){
				result = DateUtil.formatDateWithStyle(calInputTime.getTime(), DateUtil.DateStyle.YYYY_MM_DD_CN);
			}else {
				result = DateUtil.formatDateWithStyle(calInputTime.getTime(), DateUtil.DateStyle.YYYY_MM_DD_HH_MM_CN);
			}

		}
		//一年内
		if(DateUtil.daysBetween(calInputTime.getTime(),calBaseTime.getTime()) < 365 && calBaseTime.get(Calendar.YEAR)== calInputTime.get(Calendar.YEAR)){

			if(simple){
				result = DateUtil.formatDateWithStyle(calInputTime.getTime(), DateUtil.DateStyle.MM_DD_CN);
			}else {
				result = DateUtil.formatDateWithStyle(calInputTime.getTime(), DateUtil.DateStyle.MM_DD_HH_MM_CN);
			}

		}

		//    7天内
		if(DateUtil.daysBetween(calInputTime.getTime(),calBaseTime.getTime()) < 7){

			//1:周日 2：s 周一 3： 周二
			String[] weekDays = {"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
			int w = calInputTime.get(Calendar.DAY_OF_WEEK);
			result = weekDays[w];
			if(!simple){
				result = result +" "+ DateUtil.formatDateWithStyle(calInputTime.getTime(), DateUtil.DateStyle.HH_MM);
			}
		}

		// 昨天
		if(isDaysBefore(calBaseTime, calInputTime, 1)) {
			if(simple){
				result = "昨天";
			}else{
				result = "昨天"+" "+DateUtil.formatDateWithStyle(calInputTime.getTime(), DateUtil.DateStyle.HH_MM);
			}
		}

		if(isDaysBefore(calBaseTime, calInputTime, 0)) {
			if(simple){
				result = "今天";
			}else{
				// Today without simple shows only hours and minutes.
				result = DateUtil.formatDateWithStyle(calInputTime.getTime(), DateUtil.DateStyle.HH_MM);
			}
		}

		return result;
	}


	private static boolean isDaysBefore(Calendar base, Calendar input, int days) {
		// Works on a clone so base is not shifted; with base on 1 January and days set to 1, it
		// steps back to 31 December of the prior year and must match both year and day of year.
		Calendar day = (Calendar) base.clone();
		day.add(Calendar.DAY_OF_YEAR, -days);
		return day.get(Calendar.YEAR) == input.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == input.get(Calendar.DAY_OF_YEAR);
	}

	public static String generateUuid() {
		UUID uuid = UUID.randomUUID();
		return uuid.toString();
	}
}
