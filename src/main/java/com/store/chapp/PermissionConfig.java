/*
 * Holds one constant, the app's custom JPush message permission name.
 */
package com.store.chapp;

public final class PermissionConfig {
    public static final class PermissionNames {
        public static final String JPUSH_MESSAGE_PERMISSION = "com.store.chapp.permission.JPUSH_MESSAGE";
    }
}
