/*
 * Robolectric tests for the start-up flow of splash, then registration or login, then the main
 * screen. The splash waits on the main looper's clock before moving on. Registration forwards to
 * login once a user is stored, and login checks the name before the password. Each step is judged
 * by the next activity the shadow saw started, the latest toast and the users held in dataManager.
 */
package com.zq.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zq.wgzx.model.Setting;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class StartAndAccountTest extends AppTestCase {

	/**
	 * Each call consumes the next started intent, so null means nothing was started since the
	 * previous call.
	 */
	private static String nextActivity(android.app.Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/**
	 * Stores the user straight into the data layer with a plain value, bypassing the registration
	 * screen.
	 */
	private void storeUser() {
		Setting user = new Setting();
		user.setKey("tom");
		user.setValue("secret");
		dataManager.insertUser(user);
	}

	@Test
	public void splashClosesIntoRegistration() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		assertEquals(null, nextActivity(splash));
		// Right after setup nothing has started; the splash moves on only once the looper's clock
		// is advanced, here by three seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(RegisterActivity.class.getName(), nextActivity(splash));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void registrationRefusesMismatchAndStoresMatch() {
		RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
		register.usernameEdit.setText("tom");
		register.passwordEdit.setText("secret");
		register.confirmEdit.setText("other");
		register.findViewById(R.id.register_button).performClick();
		assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
		// A mismatched confirmation must store no user.
		assertEquals(0, dataManager.getAllUsers().size());

		register.confirmEdit.setText("secret");
		register.findViewById(R.id.register_button).performClick();
		assertEquals(IndexActivity.class.getName(), nextActivity(register));
		Setting user = dataManager.getAllUsers().get(0);
		assertEquals("tom", user.getKey());
		// The stored value must not contain the typed password.
		assertFalse(user.getValue().contains("secret"));
	}

	@Test
	public void registrationForwardsToLoginOnceAUserExists() {
		storeUser();
		RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
		// With a user already stored, registration starts login during setup and finishes itself.
		assertEquals(LoginActivity.class.getName(), nextActivity(register));
		assertTrue(register.isFinishing());
	}

	@Test
	public void loginChecksNameThenPasswordAndOpensTheMainScreen() {
		storeUser();
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		login.usernameEdit.setText("jerry");
		login.passwordEdit.setText("wrong");
		login.findViewById(R.id.login_button).performClick();
		// Both fields are wrong here, yet the name error is the one reported.
		assertEquals("用户名错误", ShadowToast.getTextOfLatestToast());
		login.usernameEdit.setText("tom");
		login.findViewById(R.id.login_button).performClick();
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		// Failed logins start no activity.
		assertEquals(null, nextActivity(login));
		login.passwordEdit.setText("secret");
		login.findViewById(R.id.login_button).performClick();
		assertEquals(IndexActivity.class.getName(), nextActivity(login));

		IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
		// The freshly opened main screen is expected to show 0 points and a capacity of 100.
		assertEquals("剩余积分： 0", ((TextView) index.findViewById(R.id.coin)).getText().toString());
		assertEquals("剩余容量： 100", ((TextView) index.findViewById(R.id.capacity)).getText().toString());
	}
}
