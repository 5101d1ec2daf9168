/*
 * Shares the activity's shareUrl to WeChat as a webpage message. pyShare sends it to a chat and
 * pyqShare to Moments. Both attach the logo.png asset as a thumbnail and show a "发送中..." toast.
 * Any other view id does nothing.
 */
package com.zq.knowledge;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.IOException;
import java.io.InputStream;

class ShareClickListener implements OnClickListener {
	final ShareActivity activity;
	ShareClickListener(ShareActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		 WXWebpageObject webpage = new WXWebpageObject();
		 switch (v.getId()) {
		 	case R.id.pyShare:
		 		webpage.webpageUrl = activity.shareUrl;
				//用WXWebpageObject对象初始化一个WXMediaMessage对象 
				WXMediaMessage msg = new WXMediaMessage(webpage); 
				msg.title = "温故知新"; 
				msg.description = "终于找到了这个神器，妈妈再也不用担心我的学习了！"; 
				try {
					// If the asset cannot be opened, the IOException is printed and the message is
					// sent without a thumbnail.
					InputStream input = activity.getResources().getAssets().open("logo.png");
					// readBytes returns null if reading fails, which leaves thumbData null.
					msg.thumbData = StreamUtils.readBytes(input);
				} catch (IOException e) {
					e.printStackTrace();
				}
				SendMessageToWX.Req req = new SendMessageToWX.Req(); 
				// The transaction string tags this request so the SDK's later response can be
				// matched to it.
				req.transaction = activity.createUniqueId("webpage"); 
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneSession; 
				activity.api.sendReq(req);
				Toast.makeText(activity.getApplicationContext(), "发送中...", Toast.LENGTH_LONG).show();
		 		break;
		 	case R.id.pyqShare:
		 		webpage.webpageUrl = activity.shareUrl;
				 //用WXWebpageObject对象初始化一个WXMediaMessage对象 
				msg = new WXMediaMessage(webpage); 
				msg.title = "终于找到了这个神器，妈妈再也不用担心我的学习了！"; 
				msg.description = "终于找到了这个神器，妈妈再也不用担心我的学习了！"; 
				try {
					InputStream input = activity.getResources().getAssets().open("logo.png");
					msg.thumbData = StreamUtils.readBytes(input);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// A new name is needed because req is already declared in this switch scope.
				SendMessageToWX.Req req1 = new SendMessageToWX.Req(); 
				req1.transaction = activity.createUniqueId("webpage"); 
				req1.message = msg;
				// Timeline sends the link to Moments instead of a single chat.
				req1.scene = SendMessageToWX.Req.WXSceneTimeline; 
				activity.api.sendReq(req1);
				Toast.makeText(activity.getApplicationContext(), "发送中...", Toast.LENGTH_LONG).show();
		 		break;
		 }
	}
}
