/*
 * Loosely converts untyped values into booleans, numbers, lists, maps and strings, returning
 * defaults instead of throwing for most bad input. Number instances pass straight through. Other
 * values go through toString, and lists and maps are then parsed by Gson.
 */
package app.util2;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObjectConverter {
    /**
     * Only a Boolean, or text equal to "true" ignoring case, gives true, so null, "1" and "yes"
     * all give false.
     */
    public static boolean toBoolean(Object obj) {
        if (obj instanceof Boolean) {
            return (boolean) obj;
        }

        if (obj == null) {
            return false;
        }

        boolean res = false;
        try {
            res = "true".equalsIgnoreCase(obj.toString());
        } catch (Exception ignored) {
        }

        return res;
    }

    /**
     * Values that are not numbers are parsed as a double and truncated, so "3.9" gives 3. Null or
     * unparsable input returns the first fallback, or -1 when none is given, and toLong follows
     * the same rules.
     */
    public static int toInt(Object obj, int... fallBacks) {
        if (obj instanceof Integer) {
            return (int) obj;
        } else if (obj instanceof Number) {
            return ((Number) obj).intValue();
        }

        Double res;
        try {
            res = Double.parseDouble(obj.toString());
            return res.intValue();
        } catch (Exception e) {
            if (fallBacks != null && fallBacks.length > 0) {
                return fallBacks[0];
            } else {
                return -1;
            }
        }
    }

    /**
     * A String is parsed by Gson as a JSON array into an untyped List, so numbers arrive as
     * Double. Any other type, or null, gives null.
     */
    public static <T> List<T> toList(Object obj) {
        if (obj instanceof List) {
            return (List<T>) obj;
        } else if (obj instanceof String) {
            return new Gson().fromJson(obj.toString(), List.class);
        }
        return null;
    }

    public static long toLong(Object obj, long... fallBacks) {
        if (obj instanceof Long) {
            return (long) obj;
        } else if (obj instanceof Number) {
            return ((Number) obj).longValue();
        }

        Double res;
        try {
            res = Double.parseDouble(obj.toString());
            return res.longValue();
        } catch (Exception e) {
            if (fallBacks != null && fallBacks.length > 0) {
                return fallBacks[0];
            } else {
                return -1;
            }
        }
    }

    /**
     * Null gives a new empty HashMap. Any other non-map is parsed from its toString as a JSON
     * object, and malformed text throws from Gson.
     */
    public static Map toMap(Object obj) {
        if (obj instanceof Map) {
            return (Map) obj;
        }

        if (obj == null) {
            return new HashMap();
        }

        return new Gson().fromJson(obj.toString(), Map.class);
    }

    /**
     * A non-string or an empty string takes the first fallback. If the result is still null or
     * empty and obj is non-null, obj is serialized by Gson, so toText(5) gives "5", while
     * toText(null) with no fallback gives "".
     */
    public static String toText(Object obj, String... fallBacks) {
        String res = obj instanceof String ? (String) obj : "";

        if (res.isEmpty() && fallBacks != null && fallBacks.length > 0) {
            res = fallBacks[0];
        }

        if (obj != null && (res == null || res.isEmpty())) {
            return new Gson().toJson(obj);
        }

        return res;
    }
}
