package permission;

/**
 * The permissions one request asks for.
 */
public class PermissionRequest2 {
    private final String[] permissions;

    private PermissionRequest2(String[] permissions) {
        this.permissions = permissions;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public static class PermissionRequestBuilder {
        private final java.util.List<String> permissions = new java.util.ArrayList<>();

        public PermissionRequestBuilder permission(String permission) {
            permissions.add(permission);
            return this;
        }

        public PermissionRequest2 build() {
            return new PermissionRequest2(permissions.toArray(new String[0]));
        }
    }
}
