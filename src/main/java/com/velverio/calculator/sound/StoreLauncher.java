/*
 * Opens a store listing for a package name or URL. A full web listing URL is cut down to its
 * package name, and any other http link is opened as given. A bare name opens in the store app
 * when that app's enabled setting is the default, and as a web page otherwise.
 */
package com.velverio.calculator.sound;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

public class StoreLauncher {

	public static void openStore(Context context, String packageName) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		String uri = "https://play.google.com/store/apps/details?id=";

		if (packageName.startsWith("http")) {
			// Example: a listing URL ending in id=x leaves "x", which takes the package path.
			// Other http links still start with http and open directly.
			packageName = packageName.replace(uri, "");
			// if startWith http, we try to call it from intent and don't check
			// more
			if (packageName.startsWith("http")) {
				startStoreIntent(context, packageName, intent);
				return;
			}
		}

		try {
			PackageManager pm = context.getPackageManager();

			// getApplicationEnabledSetting throws when the package is not installed; the catch
			// then keeps the web URL and no target package.
			int enable = pm.getApplicationEnabledSetting("com.android.vending");

			if (enable == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
				uri = "market://details?id=";
				intent.setPackage("com.android.vending");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// start store intent
		startStoreIntent(context, uri + packageName, intent);
	}

	public static void startStoreIntent(Context context, String uri, Intent intent) {

		intent.setData(Uri.parse(uri));
		try {
			if (context instanceof Activity) {
				context.startActivity(intent);
			} else {
				// A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an
				// activity. Any failure is shown as a short toast instead of crashing.
				context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
