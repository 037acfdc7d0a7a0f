// Stand-in for XXPermissions (com.hjq.permissions), not served by a registry: one runtime permission.
package com.hjq.permissions.permission.base;

public interface IPermission {

    String getPermissionName();
}
