/*
 * Defines five fixed flags, each pairing a value with an active bit and a locked bit. VALUES lists
 * them so that VALUES[i].value equals i. FLAG_2 is the only inactive flag and FLAG_1 the only
 * locked one.
 */
package app.enums;

public class Flags {

    public static final Flags FLAG_0 = new Flags(0, true, false);
    @Deprecated
    public static final Flags FLAG_1 = new Flags(1, true, true);
    public static final Flags FLAG_2 = new Flags(2, false, false);
    public static final Flags FLAG_3 = new Flags(3, true, false);
    public static final Flags FLAG_4 = new Flags(4, true, false);
    public static final Flags[] VALUES = new Flags[]{FLAG_0, FLAG_1, FLAG_2, FLAG_3, FLAG_4};

    public final int value;

    public final boolean active;

    public final boolean locked;

    public Flags(int value, boolean active, boolean locked) {
        this.value = value;
        this.active = active;
        this.locked = locked;
    }
}
