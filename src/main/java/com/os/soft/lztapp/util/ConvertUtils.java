/*
 * Static helpers coerce loosely typed values to a fixed result type. Numbers and JSON strings are
 * converted, and Gson parses text into List or Map or serializes objects into text. Failed numeric
 * conversions fall back to an optional default or -1, never throwing.
 */
package com.os.soft.lztapp.util;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类型转换工具类， 此类中的方法，用于确保始终返回的都是固定类型
 * 此方法的参数，认为只能传入正确的类型，如果出现类型转换失败，一般都直接返回"或 -1"
 * **/
public class ConvertUtils {

    /**
     * A List is returned by unchecked cast, a String is parsed as a JSON array, and anything else,
     * null included, gives null.
     */
    public static <T> List<T> toList(Object obj){
        if(obj instanceof List){
            return (List<T>)obj;
        }else if(obj instanceof String){
            return new Gson().fromJson(obj.toString(), List.class);
        }else{
            return null;
        }
    }

    /**
     * A non-number's text is parsed as a double and truncated, so "12.7" gives 12. A null obj
     * throws inside the try and also falls to the default.
     */
    public static long toLong(Object obj, long... defVal){
        if(obj instanceof Long){
            return  (long) obj;
        }else if(obj instanceof Number){
            return ((Number)obj).longValue();
        }else try{
            Double dbl = Double.parseDouble(obj.toString());
            return dbl.longValue();
        }catch (Exception e){
            if(defVal!=null&&defVal.length>0) return defVal[0];
            else return -1;
        }
    }

    /**
     * Same steps as toLong: 3.9 gives 3, and unparsable text gives defVal[0] or -1.
     */
    public static int toInt(Object obj, int... defVal){
        if(obj instanceof Integer){
            return (int) obj;
        }else if(obj instanceof Number){
            return ((Number)obj).intValue();
        }else try{
            Double dbl = Double.parseDouble(obj.toString());
            return dbl.intValue();
        }catch (Exception e){
            if(defVal!=null&&defVal.length>0) return defVal[0];
            else return -1;
        }
    }

    /**
     * A non-empty String is returned as is. Otherwise a supplied default wins over JSON, so
     * toString(5, "x") gives "x" while toString(5) gives "5". Null with no default gives "".
     */
    public static String toString(Object obj, String... defVal) {
        String str = "";
        if(obj instanceof String){
            str =  (String) obj;
        }
        if(str.isEmpty() && defVal!=null&&defVal.length>0){
            str = defVal[0];
        }
        if(obj!=null&&(str==null||str.isEmpty())){
            str = new Gson().toJson(obj);
        }
        return str;
    }

    /**
     * Null becomes a new empty HashMap, so callers can read it without a null check. Non-map
     * values are parsed from their text as a JSON object.
     */
    public static Map toMap(Object obj) {
        if(obj instanceof Map){
            return (Map) obj;
        }else if(obj==null){
            return new HashMap();
        }else{
            return new Gson().fromJson(obj.toString(), Map.class);
        }
    }
}
