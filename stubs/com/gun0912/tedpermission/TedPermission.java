// Stand-in for TedPermission 2.x, not served here: the members that the app calls.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Only checks grants already held and never asks the user, unlike TedPermission, which requests
 * missing permissions before calling the listener.
 */
public class TedPermission {

    private final Context context;
    private PermissionListener permissionListener;
    private String deniedMessage;
    private String[] permissions;

    private TedPermission(Context context) {
        this.context = context;
    }

    public static TedPermission with(Context context) {
        return new TedPermission(context);
    }

    public TedPermission setPermissionListener(PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
        return this;
    }

    public TedPermission setDeniedMessage(String deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Calls onPermissionGranted when every permission is granted; else shows the denied message and
     * calls onPermissionDenied with those that are not.
     */
    public void check() {
        ArrayList<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        if (deniedPermissions.isEmpty()) {
            permissionListener.onPermissionGranted();
        } else {
            // A toast here, where TedPermission shows a dialog.
            Toast.makeText(context, deniedMessage, Toast.LENGTH_LONG).show();
            permissionListener.onPermissionDenied(deniedPermissions);
        }
    }
}
