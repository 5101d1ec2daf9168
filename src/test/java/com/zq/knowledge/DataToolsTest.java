/*
 * Drives the index screen's data tools: backup to a file, restore from it, points earned from ad
 * clicks, capacity bought with points, and sharing. Drawer items are selected by calling the
 * selection handler, confirmation dialogs are answered by button, and any service the activity
 * starts is then built and run by hand, since Robolectric only records the start. Database state
 * is compared through a sorted text snapshot, so ids and row order do not matter.
 */
package com.zq.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import com.zq.wgzx.model.Category;
import com.zq.wgzx.model.Course;
import com.zq.wgzx.model.KnowledgeDetail;
import com.zq.wgzx.model.Tag;
import com.zq.wgzx.model.UserPoints;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DataToolsTest extends AppTestCase {

	/**
	 * The backup path under external storage that ExportService writes and ImportService reads in
	 * these tests.
	 */
	private static File backup() {
		return new File(Environment.getExternalStorageDirectory(), "wgzx/backup.bak");
	}

	private static Date at(String date) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
	}

	/**
	 * Calls the selection handler directly with the menu item instead of opening the drawer.
	 */
	private static void drawer(IndexActivity index, int itemId) {
		NavigationView nav = index.findViewById(R.id.nav_view);
		index.onNavigationItemSelected(nav.getMenu().findItem(itemId));
	}

	/**
	 * Presses a button of the newest dialog, then idles the main looper so the posted click
	 * handler runs.
	 */
	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Takes the next recorded service intent, loads that class from the component name and runs
	 * onCreate then one onStartCommand. It returns the class so callers can assert which service
	 * was started; with no recorded start the intent is null and this throws.
	 */
	private static Class<?> runStartedService(IndexActivity index) throws Exception {
		Intent intent = shadowOf(index).getNextStartedService();
		@SuppressWarnings("unchecked")
		Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
		Robolectric.buildService(type, intent).create().startCommand(0, 1);
		return type;
	}

	/**
	 * One prefixed line per grade, course, type and joined note, sorted, so two databases compare
	 * equal when they hold the same names and note fields whatever their ids or insertion order.
	 */
	private String snapshot() {
		List<String> rows = new ArrayList<>();
		for (Course g : dataManager.queryGrade(null)) rows.add("grade " + g.getName());
		for (Category c : dataManager.queryCourse(null)) rows.add("course " + c.getName());
		for (Tag t : dataManager.queryType(null)) rows.add("type " + t.getName());
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for (KnowledgeDetail k : dataManager.getAllKnowledge()) {
			rows.add("note " + String.join("|", k.getGradeName(), k.getCourseName(), k.getTypeName(), k.getTitle(),
					k.getQuestion(), k.getAnswer(), f.format(k.getCreatedAt()), k.getQuestionType(), k.getAnswerType()));
		}
		Collections.sort(rows);
		return String.join("\n", rows);
	}

	private static String textOf(IndexActivity index, int id) {
		return ((TextView) index.findViewById(id)).getText().toString();
	}

	@Test
	public void backupConfirmedFromTheDrawerWritesEveryRecord() throws Exception {
		// Filed under grade 2, course 3, type 1; the expected file shows the note written with the
		// names those ids have by default.
		note(2, 3, 1, "氧化", at("2024-03-05 08:09:10"), "文本", "什么是氧化？", "文本", "失去电子");
		IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
		drawer(index, R.id.nav_export);
		// The drawer item only asks; nothing starts until yes is pressed.
		assertNull(shadowOf(index).getNextStartedService());
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(ExportService.class, runStartedService(index));
		assertEquals("数据备份成功", ShadowToast.getTextOfLatestToast());
		String text = new String(Files.readAllBytes(backup().toPath()), StandardCharsets.UTF_8);
		// Records end with a carriage return and fields are split by '|'; the note is written with
		// its grade, course and type names rather than ids, and its date to the second.
		assertEquals("grade|小一\rgrade|初一\rgrade|高一\rcourse|数学\rcourse|物理\rcourse|化学\r"
				+ "type|重点\rtype|错题\rtype|经典\r"
				+ "knowledge|初一|化学|重点|氧化|什么是氧化？|失去电子|2024-03-05 08:09:10|文本|文本\r", text);
	}

	@Test
	public void restoreNeedsABackupAndNoImportsOnTop() throws Exception {
		IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
		// With no backup file, a toast appears and no dialog opens.
		drawer(index, R.id.nav_import);
		assertEquals("未找到备份文件", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		note(1, 1, 1, "加法", at("2024-01-02 03:04:05"), "文本", "1+1", "文本", "2");
		// The backup holds the 3 default grades, courses and types and 1 note.
		Robolectric.buildService(ExportService.class).create().startCommand(0, 1);
		drawer(index, R.id.nav_import);
		assertEquals("否", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		click(AlertDialog.BUTTON_NEGATIVE);
		// No only starts the service; the data is unchanged until it runs.
		assertEquals(3, dataManager.queryGrade(null).size());
		assertEquals(ImportService.class, runStartedService(index));
		assertEquals("数据恢复成功", ShadowToast.getTextOfLatestToast());
		// Restoring without clearing appends: the file's 3 of each join the existing 3, giving 6,
		// and its note joins the one stored, giving 2. Equal names are not merged.
		assertEquals(6, dataManager.queryGrade(null).size());
		assertEquals(6, dataManager.queryCourse(null).size());
		assertEquals(6, dataManager.queryType(null).size());
		assertEquals(2, dataManager.getAllKnowledge().size());
	}

	@Test
	public void backupThenRestoreWithClearingGivesBackTheSameData() throws Exception {
		// Makes the data differ from the defaults: a fourth grade, grade 1 deleted, type 2
		// renamed, and notes pointing at the new grade and the renamed type.
		Course grade = new Course();
		grade.setName("初二");
		dataManager.insertGrade(grade);
		dataManager.deleteGrade(1);
		Tag type = new Tag();
		type.setId(2);
		type.setName("易错");
		dataManager.updateType(type);
		note(4, 2, 2, "浮力", at("2024-02-29 23:59:59"), "文本", "浮力多大？", "图片", "wgzx/a1.jpg");
		note(3, 1, 3, "函数", at("2023-12-31 00:00:00"), "图片", "wgzx/q1.jpg", "文本", "y=kx+b");
		String before = snapshot();
		IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
		drawer(index, R.id.nav_export);
		click(AlertDialog.BUTTON_POSITIVE);
		runStartedService(index);

		drawer(index, R.id.nav_import);
		assertEquals("是", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText());
		click(AlertDialog.BUTTON_POSITIVE);
		// Pressing yes leaves the data as is; the service run then clears and reloads, so the
		// snapshot must match exactly, which it would not if rows were appended.
		assertEquals(before, snapshot());
		assertEquals(ImportService.class, runStartedService(index));
		assertEquals(before, snapshot());
	}

	@Test
	public void restoreStopsAtANoteWhoseGradeIsMissing() throws Exception {
		// Hand-written backup: a grade, a course, a note with empty answer and answer type, a note
		// whose grade name exists neither in the file nor in the database, then a type after it.
		backup().getParentFile().mkdirs();
		try (Writer w = Files.newBufferedWriter(backup().toPath(), StandardCharsets.UTF_8)) {
			w.write("grade|初二\rcourse|生物\r"
					+ "knowledge|初二|生物|重点|无答类|问||2024-01-01 09:00:00|文本|\r"
					+ "knowledge|大一|数学|重点|细胞|问|答|2024-01-01 10:00:00|文本|文本\r"
					+ "type|新类\r");
		}
		note(1, 1, 1, "旧题", at("2023-05-06 07:08:09"), "文本", "问", "文本", "答");
		String before = snapshot();
		IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
		drawer(index, R.id.nav_import);
		// The yes path must leave the database exactly as before when a line fails, so the clear
		// and the inserts are undone together.
		click(AlertDialog.BUTTON_POSITIVE);
		runStartedService(index);
		assertEquals("数据恢复失败，请重试", ShadowToast.getTextOfLatestToast());
		assertEquals(before, snapshot());

		// A plain start, with no dialog choice, keeps what it imported before the failing line:
		// the grade, the course and the first note are added, and the type after the failure is
		// never read.
		Robolectric.buildService(ImportService.class).create().startCommand(0, 1);
		assertEquals("数据恢复失败，请重试", ShadowToast.getTextOfLatestToast());
		assertEquals("初二", dataManager.queryGrade(null).get(3).getName());
		assertEquals("生物", dataManager.queryCourse(null).get(3).getName());
		assertEquals(3, dataManager.queryType(null).size());
		assertEquals(2, dataManager.getAllKnowledge().size());
		// An empty last field is read back as an empty string, not null.
		assertEquals("", dataManager.getAllKnowledge().get(0).getAnswerType());
	}

	/**
	 * Each ad click on any of the three screens adds 5 points to the single coin row: 5 after one,
	 * 15 after three. The index screen's label refreshes only in onResume, so it shows 0 until the
	 * pause and resume.
	 */
	@Test
	public void adClicksOnThreeScreensEarnPointsShownOnResume() {
		ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
		IndexActivity index = controller.get();
		index.findViewById(R.id.adsMogoView).performClick();
		assertEquals(5, dataManager.queryCoin(null).get(0).getPoints());
		Robolectric.setupActivity(KnowledgeSearchActivity.class).findViewById(R.id.adsMogoView).performClick();
		Robolectric.setupActivity(NotificationActivity.class).findViewById(R.id.adsMogoView).performClick();
		assertEquals(15, dataManager.queryCoin(null).get(0).getPoints());
		assertEquals("剩余积分： 0", textOf(index, R.id.coin));
		controller.pause().resume();
		assertEquals("剩余积分： 15", textOf(index, R.id.coin));
		drawer(index, R.id.nav_coin);
		// The coin item only prompts the user to click ads.
		assertEquals("请点击广告赢取积分", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * With 0 points charging only toasts and starts no service. With 7 points and one note,
	 * ChargeService sets points to 0 and capacity to 107; the label then shows 106, the 107
	 * capacity less the one stored note.
	 */
	@Test
	public void chargeNeedsPointsAndTurnsThemAllIntoCapacity() throws Exception {
		ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
		IndexActivity index = controller.get();
		drawer(index, R.id.nav_charge);
		assertEquals("积分不足，请点击广告赢取积分", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(index).getNextStartedService());

		UserPoints coin = dataManager.queryCoin(null).get(0);
		coin.setPoints(7);
		dataManager.updateCoin(coin);
		note(1, 1, 1, "加法", at("2024-01-02 03:04:05"), "文本", "1+1", "文本", "2");
		drawer(index, R.id.nav_charge);
		assertEquals(ChargeService.class, runStartedService(index));
		assertEquals(0, dataManager.queryCoin(null).get(0).getPoints());
		assertEquals(107, dataManager.queryCapacity(null).get(0).getCount());
		controller.pause().resume();
		assertEquals("剩余积分： 0", textOf(index, R.id.coin));
		assertEquals("剩余容量： 106", textOf(index, R.id.capacity));
	}

	/**
	 * Each of the two share rows logs one send request under the share API's tag; scene 0 and
	 * scene 1 tell the chat target from the timeline, and both carry the app link and the byte
	 * length of logo.png as the thumbnail.
	 */
	@Test
	public void shareRowsSendTheLinkToAChatAndToTheTimeline() throws Exception {
		ShareActivity share = Robolectric.setupActivity(ShareActivity.class);
		int thumb;
		try (InputStream logo = share.getAssets().open("logo.png")) {
			thumb = logo.readAllBytes().length;
		}
		assertTrue(thumb > 0);
		share.findViewById(R.id.pyShare).performClick();
		share.findViewById(R.id.pyqShare).performClick();
		List<String> sent = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WXAPI")) {
			if (item.msg.startsWith("sendReq")) sent.add(item.msg);
		}
		assertEquals(2, sent.size());
		String tail = " url=http://www.wandoujia.com/apps/com.zq.wgzx thumb=" + thumb + " bytes";
		assertTrue(sent.get(0), sent.get(0).contains(" scene=0 ") && sent.get(0).endsWith(tail));
		assertTrue(sent.get(1), sent.get(1).contains(" scene=1 ") && sent.get(1).endsWith(tail));
	}
}
