package com.zq.knowledge;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.adsmogo.splash.AdsMogoSplash;
import com.adsmogo.util.AdsMogoSplashMode;
import com.adsmogo.util.L;

/**
 * 闪屏页
 *
 */
public class SplashActivity extends Activity
{
  String adId = "YOUR_ADSMOGO_APP_KEY";

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_splash);
    L.debug = true;
    AdsMogoSplash localAdsMogoSplash = new AdsMogoSplash(this, this.adId, AdsMogoSplashMode.FULLSCREEN);
    localAdsMogoSplash.setAdsMogoSplashListener(new SplashAdListener(this));
  }

  /**
   * Back is swallowed while the splash is shown, and every other key
   * goes to the default handling.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (keyCode == KeyEvent.KEYCODE_BACK)
      return true;
    return super.onKeyDown(keyCode, event);
  }
}
