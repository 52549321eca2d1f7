package com.drareno.hidelauncher.charge;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
    if (view.getId() == 2131361942)
    {
      this.hideButton.setEnabled(false);
      new HideDialogTask(this).execute(new String[0]);
      return;
    }
    if (!TextUtils.isEmpty(this.result))
      new ChargeSyncTask(getApplicationContext(), false).execute(new Void[0]);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130968616);
    this.messageText = ((TextView)findViewById(2131361945));
    this.hideButton = ((TextView)findViewById(2131361942));
    this.confirmButton = ((TextView)findViewById(2131361943));
    this.hideButton.setOnClickListener(this);
    this.confirmButton.setOnClickListener(this);
  }
}
