package callback;

/**
 * The answer of a permission request made through PermissionsActivity: true when every asked
 * permission is granted.
 */
public interface PermissionCallback {
    void onClick(boolean isOpen);
}
