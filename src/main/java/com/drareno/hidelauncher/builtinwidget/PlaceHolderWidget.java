/*
 * Empty widget slot. Tapping it opens ChoseWidgetActivity, passing the widget info id read from
 * the view's tag, which must be a WidgetItemInfo.
 */
package com.drareno.hidelauncher.builtinwidget;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.drareno.GUANYUNCANGYINSI.WidgetItemInfo;
import com.drareno.hidelauncher.ChoseWidgetActivity;

public class PlaceHolderWidget extends BuiltInWidgetView
{

    public PlaceHolderWidget(Context context)
    {
        super(context);
    }

    protected View getView()
    {
        // Inflated without attaching, because the base constructor adds the view itself with
        // match-parent layout params.
        return LayoutInflater.from(getContext()).inflate(2130968710, this, false);
    }

    @SuppressLint({"NewApi"})
	public void onClick(View view)
    {
        Intent intent = new Intent(getContext(), ChoseWidgetActivity.class);
        intent.putExtra("widget_info_id", ((WidgetItemInfo)getTag()).getWidgetInfoId());
        // From API 16 the activity opens with a scale-up animation that starts from the tapped
        // view's bounds; older versions start it without options.
        if (Build.VERSION.SDK_INT >= 16 )
        {
            Bundle bundle = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight()).toBundle();
            getContext().startActivity(intent, bundle);
        } else
        {
            getContext().startActivity(intent);
        }
    }
}
