/*
 * Login button handler. It compares the typed username with the stored setting's key, then checks
 * the typed password against the setting's value through DataManager.passwordMatches.
 */
package com.zq.knowledge;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class LoginClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Username comparison is exact and case-sensitive, and the password is checked only after
		// the username matches.
		if (!activity.setting.getKey().equals(activity.usernameEdit.getText().toString())) {
			Toast.makeText(activity, "用户名错误", Toast.LENGTH_SHORT).show();
		} else if (!DataManager.passwordMatches(activity.setting.getValue(),
				activity.passwordEdit.getText().toString())) {
			Toast.makeText(activity, "密码错误", Toast.LENGTH_SHORT)
					.show();
		} else {
			activity.startActivity(new Intent(activity, IndexActivity.class));
			// Finishing the login screen keeps it out of the back stack once IndexActivity starts.
			activity.finish();
		}
	}

}
