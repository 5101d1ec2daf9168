package com.zq.knowledge;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Each test has a fresh application and database, so the process-wide DataManager is dropped
 * before it runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	DataManager dataManager;

	@Before
	public void resetDataManager() throws Exception {
		Field instance = DataManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		dataManager = DataManager.getInstance(RuntimeEnvironment.getApplication());
	}
}
