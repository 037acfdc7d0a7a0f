// Stand-in for XXPermissions (com.hjq.permissions), not served by a registry: the permissions the app asks for.
package com.hjq.permissions.permission;

import com.hjq.permissions.permission.base.IPermission;

public final class PermissionLists {

    private PermissionLists() {}

    public static IPermission getReadMediaImagesPermission() {
        return of("android.permission.READ_MEDIA_IMAGES");
    }

    public static IPermission getReadMediaVideoPermission() {
        return of("android.permission.READ_MEDIA_VIDEO");
    }

    private static IPermission of(String name) {
        return new IPermission() {
            @Override
            public String getPermissionName() {
                return name;
            }

            @Override
            public String toString() {
                return name;
            }
        };
    }
}
