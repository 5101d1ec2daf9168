/*
 * Drives the note screens: the index tabs for the last day and week, the search screen, the add
 * and edit form, the details pager, and the DataManager queries under them. Notes are stored
 * through the shared note helper with creation times set relative to the real clock, and rows come
 * from calling the adapters' getView directly. Started activities are read back from the shadow,
 * and dialog clicks are followed by idling the main looper so posted handlers run. A content
 * provider stands in for the picture sources.
 */
package com.zq.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zq.wgzx.model.Article;
import com.zq.wgzx.model.KnowledgeDetail;
import com.zq.wgzx.model.Stats;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotesTest extends AppTestCase {
	/**
	 * One hour in milliseconds; note ages in these tests are multiples of it.
	 */
	private static final long HOUR = 3600 * 1000L;

	/**
	 * A date that many milliseconds before now, so the day and week cutoffs are tested against the
	 * real clock.
	 */
	private static Date ago(long age) {
		return new Date(System.currentTimeMillis() - age);
	}

	/**
	 * A text note filed under grade, course and type 1, aged by the given amount.
	 */
	private int textNote(String title, long age) {
		return note(1, 1, 1, title, ago(age), "文本", "问", "文本", "答");
	}

	/**
	 * Writes three bytes so the file exists with nonzero length; parent folders are made first
	 * because names like wgzx/q.jpg nest below the storage root.
	 */
	private static File storageFile(String name) throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[] { 1, 2, 3 });
		out.close();
		return file;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Finds the tab by its section_number argument rather than by pager position, and fails the
	 * test when none matches; every fragment present must carry arguments.
	 */
	private static ListView tabList(IndexActivity index, int position) {
		for (Fragment fragment : index.getSupportFragmentManager().getFragments()) {
			if (fragment.getArguments().getInt("section_number") == position) {
				return (ListView) fragment.getView().findViewById(R.id.lv);
			}
		}
		throw new AssertionError("no tab " + position);
	}

	/**
	 * Builds each row fresh with a null convertView and reads its title text.
	 */
	private static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			titles.add(text(list.getAdapter().getView(i, null, list), R.id.knowledge_title));
		}
		return titles;
	}

	/**
	 * Back is sent as a key down then up pair, making one press as the key dispatch sees it.
	 */
	private static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void mainScreenListsTheLastDayAndWeekAndOpensItsScreens() {
		// Ages of 1, 72 and 240 hours: the first falls within a day, the first two within a week,
		// the last in neither.
		textNote("今天", HOUR);
		textNote("三天前", 72 * HOUR);
		textNote("十天前", 240 * HOUR);
		IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
		idle();
		assertEquals("最近一天", ((ViewPager) index.findViewById(R.id.container)).getAdapter().getPageTitle(0));
		ListView day = tabList(index, 0);
		assertEquals(List.of("今天"), titles(day));
		// The week tab lists older notes first: the 72-hour note before the 1-hour one.
		assertEquals(List.of("三天前", "今天"), titles(tabList(index, 1)));
		View row = day.getAdapter().getView(0, null, day);
		// Ids 1 show as the first default grade, course and type names.
		assertEquals("小一", text(row, R.id.knowledge_grade));
		assertEquals("数学", text(row, R.id.knowledge_course));
		assertEquals("重点", text(row, R.id.knowledge_type));

		index.findViewById(R.id.fab).performClick();
		Intent add = next(index);
		assertEquals(NewKnowledgeActivity.class.getName(), add.getComponent().getClassName());
		// The add button opens the form with no id extra.
		assertFalse(add.hasExtra("id"));

		NavigationView nav = (NavigationView) index.findViewById(R.id.nav_view);
		int[] items = { R.id.nav_grade, R.id.nav_course, R.id.nav_type, R.id.nav_search, R.id.nav_share };
		Class<?>[] screens = { GradeActivity.class, CourseActivity.class, TypeActivity.class,
				KnowledgeSearchActivity.class, ShareActivity.class };
		for (int i = 0; i < items.length; i++) {
			index.onNavigationItemSelected(nav.getMenu().findItem(items[i]));
			assertEquals(screens[i].getName(), next(index).getComponent().getClassName());
		}

		// The first back press only toasts; the second finishes the screen.
		pressBack(index);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(index.isFinishing());
		pressBack(index);
		assertTrue(index.isFinishing());
	}

	/**
	 * Shared by the index and search screens. Edit and a row click each pass the note id in the id
	 * extra, to the form and the details screen. Delete asks first: no keeps the note, yes removes
	 * it, empties the list and deletes its question picture.
	 */
	private void checkRowActions(Activity host, ListView list, int id) throws IOException {
		// The note's question picture, created so the delete can be seen removing it.
		File question = storageFile("wgzx/q.jpg");
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.edit).performClick();
		Intent edit = next(host);
		assertEquals(NewKnowledgeActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(id, edit.getIntExtra("id", 0));
		row.performClick();
		Intent open = next(host);
		assertEquals(KnowledgeDetailsActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(id, open.getIntExtra("id", 0));

		row.findViewById(R.id.delete).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button must leave the note stored.
		confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(1, dataManager.queryKnowledge(null).size());
		row.findViewById(R.id.delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The yes click arrives as a main-looper message, so the looper is idled before checking.
		idle();
		assertEquals(0, dataManager.queryKnowledge(null).size());
		assertEquals(0, list.getAdapter().getCount());
		assertFalse(question.exists());
	}

	@Test
	public void mainScreenRowsEditOpenAndDeleteTheirNote() throws IOException {
		int id = note(1, 1, 1, "图题", ago(HOUR), "图片", "wgzx/q.jpg", "文本", "答");
		IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
		idle();
		checkRowActions(index, tabList(index, 0), id);
	}

	@Test
	public void searchRowsEditOpenAndDeleteTheirNote() throws IOException {
		int id = note(1, 1, 1, "图题", ago(HOUR), "图片", "wgzx/q.jpg", "文本", "答");
		KnowledgeSearchActivity search = Robolectric.setupActivity(KnowledgeSearchActivity.class);
		checkRowActions(search, (ListView) search.findViewById(R.id.lv), id);
	}

	/**
	 * getView(1) is given row 0's view to reuse; the rebound view's id and both click targets must
	 * name the second note, not the first. On the day tab the second row is the older note, on the
	 * search list the newer one, so these expectations also fix each list's order.
	 */
	@Test
	public void recycledRowsActOnTheirCurrentNote() {
		int older = textNote("旧", 2 * HOUR);
		int newer = textNote("新", HOUR);
		IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
		idle();
		KnowledgeSearchActivity search = Robolectric.setupActivity(KnowledgeSearchActivity.class);
		Activity[] hosts = { index, search };
		ListView[] lists = { tabList(index, 0), (ListView) search.findViewById(R.id.lv) };
		int[] second = { older, newer };
		for (int i = 0; i < hosts.length; i++) {
			View row = lists[i].getAdapter().getView(1, lists[i].getAdapter().getView(0, null, lists[i]), lists[i]);
			assertEquals(second[i], row.getId());
			row.findViewById(R.id.edit).performClick();
			assertEquals(second[i], next(hosts[i]).getIntExtra("id", 0));
			row.performClick();
			assertEquals(second[i], next(hosts[i]).getIntExtra("id", 0));
		}
	}

	/**
	 * Clicks save and checks the newest toast, which is how each validation step reports.
	 */
	private static void save(NewKnowledgeActivity form, String toast) {
		form.saveButton.performClick();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Each save click reports only the first problem, in the order title, grade, course, type,
	 * question type, question, answer type, answer. Spinner index 0 counts as not chosen, and the
	 * id field shows 0 for a new note.
	 */
	@Test
	public void newNoteIsCheckedFieldByFieldThenSaved() throws IOException {
		NewKnowledgeActivity form = Robolectric.setupActivity(NewKnowledgeActivity.class);
		assertEquals("0", form.idEdit.getText().toString());
		save(form, "标题不能为空");
		form.titleEdit.setText("勾股定理");
		save(form, "请选择年级");
		form.gradeSpinner.setSelection(2);
		save(form, "请选择课程");
		form.courseSpinner.setSelection(3);
		save(form, "请选择类型");
		form.typeSpinner.setSelection(1);
		save(form, "请选择问题类型");
		// Index 2 is the picture kind: take and pick buttons appear and the field is locked, since
		// the name comes from those buttons. The named file must then exist under external storage
		// before the save goes on.
		form.questionTypeSpinner.setSelection(2);
		idle();
		assertEquals(View.VISIBLE, form.questionTakeView.getVisibility());
		assertEquals(View.VISIBLE, form.questionPickView.getVisibility());
		assertFalse(form.questionEdit.isEnabled());
		save(form, "问题不能为空");
		form.questionEdit.setText("wgzx/missing.jpg");
		save(form, "问题文件不存在");
		storageFile("wgzx/missing.jpg");
		save(form, "请选择答案类型");
		form.answerTypeSpinner.setSelection(2);
		idle();
		assertEquals(View.VISIBLE, form.answerPickView.getVisibility());
		// Back to index 1, the text kind: both picture buttons hide and the field unlocks.
		form.answerTypeSpinner.setSelection(1);
		idle();
		assertEquals(View.GONE, form.answerPickView.getVisibility());
		assertEquals(View.GONE, form.answerTakeView.getVisibility());
		assertTrue(form.answerEdit.isEnabled());
		save(form, "答案不能为空");
		// A picture answer naming an absent file is refused, like the question.
		form.answerTypeSpinner.setSelection(2);
		form.answerEdit.setText("wgzx/none.jpg");
		save(form, "答案文件不存在");
		form.answerTypeSpinner.setSelection(1);
		form.answerEdit.setText("c²=a²+b²");
		// Nothing is written until every check passes.
		assertEquals(0, dataManager.queryKnowledge(null).size());
		save(form, "保存成功");

		Article saved = dataManager.queryKnowledge(null).get(0);
		assertEquals("勾股定理", saved.getTitle());
		// Stored ids equal the chosen indexes 2, 3 and 1, so position n maps to id n while the
		// default lists are in place.
		assertEquals(2, saved.getGradeId());
		assertEquals(3, saved.getCourseId());
		assertEquals(1, saved.getTypeId());
		assertEquals("图片", saved.getQuestionType());
		assertEquals("wgzx/missing.jpg", saved.getQuestion());
		assertEquals("文本", saved.getAnswerType());
		assertEquals("c²=a²+b²", saved.getAnswer());
	}

	/**
	 * Capacity 1 lets the form open while no notes exist; one note stored meanwhile fills it, so
	 * save is refused and nothing is added. A form opened when the store is already full toasts
	 * and finishes at once.
	 */
	@Test
	public void newNoteNeedsRemainingCapacity() {
		Stats capacity = new Stats();
		capacity.setId(1);
		capacity.setCount(1);
		dataManager.updateCapacity(capacity);
		NewKnowledgeActivity form = Robolectric.setupActivity(NewKnowledgeActivity.class);
		assertFalse(form.isFinishing());
		form.titleEdit.setText("题");
		form.gradeSpinner.setSelection(1);
		form.courseSpinner.setSelection(1);
		form.typeSpinner.setSelection(1);
		form.questionTypeSpinner.setSelection(1);
		form.questionEdit.setText("问");
		form.answerTypeSpinner.setSelection(1);
		form.answerEdit.setText("答");
		textNote("占位", HOUR);
		save(form, "剩余容量不足，请赢取积分后扩充容量");
		assertEquals(1, dataManager.queryKnowledge(null).size());

		NewKnowledgeActivity full = Robolectric.setupActivity(NewKnowledgeActivity.class);
		assertEquals("剩余容量不足，请赢取积分后扩充容量", ShadowToast.getTextOfLatestToast());
		assertTrue(full.isFinishing());
	}

	@Test
	public void editFillsTheFormFromTheRecordAndUpdatesIt() throws IOException {
		storageFile("wgzx/a.jpg");
		// Filed under grade 2, course 3, type 2, with a text question and a picture answer, aged
		// two days.
		int id = note(2, 3, 2, "旧题", ago(48 * HOUR), "文本", "问", "图片", "wgzx/a.jpg");
		Intent intent = new Intent().putExtra("id", id);
		NewKnowledgeActivity form = Robolectric.buildActivity(NewKnowledgeActivity.class, intent).setup().get();
		idle();
		assertEquals("旧题", form.titleEdit.getText().toString());
		assertEquals(String.valueOf(id), form.idEdit.getText().toString());
		// Spinners sit at the stored ids, question type 1 for text and answer type 2 for picture,
		// and the picture answer field is locked.
		assertEquals(2, form.gradeSpinner.getSelectedItemPosition());
		assertEquals(3, form.courseSpinner.getSelectedItemPosition());
		assertEquals(2, form.typeSpinner.getSelectedItemPosition());
		assertEquals(1, form.questionTypeSpinner.getSelectedItemPosition());
		assertEquals(2, form.answerTypeSpinner.getSelectedItemPosition());
		assertEquals("问", form.questionEdit.getText().toString());
		assertEquals("wgzx/a.jpg", form.answerEdit.getText().toString());
		assertFalse(form.answerEdit.isEnabled());

		form.titleEdit.setText("新题");
		// Saving an edit rewrites the same row: the id stays, nothing is added and unchanged
		// fields keep their values.
		save(form, "保存成功");
		List<Article> all = dataManager.queryKnowledge(null);
		assertEquals(1, all.size());
		assertEquals(id, all.get(0).getId());
		assertEquals("新题", all.get(0).getTitle());
		assertEquals(2, all.get(0).getGradeId());
	}

	/**
	 * Stands in for the gallery app, which hands back the picked image's path in "_data", and for
	 * the media scanner, which the platform asks about a camera's output file.
	 */
	public static class GalleryProvider extends ContentProvider {
		/**
		 * Static so the test can set the path that the next query returns, since Robolectric
		 * creates the provider instance.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query, whatever the Uri or projection, yields one row whose _data column is
			// path.
			MatrixCursor cursor = new MatrixCursor(new String[] { "_data" });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		/**
		 * The remaining overrides do nothing; the tests only read through query and call.
		 */
		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void picturesAreTakenOrPickedUnderTheNameInTheField() throws IOException {
		// Registered under the media store authority so the camera flow resolves through it.
		Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY);
		NewKnowledgeActivity form = Robolectric.setupActivity(NewKnowledgeActivity.class);
		form.questionTakeView.performClick();
		Intent chooser = next(form);
		Intent capture = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// Taking a picture first writes a generated name, wgzx/ plus six digits and .jpg, into the
		// field; the capture intent's output Uri points at that name under external storage.
		String name = form.questionEdit.getText().toString();
		assertTrue(name.matches("wgzx/\\d{6}\\.jpg"));
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals(new File(Environment.getExternalStorageDirectory(), name).getPath(), output.getPath());
		// The chooser is started for a result with request code 1.
		assertEquals(1, shadowOf(form).getNextStartedActivityForResult().requestCode);

		GalleryProvider.path = storageFile("DCIM/picked.jpg").getPath();
		Robolectric.setupContentProvider(GalleryProvider.class, "gallery");
		form.answerPickView.performClick();
		// Pick also fills the field first; handling the result writes the picked image to that
		// name, so the file must have bytes.
		String answer = form.answerEdit.getText().toString();
		Intent pick = next(form);
		assertEquals(Intent.ACTION_PICK, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://gallery/images/1")));
		File written = new File(Environment.getExternalStorageDirectory(), answer);
		assertTrue(written.length() > 0);
	}

	@Test
	public void detailsShowTheTitleAndATextAndAPicturePage() throws IOException {
		storageFile("wgzx/a.jpg");
		int id = note(1, 1, 1, "题目", ago(HOUR), "文本", "1+1=?", "图片", "wgzx/a.jpg");
		KnowledgeDetailsActivity details = Robolectric.buildActivity(KnowledgeDetailsActivity.class,
				new Intent().putExtra("id", id)).setup().get();
		assertEquals("题目", text(details.getWindow().getDecorView(), R.id.title));
		ViewPager pager = (ViewPager) details.findViewById(R.id.view_pager);
		assertEquals(2, pager.getAdapter().getCount());
		TextView question = (TextView) pager.getAdapter().instantiateItem(pager, 0);
		assertEquals("1+1=?", question.getText().toString());
		View answer = (View) pager.getAdapter().instantiateItem(pager, 1);
		assertTrue(answer.findViewById(R.id.zoom_image_view) instanceof ZoomImageView);
	}

	@Test
	public void searchFiltersFromTheDrawer() {
		note(1, 1, 1, "勾股定理", ago(HOUR), "文本", "问", "文本", "答");
		note(2, 1, 2, "牛顿定律", ago(HOUR), "文本", "问", "文本", "答");
		note(1, 2, 1, "三角函数", ago(HOUR), "文本", "问", "文本", "答");
		KnowledgeSearchActivity search = Robolectric.setupActivity(KnowledgeSearchActivity.class);
		idle();
		ListView results = (ListView) search.findViewById(R.id.lv);
		// With no filter set, all three notes are listed.
		assertEquals(3, results.getAdapter().getCount());
		NavigationView nav = (NavigationView) search.findViewById(R.id.nav_view);
		View drawer = nav.getHeaderView(0);
		((EditText) drawer.findViewById(R.id.title_et)).setText("定");
		search.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_search));
		// Title filter "定" matches two titles; adding grade and type index 1 keeps only the note
		// filed under 1 in both.
		assertEquals(List.of("勾股定理", "牛顿定律"), titles((ListView) search.findViewById(R.id.lv)));
		((android.widget.Spinner) drawer.findViewById(R.id.grade_spinner)).setSelection(1);
		((android.widget.Spinner) drawer.findViewById(R.id.type_spinner)).setSelection(1);
		search.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_search));
		assertEquals(List.of("勾股定理"), titles((ListView) search.findViewById(R.id.lv)));

		search.findViewById(R.id.fab).performClick();
		assertEquals(NewKnowledgeActivity.class.getName(), next(search).getComponent().getClassName());

		// Back with the drawer open does not finish the screen; with the drawer closed it does.
		DrawerLayout layout = (DrawerLayout) search.findViewById(R.id.drawer_layout);
		layout.openDrawer(android.view.Gravity.START, false);
		search.onBackPressed();
		assertFalse(search.isFinishing());
		layout.closeDrawer(android.view.Gravity.START, false);
		search.onBackPressed();
		assertTrue(search.isFinishing());
	}

	@Test
	public void knowledgeQueriesJoinCutOffAndFilter() throws IOException {
		// Ages straddle the cutoffs by an hour: 23 and 25 hours around one day, 167 and 169 hours
		// around seven days. The grade-99 note has no grade row.
		textNote("23小时", 23 * HOUR);
		textNote("25小时", 25 * HOUR);
		textNote("6天23小时", (7 * 24 - 1) * HOUR);
		textNote("7天1小时", (7 * 24 + 1) * HOUR);
		note(99, 1, 1, "无年级", ago(HOUR), "文本", "问", "文本", "答");
		List<String> day = new ArrayList<String>();
		for (KnowledgeDetail d : dataManager.getKnowledgeFromYesterday()) {
			day.add(d.getTitle());
		}
		assertEquals(List.of("23小时"), day);
		List<String> week = new ArrayList<String>();
		for (KnowledgeDetail d : dataManager.getKnowledgeFromLastWeek()) {
			week.add(d.getTitle());
		}
		// The week list runs oldest first.
		assertEquals(List.of("6天23小时", "25小时", "23小时"), week);
		// The join drops the grade-99 note, leaving 4, while queryKnowledge reads all 5 rows.
		assertEquals(4, dataManager.getAllKnowledge().size());
		assertEquals(5, dataManager.queryKnowledge(null).size());

		// Filters combine: title matches as a substring and set ids narrow further. Title "小时"
		// with grade 1 matches 4; title "天" leaves 2; adding type 2 leaves none. Ids left at 0 are
		// not applied, as course 0 still matches course 1 notes.
		Article filter = new Article();
		filter.setTitle("小时");
		filter.setGradeId(1);
		assertEquals(4, dataManager.queryKnowledge(filter).size());
		filter.setTitle("天");
		assertEquals(2, dataManager.queryKnowledge(filter).size());
		filter.setTypeId(2);
		assertEquals(0, dataManager.queryKnowledge(filter).size());
		filter = new Article();
		// get(1) is the second stored note, 25 hours old; filtering by its date returns it first.
		filter.setDate(dataManager.queryKnowledge(null).get(1).getDate());
		assertEquals("25小时", dataManager.queryKnowledge(filter).get(0).getTitle());

		File question = storageFile("wgzx/q.jpg");
		File answer = storageFile("wgzx/a.jpg");
		// A text-typed note never removes files even when its text names them; a picture-typed
		// note takes both its files with it on delete.
		int text = note(1, 1, 1, "文本题", ago(HOUR), "文本", "wgzx/q.jpg", "文本", "wgzx/a.jpg");
		dataManager.deleteKnowledge(text);
		assertTrue(question.exists() && answer.exists());
		int picture = note(1, 1, 1, "图片题", ago(HOUR), "图片", "wgzx/q.jpg", "图片", "wgzx/a.jpg");
		dataManager.deleteKnowledge(picture);
		assertFalse(question.exists() || answer.exists());
		// getKnowledgeById returns an empty list for a deleted id.
		assertTrue(dataManager.getKnowledgeById(picture).isEmpty());
	}
}
