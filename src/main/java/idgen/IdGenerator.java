package idgen;

import java.util.UUID;

/**
 * Unique names for files the app writes.
 */
public class IdGenerator {
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
