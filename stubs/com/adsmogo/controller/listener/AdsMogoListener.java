// Stand-in for the AdsMogo ad SDK (not served): the banner's listener, as its callers implement it.
package com.adsmogo.controller.listener;

import android.view.ViewGroup;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;

public interface AdsMogoListener {
	boolean onCloseAd();

	void onCloseMogoDialog();

	void onClickAd(String adName);

	void onFailedReceiveAd();

	Class getCustomEvemtPlatformAdapterClass(AdsMogoCustomEventPlatformEnum platform);

	void onInitFinish();

	void onRealClickAd();

	void onReceiveAd(ViewGroup adView, String adName);

	void onRequestAd(String adName);
}
