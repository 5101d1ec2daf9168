/*
 * Receives the AdsMogo splash ad callbacks. Most of them only log. Only onSplashClose leaves the
 * splash screen: it opens RegisterActivity and finishes the splash activity.
 */
package com.zq.knowledge;

import android.content.Intent;

import com.adsmogo.splash.AdsMogoSplashListener;
import com.adsmogo.util.L;

class SplashAdListener implements AdsMogoSplashListener {
	final SplashActivity activity;
	SplashAdListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSplashClickAd(String adName) {
		L.e("AdsMOGO SDK", "splash ad onSplashClickAd " + adName);
	}
	
	@Override
	public void onSplashRealClickAd(String adName) {
		L.e("AdsMOGO SDK", "splash ad onSplashRealClickAd " + adName);
	}

	@Override
	public void onSplashClose() {
		System.out.println("splash ad Close");
		L.e("AdsMOGO SDK", "splash ad Close");
		Intent intent = new Intent(activity,RegisterActivity.class);
		activity.startActivity(intent);
		// Finishing removes the splash from the back stack, so Back does not return to it.
		activity.finish();
	}


	@Override
	public void onSplashError(String errCode) {
		L.e("AdsMOGO SDK", "splash ad error: " + errCode);
	}

	@Override
	public void onSplashSucceed() {
		L.e("AdsMOGO SDK", "splash ad Succeed");
		System.out.println("splash ad Succeed");
	}
}
