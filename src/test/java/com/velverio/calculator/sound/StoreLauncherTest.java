/*
 * Checks StoreLauncher.openStore, which takes a package name or a full URL and starts a view
 * intent. Without com.android.vending installed, it opens the web details page with no target
 * package. Once that package is installed, a Play Store web URL becomes a market URI aimed at it.
 * Started intents are read from the shadow of the context passed in.
 */
package com.velverio.calculator.sound;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreLauncherTest {
    /**
     * Shared across both steps, so the store package installed in the first test stays visible to
     * later calls in it.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    private Intent open(android.content.Context context, String packageName) {
        StoreLauncher.openStore(context, packageName);
        return shadowOf(application).getNextStartedActivity();
    }

    @Test
    public void opensPlayStoreWhenEnabledElseWebPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StoreLauncher.openStore(activity, "com.example.app");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app", intent.getDataString());
        assertNull(intent.getPackage());
        // From an Activity, no NEW_TASK flag is added; from the Application below it is, as
        // Android requires outside an activity.
        assertEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(application.getPackageManager()).installPackage(store);
        intent = open(application, "https://play.google.com/store/apps/details?id=com.example.app");
        assertEquals("market://details?id=com.example.app", intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // A URL that is not a Play Store page passes through unchanged.
        assertEquals("http://example.com/page", open(application, "http://example.com/page").getDataString());
    }

    @Test
    public void toastsWhenNothingCanOpenIt() {
        // Makes unresolved intents throw ActivityNotFoundException, so openStore must catch it,
        // record no started intent and show a toast.
        shadowOf(application).checkActivities(true);
        assertNull(open(application, "com.example.app"));
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
