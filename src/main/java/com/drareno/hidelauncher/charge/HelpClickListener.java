/*
 * Closes the HelpActivity it was built with when its view is clicked.
 */
package com.drareno.hidelauncher.charge;

import android.view.View;

class HelpClickListener
  implements View.OnClickListener
{
  final HelpActivity activity;

  HelpClickListener(HelpActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
