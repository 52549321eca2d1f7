/*
 * Collects a title, icon, message, two buttons and cancelability, then create builds a
 * CustomAlertDialog from them. Parts left unset are hidden, and the message goes into the content
 * frame as a plain text view. Each button calls its listener, if any, and then dismisses the
 * dialog. Every setter returns the builder, so calls can be chained.
 */
package com.drareno.hidelauncher;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

/** Builds a CustomAlertDialog: the positive button is its right label, the negative its left. */
public class AlertDialogBuilder {

    private final Context context;
    private CharSequence title;
    private CharSequence message;
    /**
     * A drawable resource id; 0, the value when setIcon is not called, hides the icon view.
     */
    private int icon;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    /**
     * Stays true unless setCancelable is called, and create passes it to the dialog.
     */
    private boolean cancelable = true;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder setTitle(int titleId) {
        title = context.getText(titleId);
        return this;
    }

    public AlertDialogBuilder setIcon(int iconId) {
        icon = iconId;
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(context.getText(textId), listener);
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        negativeText = context.getText(textId);
        negativeListener = listener;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public CustomAlertDialog create() {
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        if (icon != 0)
            dialog.iconView.setImageResource(icon);
        else
            dialog.iconView.setVisibility(View.GONE);
        if (title != null)
            dialog.titleView.setText(title);
        else
            dialog.titleView.setVisibility(View.GONE);
        if (message != null) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            dialog.contentFrame.addView(messageView);
        }
        // The positive button is dialog.buttonView and the negative is dialog.summaryView. They
        // are passed with BUTTON_POSITIVE and BUTTON_NEGATIVE, so a listener shared by both can
        // tell them apart.
        bindButton(dialog, dialog.buttonView, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
        bindButton(dialog, dialog.summaryView, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    private static void bindButton(final CustomAlertDialog dialog, TextView button, CharSequence text,
            final DialogInterface.OnClickListener listener, final int which) {
        // A button with no text is hidden and gets no click handler. For example, a dialog with
        // only setPositiveButton shows a single button.
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first, then the dialog closes whether or not a listener was
                // given. A null listener, as in setPositiveButton(android.R.string.ok, null), just
                // closes the dialog.
                if (listener != null)
                    listener.onClick(dialog, which);
                dialog.dismiss();
            }
        });
    }
}
