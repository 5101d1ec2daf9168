/*
 * Drives the grade, course and type list screens and the DataManager deletes behind them. One
 * shared routine takes each screen through listing, a refused then a real add, a rename and a
 * delete, checking the database, the visible rows and the note form's spinner after each step. A
 * second test calls the three delete methods directly and checks that only notes filed under the
 * deleted id go, along with their picture files but not files named by text notes.
 */
package com.zq.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zq.wgzx.model.Article;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public class CatalogTest extends AppTestCase {

	/**
	 * Titles of every stored note, in the order queryKnowledge(null) returns them.
	 */
	private List<String> titles() {
		return dataManager.queryKnowledge(null).stream().map(Article::getTitle).collect(Collectors.toList());
	}

	/**
	 * populateItems makes the ListView lay out its children so getChildAt can return a row; it is
	 * called on every use because the adapter changes between steps.
	 */
	private static View row(ListView list, int position) {
		shadowOf(list).populateItems();
		return list.getChildAt(position);
	}

	private static List<String> rowNames(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((TextView) row(list, i).findViewById(R.id.name)).getText().toString());
		}
		return names;
	}

	private static TextView nameField(AlertDialog popup) {
		return popup.findViewById(R.id.name);
	}

	private static void save(AlertDialog popup, String name) {
		nameField(popup).setText(name);
		popup.findViewById(R.id.save).performClick();
	}

	/** Add, rename and delete through the screen; kind 0/1/2 is the note field (grade/course/type). */
	private void checkScreen(Class<? extends Activity> screen, int kind, Supplier<List<String>> stored, int spinnerId) {
		// Kind picks which id is 1; e.g. kind 1 gives {2, 1, 2}, so "doomed" sits under course 1
		// while "kept" sits under 2 everywhere. The test relies on row 0 being id 1, so deleting
		// it takes only "doomed".
		int[] filed = {2, 2, 2};
		filed[kind] = 1;
		note(filed[0], filed[1], filed[2], "doomed", new Date(), "文本", "q", "文本", "a");
		note(2, 2, 2, "kept", new Date(), "文本", "q", "文本", "a");
		Activity activity = Robolectric.setupActivity(screen);
		ListView list = activity.findViewById(R.id.lv);
		// A copy, so later steps can edit the expected list without touching what the supplier
		// returned.
		List<String> names = new ArrayList<>(stored.get());
		assertEquals(names, rowNames(list));

		shadowOf(activity).clickMenuItem(R.id.action_add);
		AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
		// An empty name must toast, leave the popup open and store nothing; cancel then closes it.
		save(popup, "");
		assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(popup.isShowing());
		popup.findViewById(R.id.cancel).performClick();
		assertFalse(popup.isShowing());
		assertEquals(names, stored.get());

		shadowOf(activity).clickMenuItem(R.id.action_add);
		popup = ShadowAlertDialog.getLatestAlertDialog();
		save(popup, "新建");
		assertFalse(popup.isShowing());
		names.add("新建");
		assertEquals(names, stored.get());
		assertEquals(names, rowNames(list));
		// A freshly opened form shows the new name at index names.size(), one past its list index,
		// so each spinner keeps one extra entry ahead of the stored names.
		Spinner spinner = Robolectric.setupActivity(NewKnowledgeActivity.class).findViewById(spinnerId);
		assertEquals("新建", spinner.getAdapter().getItem(names.size()));

		// Edit opens with the current name filled in; an empty save is refused with the popup
		// still up.
		row(list, 0).findViewById(R.id.edit).performClick();
		popup = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(names.get(0), nameField(popup).getText().toString());
		save(popup, "");
		assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
		assertTrue(popup.isShowing());
		save(popup, "改名");
		assertFalse(popup.isShowing());
		names.set(0, "改名");
		assertEquals(names, stored.get());
		assertEquals(names, rowNames(list));

		row(list, 0).findViewById(R.id.delete).performClick();
		// The dialog delivers its button click as a main-looper message, so the looper is idled
		// before checking.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		names.remove(0);
		assertEquals(names, stored.get());
		assertEquals(names, rowNames(list));
		// Removing row 0 also removed the note filed under it, leaving only the one under id 2.
		assertEquals(List.of("kept"), titles());
		// The row now at position 0 must open with its own name, not the deleted row's.
		row(list, 0).findViewById(R.id.edit).performClick();
		assertEquals(names.get(0), nameField(ShadowAlertDialog.getLatestAlertDialog()).getText().toString());
	}

	/**
	 * Grades are read back as Course objects; the supplier re-queries on every call, so it sees
	 * each change.
	 */
	@Test
	public void gradesAreListedAddedRenamedAndDeleted() {
		checkScreen(GradeActivity.class, 0, () -> dataManager.queryGrade(null).stream()
				.map(g -> g.getName()).collect(Collectors.toList()), R.id.grade_spinner);
	}

	@Test
	public void coursesAreListedAddedRenamedAndDeleted() {
		checkScreen(CourseActivity.class, 1, () -> dataManager.queryCourse(null).stream()
				.map(c -> c.getName()).collect(Collectors.toList()), R.id.course_spinner);
	}

	@Test
	public void typesAreListedAddedRenamedAndDeleted() {
		checkScreen(TypeActivity.class, 2, () -> dataManager.queryType(null).stream()
				.map(t -> t.getName()).collect(Collectors.toList()), R.id.type_spinner);
	}

	/**
	 * Creates the file when absent; an existing file is left as is, which lets the loop re-create
	 * the pictures a previous round deleted.
	 */
	private static File file(File dir, String name) throws Exception {
		File f = new File(dir, name);
		f.createNewFile();
		return f;
	}

	@Test
	public void deletingAGradeCourseOrTypeTakesOnlyItsNotesAndTheirPictures() throws Exception {
		// The notes name files relative to external storage, so creating them in its root lets the
		// deletes find them.
		File storage = Environment.getExternalStorageDirectory();
		storage.mkdirs();
		File plain = file(storage, "plain.txt");
		IntConsumer[] deletes = {dataManager::deleteGrade, dataManager::deleteCourse, dataManager::deleteType};
		for (int kind = 0; kind < 3; kind++) {
			// e.g. kind 0: filed {1, 2, 2}, spared {2, 1, 1}. The spared note differs only in the
			// deleted column and uses id 1 in the other two, so a delete that matched the wrong
			// column would take it.
			int[] filed = {2, 2, 2};
			int[] spared = {1, 1, 1};
			filed[kind] = 1;
			spared[kind] = 2;
			File question = file(storage, "q.jpg");
			File answer = file(storage, "a.jpg");
			File other = file(storage, "other.jpg");
			note(filed[0], filed[1], filed[2], "picture", new Date(), "图片", "q.jpg", "图片", "a.jpg");
			// A text-typed note naming an existing file must not delete it; plain.txt stays
			// through all three rounds.
			note(filed[0], filed[1], filed[2], "text", new Date(), "文本", "plain.txt", "文本", "plain.txt");
			note(spared[0], spared[1], spared[2], "spared", new Date(), "图片", "other.jpg", "文本", "x");
			deletes[kind].accept(1);
			assertEquals(List.of("spared"), titles());
			assertFalse(question.exists());
			assertFalse(answer.exists());
			assertTrue(plain.exists());
			assertTrue(other.exists());
			// Clears the spared note so each round starts with no notes.
			dataManager.deleteKnowledgeByQuery(null);
		}
	}
}
