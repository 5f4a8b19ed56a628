/*
 * Compares dotted version strings part by part ("1.10" is after "1.9"); missing parts count as 0.
 */
package hik.common.hi.core.server.client.main.utils;

public final class VersionCompareUtils {
    private VersionCompareUtils() {
    }

    /** Negative, zero or positive as a is before, equal to or after b; a null version is the oldest. */
    public static int compareVersion(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("[^0-9].*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
