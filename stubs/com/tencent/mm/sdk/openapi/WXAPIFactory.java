// Stand-in for the old WeChat SDK (not served). WeChat is not here, so the API it makes logs each
// request that it would hand on to WeChat, and reports it as not sent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

public class WXAPIFactory {
	static final String TAG = "WXAPI";

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			private String registeredId;

			@Override
			public boolean registerApp(String id) {
				registeredId = id;
				Log.i(TAG, "registerApp " + id);
				return true;
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				WXMediaMessage message = req.message;
				String url = message.mediaObject == null ? null : message.mediaObject.webpageUrl;
				Log.i(TAG, "sendReq app=" + registeredId + " scene=" + req.scene + " transaction="
						+ req.transaction + " title=" + message.title + " description="
						+ message.description + " url=" + url + " thumb="
						+ (message.thumbData == null ? 0 : message.thumbData.length) + " bytes");
				return false;
			}
		};
	}
}
