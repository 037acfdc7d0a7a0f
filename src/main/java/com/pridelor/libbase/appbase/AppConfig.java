/*
 * Holds fixed build constants: debug flag, package name and build type.
 */
package com.pridelor.libbase.appbase;

public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.pridelor.libbase.appbase";
    public static final String BUILD_TYPE = "develop";
}
