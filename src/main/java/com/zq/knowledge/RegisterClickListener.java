package com.zq.knowledge;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.zq.wgzx.model.Setting;

/**
 * Registers only when both password fields match. The username becomes the setting key and the
 * password its value, which insertUser stores hashed.
 */
class RegisterClickListener implements OnClickListener{
	final  RegisterActivity activity;
	
	RegisterClickListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.passwordEdit.getText().toString().equals(activity.confirmEdit.getText().toString())){
			Setting setting = new Setting();
			setting.setKey(activity.usernameEdit.getText().toString());
			setting.setValue(activity.passwordEdit.getText().toString());
			activity.dataManager.insertUser(setting);
			activity.startActivity(new Intent(activity,IndexActivity.class));
			// finish removes the register screen, so back does not return to it.
			activity.finish();
		}else{
			Toast.makeText(activity, "密码不一致", Toast.LENGTH_SHORT).show();
		}
	}

}
