/*
 * Queries the charge server in the background and puts the answer, or a failure text, into the
 * HideDialog. It then enables the hide button.
 */
package com.drareno.hidelauncher.charge;

import android.os.AsyncTask;

import java.io.IOException;

// Fetches this device's account from the charge server into the dialog's message
class HideDialogTask extends AsyncTask<String, Void, String>
{
  final HideDialog dialog;

  HideDialogTask(HideDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  protected String doInBackground(String... params)
  {
    try
    {
      // A non-200 answer or an IOException both give null.
      return ChargeConfig.request(this.dialog.getApplicationContext(), "/query");
    }
    catch (IOException e)
    {
      return null;
    }
  }

  @Override
  protected void onPostExecute(String result)
  {
    // The raw result is kept, null on failure; the button is enabled in both cases.
    this.dialog.result = result;
    this.dialog.messageText.setText(result != null ? result : "连接服务器失败");
    this.dialog.hideButton.setEnabled(true);
  }
}
