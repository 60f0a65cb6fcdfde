/*
 * Two shared static counters, and an isEnabled that always returns false.
 */
package com.mivorio.dev307571.app309071;

public final class AdStatus {
    public static int primaryCounter = 0;
    public static int secondaryCounter = 0;

    public static boolean isEnabled() {
        return false;
    }
}
