/*
 * MainActivityTest sets client.config before building MainActivity and clears it after each test,
 * so f returns per-test config text.
 */
package com.android.client;

import android.app.Activity;

/**
 * Stand-in for the outside ad and analytics SDK, which no registry serves. It shows no ads and
 * sends nothing; it holds only the members that the app calls. The online config comes from the
 * system property client.config (empty when unset), so that a run can hand the app a config such
 * as {"version":2}.
 */
public class b {

    /** Activity created. */
    public static void a(Activity activity) {
    }

    /** Activity started. */
    public static void a() {
    }

    /** Activity resumed. */
    public static void b(Activity activity) {
    }

    /** Activity paused. */
    public static void c() {
    }

    /** Activity stopped. */
    public static void b() {
    }

    /** Activity destroyed. */
    public static void d() {
    }

    /** Analytics event: category, action, label and value. */
    public static void a(String category, String action, String label, int value) {
    }

    /** The SDK's own rate-us hand-off. */
    public static void e() {
    }

    /** The online config as JSON text. */
    public static String f() {
        return System.getProperty("client.config", "");
    }
}
