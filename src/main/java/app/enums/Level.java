/*
 * Orders levels 0 to 10, each with an inclusive bit. VALUES[i].level equals i up to index 10, and
 * LEVEL_10_INCLUSIVE sits last at index 11. next and previous step through this table.
 */
package app.enums;

public class Level {

    public static final Level LEVEL_0 = new Level(0, false);
    public static final Level LEVEL_1 = new Level(1, true);
    public static final Level LEVEL_2 = new Level(2, false);
    public static final Level LEVEL_3 = new Level(3, true);
    public static final Level LEVEL_4 = new Level(4, false);
    public static final Level LEVEL_5 = new Level(5, true);
    public static final Level LEVEL_6 = new Level(6, false);
    public static final Level LEVEL_7 = new Level(7, true);
    public static final Level LEVEL_8 = new Level(8, false);
    public static final Level LEVEL_9 = new Level(9, true);
    public static final Level LEVEL_10 = new Level(10, false);
    public static final Level LEVEL_10_INCLUSIVE = new Level(10, true);
    public static final Level[] VALUES = new Level[]{LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5, LEVEL_6, LEVEL_7, LEVEL_8, LEVEL_9, LEVEL_10, LEVEL_10_INCLUSIVE};

    public final int level;

    public final boolean inclusive;

    public Level(int level, boolean inclusive) {
        this.level = level;
        this.inclusive = inclusive;
    }

    public boolean isAtOrBefore(Level otherLevel) {
        // && binds tighter than ||, so an equal level counts only when this level is non-inclusive
        // or is LEVEL_9. For example, LEVEL_10 is at or before LEVEL_10_INCLUSIVE, but not the
        // other way round.
        return (level < otherLevel.level) || (!inclusive || LEVEL_9 == this) && level == otherLevel.level;
    }

    public Level next() {
        // A non-inclusive level moves to the next index, so LEVEL_10 gives LEVEL_10_INCLUSIVE. An
        // inclusive level returns itself.
        return !inclusive ? VALUES[level + 1] : this;
    }

    public Level previous() {
        // LEVEL_3 gives LEVEL_2. LEVEL_10_INCLUSIVE looks at LEVEL_9, which is inclusive, so it
        // gives LEVEL_0.
        if (inclusive) {
            Level lower = VALUES[level - 1];
            return !lower.inclusive ? lower : LEVEL_0;
        }
        return this;
    }
}
