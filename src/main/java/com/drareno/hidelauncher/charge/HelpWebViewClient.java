/*
 * Makes each link in the help page open in an outside app through ACTION_VIEW instead of inside
 * the WebView.
 */
package com.drareno.hidelauncher.charge;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Links in the help page open in the browser
class HelpWebViewClient extends WebViewClient
{
  final HelpActivity activity;

  HelpWebViewClient(HelpActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    // Returning true stops the WebView from loading the URL itself.
    return true;
  }
}
