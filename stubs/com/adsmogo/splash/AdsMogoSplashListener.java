// Stand-in for the AdsMogo ad SDK (not served): the splash ad's listener.
package com.adsmogo.splash;

public interface AdsMogoSplashListener {
	void onSplashClickAd(String adName);

	void onSplashRealClickAd(String adName);

	void onSplashClose();

	void onSplashError(String errCode);

	void onSplashSucceed();
}
