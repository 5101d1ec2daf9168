// Stand-in for the AdsMogo ad SDK's splash ad, which is not served: it shows no ad and reports
// the splash closed to its listener after a short wait on the main thread.
package com.adsmogo.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.adsmogo.util.AdsMogoSplashMode;

public class AdsMogoSplash {
	static final long SHOW_MILLIS = 2000;
	private AdsMogoSplashListener listener;

	public AdsMogoSplash(Activity activity, String appKey, AdsMogoSplashMode mode) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onSplashClose();
				}
			}
		}, SHOW_MILLIS);
	}

	public void setAdsMogoSplashListener(AdsMogoSplashListener listener) {
		this.listener = listener;
	}
}
