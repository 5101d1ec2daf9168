/*
 * Runs the registration screen. If DataManager already holds any user, onCreate starts
 * LoginActivity and finishes this screen. The username, password and confirm fields are
 * package-visible for RegisterClickListener, which receives this activity.
 */
package com.zq.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

/**
 * 注册页
 *
 */
public class RegisterActivity extends android.support.v7.app.AppCompatActivity
{
  EditText confirmEdit;
  EditText passwordEdit;
  EditText usernameEdit;
  DataManager dataManager;
  private Button registerButton;

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_register);
    this.dataManager = DataManager.getInstance(this);
    // finish() does not end onCreate, so the views and the button listener are still set up before
    // the activity closes.
    if (this.dataManager.getAllUsers().size() > 0)
    {
      startActivity(new Intent(this, LoginActivity.class));
      finish();
    }
    this.usernameEdit = ((EditText)findViewById(R.id.username_tv));
    this.passwordEdit = ((EditText)findViewById(R.id.password_tv));
    this.confirmEdit = ((EditText)findViewById(R.id.confirm_tv));
    this.registerButton = ((Button)findViewById(R.id.register_button));
    this.registerButton.setOnClickListener(new RegisterClickListener(this));
  }
}
