/*
 * Shows a help page from the app's bundled assets in a transparent WebView, with a back control
 * handled by HelpClickListener and a title that counts taps. onCreate wires the views and calls
 * setupWebView before loadUrl, so JavaScript, file access and the custom client are in place
 * before the page loads. Each fifth tap on the title launches HideDialog.
 */
package com.drareno.hidelauncher.charge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.drareno.hidelauncher.R;

public class HelpActivity extends Activity
  implements View.OnClickListener
{
  int clickCount;
  TextView titleText;
  WebView webView;

  private void setupWebView()
  {
    WebSettings settings = this.webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setAllowFileAccess(true);
    this.webView.setWebViewClient(new HelpWebViewClient(this));
  }

  // Five taps on the title open the hidden dialog
  @Override
  public void onClick(View view)
  {
    this.clickCount = (1 + this.clickCount);
    if (this.clickCount == 5)
    {
      startActivity(new Intent(this, HideDialog.class));
      // Resetting means the next launch needs five new taps; without it the count would pass five
      // and never match again.
      this.clickCount = 0;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.help_activity);
    findViewById(R.id.help_back).setOnClickListener(new HelpClickListener(this));
    this.webView = ((WebView)findViewById(R.id.help_web));
    // Color 0 is fully transparent, so the layout behind the WebView shows through the page.
    this.webView.setBackgroundColor(0);
    setupWebView();
    this.webView.loadUrl("file:///android_asset/help.html");
    this.titleText = ((TextView)findViewById(R.id.help_title));
    this.titleText.setOnClickListener(this);
  }
}
