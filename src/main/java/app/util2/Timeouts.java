/*
 * Two shared timeout values, short and long, held in mutable public static fields.
 */
package app.util2;

public class Timeouts {
    public static long shortTimeout = 5000;
    public static long longTimeout = 120000;
}
