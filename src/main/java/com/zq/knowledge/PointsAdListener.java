/*
 * Ad listener that credits points. Each onClickAd adds 5 to the first UserPoints row returned by
 * DataManager.queryCoin(null) and writes it back through updateCoin. Every other callback does
 * nothing or returns a fixed value.
 */
package com.zq.knowledge;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Toast;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.controller.listener.AdsMogoListener;
import com.zq.wgzx.model.UserPoints;

class PointsAdListener implements AdsMogoListener {

	final Activity activity;

	PointsAdListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onCloseAd() {
		return false;
	}

	@Override
	public void onCloseMogoDialog() {

	}

	@Override
	public void onClickAd(String arg0) {
		// The toast is shown before the update, so it appears even if the read or write below
		// fails.
		Toast.makeText(activity, "获得 5 积分", Toast.LENGTH_SHORT).show();
		DataManager dataManager = DataManager.getInstance(activity);
		// This takes element 0 of the query result, so an empty result throws
		// IndexOutOfBoundsException.
		UserPoints coins = dataManager.queryCoin(null).get(0);
		coins.setPoints(coins.getPoints() + 5);
		dataManager.updateCoin(coins);
	}

	@Override
	public void onFailedReceiveAd() {

	}

	@Override
	public Class getCustomEvemtPlatformAdapterClass(
			AdsMogoCustomEventPlatformEnum arg0) {
		// Both branches return null, so no custom platform adapter class is supplied for any
		// platform.
		if (AdsMogoCustomEventPlatformEnum.AdsMogoCustomEventPlatform_1
				.equals(arg0)) {
			return null;
		}
		return null;
	}

	@Override
	public void onInitFinish() {

	}

	@Override
	public void onRealClickAd() {

	}

	@Override
	public void onReceiveAd(ViewGroup arg0, String arg1) {

	}

	@Override
	public void onRequestAd(String arg0) {

	}

}
