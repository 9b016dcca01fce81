/*
 * Declares a permission name string constant for the app package.
 */
package com.telnovel.sevenlittlewords;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.telnovel.sevenlittlewords.permission.C2D_MESSAGE";
    }
}
