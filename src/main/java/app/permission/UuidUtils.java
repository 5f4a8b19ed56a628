package app.permission;

import java.util.UUID;

/** Ids for locally drawn annotation lines. */
public class UuidUtils {

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }
}
