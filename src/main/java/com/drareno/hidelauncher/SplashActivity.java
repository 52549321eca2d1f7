/*
 * Shows img_splash full screen, center-cropped, and posts SplashFinishTask on the image view to
 * run 1500 ms later.
 */
package com.drareno.hidelauncher;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drareno.GUANYUNCANGYINSI.R;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView imageView = new ImageView(this);
		try {
			// The id is read by reflection on R.drawable; if the field is missing, the exception
			// lands in the catch, which finishes with nothing shown.
			int resId = R.drawable.class.getField("img_splash").getInt(null);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT
					));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setImageResource(resId);
			setContentView(imageView);
			imageView.postDelayed(new SplashFinishTask(this), 1500);
		} catch (Exception e) {
			finish();
		}
	}
}
