package com.drareno.hidelauncher.notif;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.drareno.hidelauncher.HiddenAppsManager;

import java.util.ArrayList;

/** Lists the hidden apps, each with the switch that intercepts its notifications. */
public class ManageInterceptAppsActivity extends Activity {
	ArrayList apps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		apps = HiddenAppsManager.getHiddenAppInfos();
		ListView list = new ListView(this);
		list.setAdapter(new InterceptAppsAdapter(this));
		setContentView(list);
	}
}
