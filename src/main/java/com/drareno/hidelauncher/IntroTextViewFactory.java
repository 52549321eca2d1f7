/*
 * Creates each TextView the intro's TextSwitcher swaps in: built on the application context, 30
 * sp, centered, colored with the white color resource; the switcher calls makeView for every child
 * it needs.
 */
package com.drareno.hidelauncher;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.drareno.GUANYUNCANGYINSI.R;

class IntroTextViewFactory implements ViewSwitcher.ViewFactory {
    final IntroActivity activity;

    IntroTextViewFactory(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public View makeView() {
        TextView text = new TextView(activity.getApplicationContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(activity.getResources().getColor(
                R.color.white));
        return text;
    }
}
