/*
 * Runs the WeChat share screen. onCreate creates an IWXAPI client, registers the app with it, and
 * sends clicks on both share rows to one ShareClickListener built with this activity. That
 * listener can reach the package-visible api, shareUrl and createUniqueId.
 */
package com.zq.knowledge;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 分享页
 *
 */
public class ShareActivity extends Activity
{
  private LinearLayout pyShareLayout;
  private LinearLayout pyqShareLayout;
  IWXAPI api;
  String shareUrl = "http://www.wandoujia.com/apps/com.zq.wgzx";
  private View.OnClickListener clickListener = new ShareClickListener(this);

  /**
   * Appends the current time in milliseconds to the given text; for example, "img" at time 1000
   * gives "img1000", and null gives just "1000".
   */
  final String createUniqueId(String paramString)
  {
    if (paramString == null)
      return String.valueOf(System.currentTimeMillis());
    return paramString + System.currentTimeMillis();
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
    // Registration uses the same app id string that created the client.
    this.api.registerApp("YOUR_WECHAT_APP_ID");
    setContentView(R.layout.activity_share);
    this.pyShareLayout = ((LinearLayout)findViewById(R.id.pyShare));
    this.pyqShareLayout = ((LinearLayout)findViewById(R.id.pyqShare));
    this.pyShareLayout.setOnClickListener(this.clickListener);
    this.pyqShareLayout.setOnClickListener(this.clickListener);
  }
}
