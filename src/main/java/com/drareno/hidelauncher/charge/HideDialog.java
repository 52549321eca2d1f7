/*
 * Dialog screen with a hide button and a confirm button that share one click handler. Tapping the
 * hide button disables it and runs HideDialogTask. Any other click starts a ChargeSyncTask with
 * the application context, but only when result holds a non-empty string.
 */
package com.drareno.hidelauncher.charge;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drareno.hidelauncher.R;

public class HideDialog extends Activity
  implements View.OnClickListener
{
  String result;
  TextView messageText;
  TextView hideButton;
  private TextView confirmButton;

  @Override
  public void onClick(View view)
  {
    if (view.getId() == R.id.hide_button)
    {
      // Disabled before the task starts, so repeated taps cannot launch a second HideDialogTask.
      this.hideButton.setEnabled(false);
      new HideDialogTask(this).execute();
      return;
    }
    // TextUtils.isEmpty treats null and empty alike, so either value skips the sync.
    if (!TextUtils.isEmpty(this.result))
      new ChargeSyncTask(getApplicationContext(), false).execute();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.hide_dialog);
    this.messageText = ((TextView)findViewById(R.id.hide_message));
    this.hideButton = ((TextView)findViewById(R.id.hide_button));
    this.confirmButton = ((TextView)findViewById(R.id.hide_confirm));
    this.hideButton.setOnClickListener(this);
    this.confirmButton.setOnClickListener(this);
  }
}
