/*
 * Sets up the login screen. onCreate takes the first stored user record from DataManager as
 * setting and gives the login button a LoginClickListener built with this activity.
 */
package com.zq.knowledge;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.zq.wgzx.model.Setting;

public class LoginActivity extends android.support.v7.app.AppCompatActivity
{
  private Button loginButton;
  EditText usernameEdit;
  EditText passwordEdit;
  Setting setting;
  private DataManager dataManager;

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_login);
    this.dataManager = DataManager.getInstance(this);
    // get(0) needs at least one stored user. RegisterActivity forwards here only when getAllUsers
    // is non-empty.
    this.setting = this.dataManager.getAllUsers().get(0);
    this.usernameEdit = ((EditText)findViewById(R.id.username_login));
    this.passwordEdit = ((EditText)findViewById(R.id.password_login));
    this.loginButton = ((Button)findViewById(R.id.login_button));
    this.loginButton.setOnClickListener(new LoginClickListener(this));
  }
}
