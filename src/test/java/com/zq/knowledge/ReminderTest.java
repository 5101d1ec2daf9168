/*
 * Robolectric tests for review reminders, where each alarm holds a day count and a daily task
 * turns stored notes into notifications. The helpers build dates relative to now, insert alarms
 * through the shared dataManager, read list rows straight from adapters, and run the daily task
 * against a freshly created NotificationService. Each test seeds notes or alarms, then drives an
 * activity, the popup or the task. It then checks both the screen and what the data layer holds
 * afterwards.
 */
package com.zq.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zq.wgzx.model.AlarmEntity;
import com.zq.wgzx.model.KnowledgeDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReminderTest extends AppTestCase {

	/**
	 * Keeps today's date minus the given days but overwrites the clock time, so daysAgo(3, 23, 59,
	 * 59) is the last second of the day three days back; milliseconds stay those of the current
	 * instant.
	 */
	private static Date daysAgo(int days, int hour, int minute, int second) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, -days);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, second);
		return c.getTime();
	}

	private void insertAlarm(int num) {
		AlarmEntity alarm = new AlarmEntity();
		alarm.setNum(num);
		dataManager.insertAlarm(alarm);
	}

	/**
	 * Asks the adapter for a fresh row view instead of a laid-out child, so the text reflects the
	 * adapter's data at call time.
	 */
	private static String rowText(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id))
				.getText().toString();
	}

	/**
	 * The service is created only to give the task a Context; the returned shadow records every
	 * notification posted through that service's NotificationManager.
	 */
	private ShadowNotificationManager runDailyTask() {
		NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
		new DailyTask(service).run();
		return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Test
	public void alarmScreenListsAlarmsAndAddsOneThroughThePopup() {
		insertAlarm(1);
		AlermActivity activity = Robolectric.setupActivity(AlermActivity.class);
		ListView list = activity.findViewById(R.id.lv);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("1", rowText(list, 0, android.R.id.text1));

		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_add));
		AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
		// Saving with the day field empty must raise a toast and keep the popup open.
		popup.findViewById(R.id.save).performClick();
		assertEquals("天数不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(popup.isShowing());
		((EditText) popup.findViewById(R.id.num)).setText("7");
		popup.findViewById(R.id.save).performClick();
		assertFalse(popup.isShowing());
		// The adapter already held by the list now counts two rows, so a save refreshes the shown
		// list, and the new alarm comes after the first.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("7", rowText(list, 1, android.R.id.text1));

		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_add));
		AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) second.findViewById(R.id.num)).setText("9");
		// Cancel closes the popup without storing 9, so only the alarms 1 and 7 remain.
		second.findViewById(R.id.cancel).performClick();
		assertFalse(second.isShowing());
		assertEquals(2, dataManager.queryAlarms(null).size());
	}

	@Test
	public void dailyTaskNotifiesAndItsTapListsTheNotes() {
		// The note sits at noon seven days back, the same day count as the alarm inserted next.
		note(1, 1, 1, "勾股定理", daysAgo(7, 12, 0, 0), "文本", "q", "文本", "a");
		insertAlarm(7);
		ShadowNotificationManager notifications = runDailyTask();
		assertEquals(1, notifications.getAllNotifications().size());
		// The notification is looked up under the stored alarm's id.
		Notification notification = notifications.getNotification(dataManager.queryAlarms(null).get(0).getId());
		assertEquals("1个知识点距今已过去7天，快去巩固一下吧！",
				notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// The tap intent saved in the notification's PendingIntent opens NotificationActivity,
		// which must then list the seven-day-old note.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(NotificationActivity.class.getName(), tap.getComponent().getClassName());
		NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, tap).setup().get();
		ListView list = activity.findViewById(R.id.lv);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("勾股定理", rowText(list, 0, R.id.knowledge_title));
		// Clicking the ad view on the notice screen must leave the coin record at 5 points.
		activity.findViewById(R.id.adsMogoView).performClick();
		assertEquals(5, dataManager.queryCoin(null).get(0).getPoints());
	}

	@Test
	public void dailyTaskPostsNothingForAnAlarmWithoutNotesThatDay() {
		// Notes one and five days old bracket the alarm's 3 days, so neither falls on its day and
		// nothing is posted.
		note(1, 1, 1, "昨天", daysAgo(1, 12, 0, 0), "文本", "q", "文本", "a");
		note(1, 1, 1, "五天前", daysAgo(5, 12, 0, 0), "文本", "q", "文本", "a");
		insertAlarm(3);
		assertTrue(runDailyTask().getAllNotifications().isEmpty());
	}

	@Test
	public void noticesCoverTheWholeCalendarDayNumDaysAgo() {
		// These four notes sit on the edges of the day three days back; only the two inside it, at
		// 00:00:00 and 23:59:59, may be returned.
		note(1, 1, 1, "前一天末", daysAgo(4, 23, 59, 59), "文本", "q", "文本", "a");
		note(1, 1, 1, "当天始", daysAgo(3, 0, 0, 0), "文本", "q", "文本", "a");
		note(1, 1, 1, "当天末", daysAgo(3, 23, 59, 59), "文本", "q", "文本", "a");
		note(1, 1, 1, "后一天始", daysAgo(2, 0, 0, 0), "文本", "q", "文本", "a");
		List<String> titles = new ArrayList<>();
		for (KnowledgeDetail notice : dataManager.queryNotices(3)) {
			titles.add(notice.getTitle());
		}
		// The expected order puts the later note first.
		assertEquals(List.of("当天末", "当天始"), titles);
	}
}
