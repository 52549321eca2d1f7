/*
 * A Dialog that inflates custom_alert_dialog under the Holo light no-action-bar dialog theme,
 * keeps its icon, title, two label views and content frame in package fields for callers to fill,
 * and is cancelled by a touch outside it.
 */
package com.drareno.hidelauncher;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drareno.GUANYUNCANGYINSI.R;

public class CustomAlertDialog extends Dialog {

    ImageView iconView;
    TextView titleView;
    TextView summaryView;
    TextView buttonView;
    FrameLayout contentFrame;

    public CustomAlertDialog(Context context) {
        super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        this.setContentView(R.layout.custom_alert_dialog);
        iconView = (ImageView) this.findViewById(R.id.dialog_icon);
        titleView = (TextView) this.findViewById(R.id.dialog_title);
        // The left_label and right_label views are kept as summaryView and buttonView.
        summaryView = (TextView) this.findViewById(R.id.left_label);
        buttonView = (TextView) this.findViewById(R.id.right_label);
        contentFrame = (FrameLayout) this.findViewById(R.id.dialog_content);
        setCanceledOnTouchOutside(true);
    }

}
