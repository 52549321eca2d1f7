/*
 * Checks, under Robolectric, that a fake installed package labelled Chat, once hidden through
 * HiddenAppsManager, shows in ManageInterceptAppsActivity as one list row with that label and an
 * item that starts not intercepted. Clicking the row's enable button flips the item's flag. The
 * test then waits for the stored flag, opens a fresh activity and expects the reloaded item to be
 * intercepted, then flips it back through the new row.
 */
package com.drareno.hidelauncher.notif;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.drareno.hidelauncher.HiddenAppsManager;
import com.drareno.hidelauncher.InterceptedApp;
import com.drareno.hidelauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManageInterceptAppsActivityTest {
	private static final String PACK = "com.example.chat";

	private static ManageInterceptAppsActivity open() {
		ManageInterceptAppsActivity activity = Robolectric
				.buildActivity(ManageInterceptAppsActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static View row(ManageInterceptAppsActivity activity) {
		// The list is the content frame's first child; exactly one row is required, so only the
		// one hidden app may appear.
		ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(1, list.getChildCount());
		return list.getChildAt(0);
	}

	@Test
	public void listsHiddenAppsAndKeepsFlippedInterceptFlag() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo info = new PackageInfo();
		info.packageName = PACK;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = PACK;
		info.applicationInfo.nonLocalizedLabel = "Chat";
		shadowOf(app.getPackageManager()).installPackage(info);
		shadowOf(app.getPackageManager()).setApplicationIcon(PACK, new ColorDrawable(Color.RED));
		HiddenAppsManager.hideApp(PACK, false);

		ManageInterceptAppsActivity activity = open();
		View row = row(activity);
		assertEquals("Chat", ((TextView) row.findViewById(R.id.app_name)).getText().toString());
		InterceptedApp item = (InterceptedApp) activity.apps.get(0);
		assertFalse(item.isIntercepted());

		row.findViewById(R.id.button_enable).performClick();
		assertTrue(item.isIntercepted());
		// The flag is written on the manager's worker thread; read back as after a restart.
		for (int i = 0; i < 100 && !HiddenAppsManager.hasFlags(PACK, 1, false); i++) {
			Thread.sleep(20);
			// Up to 100 rounds of 20 ms, about two seconds; if the flag never arrives the loop
			// just ends and the reopened item's check below fails.
			HiddenAppsManager.init(app);
		}
		item = (InterceptedApp) (activity = open()).apps.get(0);
		assertTrue(item.isIntercepted());

		// item now refers to the reopened activity's entry, so this toggle is checked on the
		// reloaded object.
		row(activity).findViewById(R.id.button_enable).performClick();
		assertFalse(item.isIntercepted());
	}
}
