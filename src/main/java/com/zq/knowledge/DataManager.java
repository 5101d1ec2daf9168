/*
 * Stores knowledge entries in a SQLite database, together with the grade, course and type tables
 * that name their ids, plus capacity, coin, alarm and user tables. getInstance builds a single
 * shared object whose constructor opens one writable connection, and every method reads or writes
 * through it. Filtered queries start from "where 1=1" and append " and ..." for each set field,
 * with 0 or an empty string meaning no filter. Deleting a grade, course or type first removes its
 * knowledge entries through deleteKnowledgeByQuery and deleteKnowledge, which also delete image
 * files on external storage. Passwords pass through hashPassword on insert and are checked with
 * passwordMatches.
 */
package com.zq.knowledge;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Base64;

import com.zq.wgzx.model.AlarmEntity;
import com.zq.wgzx.model.Article;
import com.zq.wgzx.model.Category;
import com.zq.wgzx.model.Course;
import com.zq.wgzx.model.KnowledgeDetail;
import com.zq.wgzx.model.Setting;
import com.zq.wgzx.model.Stats;
import com.zq.wgzx.model.Tag;
import com.zq.wgzx.model.UserPoints;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Every method works on the connection held in db, opened once in the constructor; none of them
 * closes it.
 */
public class DataManager {
	private SQLiteDatabase db;
	/**
	 * Set by the first getInstance call and returned by every later one.
	 */
	private static DataManager instance;
	/**
	 * Static, but assigned only in the constructor, which getInstance runs once.
	 */
	private static KnowledgeDbHelper dbHelper;

	private DataManager(Context context) {
		dbHelper = new KnowledgeDbHelper(context);
		db = dbHelper.getWritableDatabase();
	}

	/**
	 * Only the first call's context is used, to build the helper and open the database; later
	 * calls ignore the argument and return the same object.
	 */
	public static DataManager getInstance(Context context) {
		if (instance == null) {
			instance = new DataManager(context);
		}
		return instance;
	}

	/**
	 * Inner-joins each knowledge row with its grade, course and type names, newest id first. A row
	 * whose grade_id, course_id or type_id has no match in those tables is left out.
	 * getKnowledgeById, getKnowledgeFromYesterday, getKnowledgeFromLastWeek and queryNotices use
	 * the same join, and all five read their rows through readKnowledgeDetails.
	 */
	public List<KnowledgeDetail> getAllKnowledge() {
		Cursor cursor = db.rawQuery("select knowledge.id,knowledge.grade_id,knowledge.course_id,knowledge.type_id,knowledge.title,knowledge.create_date,knowledge.question,knowledge.answer,knowledge.question_type,knowledge.answer_type,grade.name grade_name,course.name course_name,type.name type_name from knowledge,grade,course,type where knowledge.grade_id=grade.id and knowledge.course_id=course.id and knowledge.type_id=type.id order by knowledge.id desc",
				null);
		return readKnowledgeDetails(cursor);
	}

	/**
	 * Returns an empty list when no joined row has that id, for example when its grade, course or
	 * type row is missing.
	 */
	public List<KnowledgeDetail> getKnowledgeById(int id) {
		Cursor cursor = db.rawQuery("select knowledge.id,knowledge.grade_id,knowledge.course_id,knowledge.type_id,knowledge.title,knowledge.create_date,knowledge.question,knowledge.answer,knowledge.question_type,knowledge.answer_type,grade.name grade_name,course.name course_name,type.name type_name from knowledge,grade,course,type where knowledge.grade_id=grade.id and knowledge.course_id=course.id and knowledge.type_id=type.id and knowledge.id="
				+ id, null);
		return readKnowledgeDetails(cursor);
	}

	/**
	 * Zero fields mean no filter, so a null query or one with id and count both 0 returns every
	 * row. count maps to num. The id branch replaces the statement, so it must run
	 * before num is appended. Id 1 with count 0 yields "...where 1=1 and id=1".
	 */
	public List<Stats> queryCapacity(Stats query) {
		List<Stats> stats = new ArrayList<Stats>();
		// The "1=1" base lets each optional filter be appended as " and ..." whatever else was
		// added before it.
		String sql = "select * from capacity where 1=1";
		if (query != null) {
			if (query.getId() != 0) {
				sql = "select * from capacity where 1=1 and id="
						+ query.getId();
			}
			if (query.getCount() != 0) {
				// num is compared with the count written as quoted text, so count 5 appends " and
				// num='5'".
				sql += " and num='" + query.getCount() + "'";
			}
		}
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			Stats stat = new Stats();
			stat.setId(cursor.getInt(cursor.getColumnIndex("id")));
			stat.setCount(cursor.getInt(cursor.getColumnIndex("num")));
			stats.add(stat);
		}
		cursor.close();
		return stats;
	}

	/**
	 * Follows the same pattern as queryCapacity on the coin table, with
	 * points to num.
	 */
	public List<UserPoints> queryCoin(UserPoints query) {
		List<UserPoints> points = new ArrayList<UserPoints>();
		String sql = "select * from coin where 1=1";
		if (query != null) {
			if (query.getId() != 0) {
				sql = "select * from coin where 1=1 and id="
						+ query.getId();
			}
			if (query.getPoints() != 0) {
				sql += " and num='" + query.getPoints() + "'";
			}
		}
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			UserPoints point = new UserPoints();
			point.setId(cursor.getInt(cursor.getColumnIndex("id")));
			point.setPoints(cursor.getInt(cursor.getColumnIndex("num")));
			points.add(point);
		}
		cursor.close();
		return points;
	}

	/**
	 * Reads course rows into Category objects. The name filter is an exact match bound as a ?
	 * argument, so id 0 with name "Math" runs "select * from course where 1=1 and name=?" with the
	 * single argument "Math".
	 */
	public List<Category> queryCourse(Category query) {
		List<Category> courses = new ArrayList<Category>();
		String sql = "select * from course where 1=1";
		List<String> args = new ArrayList<String>();
		if (query != null) {
			if (query.getId() != 0) {
				sql = "select * from course where 1=1 and id=" + query.getId();
			}
			if (query.getName() != null && query.getName().length() > 0) {
				sql += " and name=?";
				args.add(query.getName());
			}
		}
		// With no name filter the argument array is empty and nothing is bound.
		Cursor cursor = db.rawQuery(sql, args.toArray(new String[0]));
		while (cursor.moveToNext()) {
			Category course = new Category();
			course.setId(cursor.getInt(cursor.getColumnIndex("id")));
			course.setName(cursor.getString(cursor.getColumnIndex("name")));
			courses.add(course);
		}
		cursor.close();
		return courses;
	}

	/**
	 * Same as queryCourse on the grade table, with rows read into Course objects.
	 */
	public List<Course> queryGrade(Course query) {
		List<Course> grades = new ArrayList<Course>();
		String sql = "select * from grade where 1=1";
		List<String> args = new ArrayList<String>();
		if (query != null) {
			if (query.getId() != 0) {
				sql = "select * from grade where 1=1 and id=" + query.getId();
			}
			if (query.getName() != null && query.getName().length() > 0) {
				sql += " and name=?";
				args.add(query.getName());
			}
		}
		Cursor cursor = db.rawQuery(sql, args.toArray(new String[0]));
		while (cursor.moveToNext()) {
			Course grade = new Course();
			grade.setId(cursor.getInt(cursor.getColumnIndex("id")));
			grade.setName(cursor.getString(cursor.getColumnIndex("name")));
			grades.add(grade);
		}
		cursor.close();
		return grades;
	}

	/**
	 * Same as queryCourse on the type table, with rows read into Tag objects.
	 */
	public List<Tag> queryType(Tag query) {
		List<Tag> tags = new ArrayList<Tag>();
		String sql = "select * from type where 1=1";
		List<String> args = new ArrayList<String>();
		if (query != null) {
			if (query.getId() != 0) {
				sql = "select * from type where 1=1 and id=" + query.getId();
			}
			if (query.getName() != null && query.getName().length() > 0) {
				sql += " and name=?";
				args.add(query.getName());
			}
		}
		Cursor cursor = db.rawQuery(sql, args.toArray(new String[0]));
		while (cursor.moveToNext()) {
			Tag tag = new Tag();
			tag.setId(cursor.getInt(cursor.getColumnIndex("id")));
			tag.setName(cursor.getString(cursor.getColumnIndex("name")));
			tags.add(tag);
		}
		cursor.close();
		return tags;
	}

	/**
	 * Each field goes into the column of its name, the date into create_date. The date
	 * must be non-null, since it is formatted before the insert.
	 */
	public void insertKnowledge(Article a) {
		// Every reader in this class parses the same pattern. Because the text is fixed-width and
		// runs from year down to second, comparing two create_date strings as text orders them
		// like the dates.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ContentValues values = new ContentValues();
		values.put("grade_id", a.getGradeId());
		values.put("course_id", a.getCourseId());
		values.put("type_id", a.getTypeId());
		values.put("title", a.getTitle());
		values.put("create_date", sdf.format(a.getDate()));
		values.put("question", a.getQuestion());
		values.put("answer", a.getAnswer());
		values.put("question_type", a.getQuestionType());
		values.put("answer_type", a.getAnswerType());
		// The row id that insert returns, or -1 on failure, is not passed back to the caller.
		db.insert("knowledge", null, values);
	}
	
	/**
	 * The password is stored as a salted hash (see hashPassword), never as the plain text.
	 */
	public void insertUser(Setting a) {
		ContentValues values = new ContentValues();
		values.put("username", a.getKey());
		// A null salt makes hashPassword draw a fresh one, so two users with the same password get
		// different stored values.
		values.put("password", hashPassword(a.getValue(), null));
		db.insert("user", null, values);
	}

	/**
	 * Returns "salt:hash", both Base64: PBKDF2 of the password with the given Base64 salt, or with
	 * a new random salt when salt is null.
	 */
	static String hashPassword(String password, String salt) {
		// The 16-byte array is used only when a fresh salt is drawn; a given salt replaces it with
		// whatever length it decodes to.
		byte[] saltBytes = new byte[16];
		if (salt == null) {
			new SecureRandom().nextBytes(saltBytes);
		} else {
			saltBytes = Base64.decode(salt, Base64.NO_WRAP);
		}
		try {
			// 10000 iterations produce a 256-bit key. A fresh 16-byte salt encodes to 24 Base64
			// characters and the 32-byte hash to 44, so a new result is 24 + 1 + 44 = 69
			// characters.
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
					new PBEKeySpec(password.toCharArray(), saltBytes, 10000, 256)).getEncoded();
			return Base64.encodeToString(saltBytes, Base64.NO_WRAP) + ":"
					+ Base64.encodeToString(hash, Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			// Checked crypto errors, such as the algorithm being unavailable, are rethrown
			// unchecked, so insertUser and passwordMatches declare nothing.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Whether the password hashes, with the stored salt, to the stored value. A user stored before
	 * passwords were hashed holds the plain text, which has no ':'.
	 */
	static boolean passwordMatches(String stored, String password) {
		// The salt is everything before the first ':'. Base64 uses no ':', so the split always
		// falls between salt and hash.
		int colon = stored.indexOf(':');
		if (colon < 0) {
			return stored.equals(password);
		}
		// Hashing again with the stored salt gives the same "salt:hash" string exactly when the
		// password is the same.
		return stored.equals(hashPassword(password, stored.substring(0, colon)));
	}

	public List<KnowledgeDetail> getKnowledgeFromYesterday() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		// Date rolls an out-of-range day into the previous month, so the 1st becomes the last day
		// of that month. The time of day is kept, so the cutoff is this moment one day earlier,
		// not midnight.
		date.setDate(date.getDate() - 1);
		// The > test compares text, which works because create_date always uses the fixed pattern
		// formatted above.
		Cursor cursor = db.rawQuery("select knowledge.id,knowledge.grade_id,knowledge.course_id,knowledge.type_id,knowledge.title,knowledge.create_date,knowledge.question,knowledge.answer,knowledge.question_type,knowledge.answer_type,grade.name grade_name,course.name course_name,type.name type_name from knowledge,grade,course,type where knowledge.grade_id=grade.id and knowledge.course_id=course.id and knowledge.type_id=type.id and knowledge.create_date>? order by knowledge.id desc",
				new String[] { sdf.format(date) });
		return readKnowledgeDetails(cursor);
	}

	/**
	 * Reads raw knowledge rows without the join, so entries whose grade, course or type is missing
	 * are still returned. The title is a substring match and every other field is exact. For
	 * example, gradeId 2 with title "abc" runs "...where 1=1 and grade_id=2 and title like ?" with
	 * "%abc%".
	 */
	public List<Article> queryKnowledge(Article a) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<Article> list = new ArrayList<Article>();
		String sql = "select * from knowledge where 1=1";
		List<String> args = new ArrayList<String>();
		if (a != null) {
			if (a.getId() != 0) {
				sql = "select * from knowledge where 1=1 and id=" + a.getId();
			}
			if (a.getGradeId() != 0) {
				sql += " and grade_id=" + a.getGradeId();
			}
			if (a.getCourseId() != 0) {
				sql += " and course_id=" + a.getCourseId();
			}
			if (a.getTypeId() != 0) {
				sql += " and type_id=" + a.getTypeId();
			}
			if (a.getTitle() != null && a.getTitle().length() > 0) {
				sql += " and title like ?";
				args.add("%" + a.getTitle() + "%");
			}
			if (a.getQuestion() != null && a.getQuestion().length() > 0) {
				sql += " and question=?";
				args.add(a.getQuestion());
			}
			if (a.getAnswer() != null && a.getAnswer().length() > 0) {
				sql += " and answer=?";
				args.add(a.getAnswer());
			}
			if (a.getDate() != null) {
				sql += " and create_date=?";
				// The date must match create_date to the second once formatted.
				args.add(sdf.format(a.getDate()));
			}
			if (a.getQuestionType() != null && a.getQuestionType().length() > 0) {
				sql += " and question_type=?";
				args.add(a.getQuestionType());
			}
			if (a.getAnswerType() != null &&	a.getAnswerType().length() > 0) {
				sql += " and answer_type=?";
				args.add(a.getAnswerType());
			}
		}
		Cursor cursor = db.rawQuery(sql, args.toArray(new String[0]));
		while (cursor.moveToNext()) {
			Article article = new Article();
			article.setId(cursor.getInt(cursor.getColumnIndex("id")));
			article.setGradeId(cursor.getInt(cursor.getColumnIndex("grade_id")));
			article.setCourseId(cursor.getInt(cursor.getColumnIndex("course_id")));
			article.setTypeId(cursor.getInt(cursor.getColumnIndex("type_id")));
			String createDate = cursor.getString(cursor
					.getColumnIndex("create_date"));
			// If create_date does not parse, the stack trace is printed and the article is still
			// added without a date.
			try {
				article.setDate(sdf.parse(createDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			article.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			article.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
			article.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
			article.setQuestionType(cursor.getString(cursor
					.getColumnIndex("question_type")));
			article.setAnswerType(cursor.getString(cursor
					.getColumnIndex("answer_type")));

			list.add(article);
		}
		cursor.close();
		return list;
	}

	/**
	 * Removes every knowledge entry with this grade_id, together with its image files, before the
	 * grade row, so no entry is left pointing at the deleted id.
	 */
	public void deleteGrade(int id) {
		Article query = new Article();
		query.setGradeId(id);
		deleteKnowledgeByQuery(query);
		db.execSQL("delete from grade where id=" + id);
	}

	/**
	 * Selects the capacity row by Stats id and sets num to count. When no row has that id,
	 * nothing changes.
	 */
	public void updateCapacity(Stats stat) {
		ContentValues values = new ContentValues();
		values.put("num", stat.getCount());
		db.update("capacity", values, "id=?",
				new String[] { String.valueOf(stat.getId()) });
	}

	/**
	 * Same as updateCapacity on the coin table, writing points into num.
	 */
	public void updateCoin(UserPoints up) {
		ContentValues values = new ContentValues();
		values.put("num", up.getPoints());
		db.update("coin", values, "id=?",
				new String[] { String.valueOf(up.getId()) });
	}

	/**
	 * Only the name is supplied, so the row id comes from the table. insertGrade and insertType
	 * work the same way on their tables.
	 */
	public void insertCourse(Category a) {
		ContentValues values = new ContentValues();
		values.put("name", a.getName());
		db.insert("course", null, values);
	}

	public void insertGrade(Course a) {
		ContentValues values = new ContentValues();
		values.put("name", a.getName());
		db.insert("grade", null, values);
	}

	public void insertType(Tag a) {
		ContentValues values = new ContentValues();
		values.put("name", a.getName());
		db.insert("type", null, values);
	}

	public List<KnowledgeDetail> getKnowledgeFromLastWeek() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		// Seven days back, with the time of day kept and month boundaries rolled as in
		// getKnowledgeFromYesterday.
		date.setDate(date.getDate() - 7);
		Cursor cursor = db.rawQuery("select knowledge.id,knowledge.grade_id,knowledge.course_id,knowledge.type_id,knowledge.title,knowledge.create_date,knowledge.question,knowledge.answer,knowledge.question_type,knowledge.answer_type,grade.name grade_name,course.name course_name,type.name type_name from knowledge,grade,course,type where knowledge.grade_id=grade.id and knowledge.course_id=course.id and knowledge.type_id=type.id and knowledge.create_date>? order by knowledge.id desc",
				new String[] { sdf.format(date) });
		return readKnowledgeDetails(cursor);
	}

	/**
	 * Same as deleteGrade, but matching knowledge by course_id.
	 */
	public void deleteCourse(int id) {
		Article query = new Article();
		query.setCourseId(id);
		deleteKnowledgeByQuery(query);
		db.execSQL("delete from course where id=" + id);
	}

	/**
	 * Renames the row in place, so knowledge entries that refer to this id show the new name in
	 * the next joined read.
	 */
	public void updateCourse(Category a) {
		ContentValues values = new ContentValues();
		values.put("name", a.getName());
		db.update("course", values, "id=?",
				new String[] { String.valueOf(a.getId()) });
	}

	public void updateGrade(Course a) {
		ContentValues values = new ContentValues();
		values.put("name", a.getName());
		db.update("grade", values, "id=?",
				new String[] { String.valueOf(a.getId()) });
	}

	/**
	 * Overwrites every column of the row with that id, so the Article must be fully filled in. A
	 * null string is written as null, and a null date fails in format before anything is written.
	 */
	public void updateKnowledge(Article a) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ContentValues values = new ContentValues();
		values.put("title", a.getTitle());
		values.put("grade_id", a.getGradeId());
		values.put("course_id", a.getCourseId());
		values.put("type_id", a.getTypeId());
		values.put("question", a.getQuestion());
		values.put("answer", a.getAnswer());
		values.put("create_date", sdf.format(a.getDate()));
		values.put("question_type", a.getQuestionType());
		values.put("answer_type", a.getAnswerType());
		db.update("knowledge", values, "id=?",
				new String[] { String.valueOf(a.getId()) });
	}

	public void updateType(Tag a) {
		ContentValues values = new ContentValues();
		values.put("name", a.getName());
		db.update("type", values, "id=?",
				new String[] { String.valueOf(a.getId()) });
	}

	/**
	 * Maps the user table's username into Setting key and password (its stored hash) into Setting
	 * value.
	 */
	public List<Setting> getAllUsers() {
		List<Setting> list = new ArrayList<Setting>();
		Cursor cursor = db.rawQuery("select * from user", null);
		Setting option = null;
		while (cursor.moveToNext()) {
			option = new Setting();
			option.setKey(cursor.getString(cursor.getColumnIndex("username")));
			option.setValue(cursor.getString(cursor.getColumnIndex("password")));
			list.add(option);
		}
		cursor.close();
		return list;
	}

	/**
	 * Same as deleteGrade, but matching knowledge by type_id.
	 */
	public void deleteType(int id) {
		Article query = new Article();
		query.setTypeId(id);
		deleteKnowledgeByQuery(query);
		db.execSQL("delete from type where id=" + id);
	}

	/**
	 * Each match is deleted through deleteKnowledge, which looks the row up again and removes its
	 * image files. Wrapping the call in beginTransaction and endTransaction groups the row
	 * deletes, but the file deletes take effect at once either way.
	 */
	public void deleteKnowledgeByQuery(Article query) {
		List<Article> list = queryKnowledge(query);
		for (Article knowledge : list) {
			deleteKnowledge(knowledge.getId());
		}
	}

	// Configured capacity minus the number of stored knowledge entries
	public int getRemainingCapacity() {
		// Stays 0 when the count query returns no row.
		int remainingCapacity = 0;
		Cursor cursor = db.rawQuery("select count(*) from knowledge", null);
		if (cursor.moveToNext()) {
			int used = cursor.getInt(0);
			System.out.println("+++++++++++++++++++++++used:"+used);
			System.out.println("+++++++++++++++++++++++capacity:"+(queryCapacity(null).get(0).getCount()));
			// Capacity comes from the first row of the capacity table. With a capacity of 100 and
			// 37 entries the result is 63, and it goes negative once entries outnumber the
			// capacity.
			remainingCapacity = queryCapacity(null).get(0).getCount() - used;
		}
		cursor.close();
		return remainingCapacity;
	}

	public void deleteKnowledge(int id) {
		Article query = new Article();
		query.setId(id);
		// The row is read first to learn whether its question or answer holds a file path that
		// must be deleted as well.
		Article article = queryKnowledge(query).get(0);
		// Image-type question/answer holds a file path on external storage
		if (article.getQuestionType().equals("图片")) {
			String question = article.getQuestion();
			// The stored value is a path relative to the external storage root.
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/" + question);
			if (file.exists()) {
				file.delete();
			}
		}

		if (article.getAnswerType().equals("图片")) {
			String answer = article.getAnswer();
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/" + answer);
			if (file.exists()) {
				file.delete();
			}
		}
		// The row is deleted only after both file checks have run.
		db.execSQL("delete from knowledge where id=" + id);
	}

	/**
	 * Empties only the four knowledge-related tables. Capacity, coin, alarm and user rows stay,
	 * and image files are left on disk because deleteKnowledge is bypassed.
	 */
	public void clearAllTables() {
		db.execSQL("delete from grade");
		db.execSQL("delete from course");
		db.execSQL("delete from type");
		db.execSQL("delete from knowledge");
	}

	/**
	 * Opens a transaction on the shared connection. endTransaction commits what was written since
	 * only when successful is true, and rolls it back otherwise.
	 */
	public void beginTransaction() {
		db.beginTransaction();
	}

	public void endTransaction(boolean successful) {
		if (successful) {
			db.setTransactionSuccessful();
		}
		db.endTransaction();
	}

	/**
	 * The column-to-setter mapping of the knowledge join, shared by every method that runs it.
	 * The cursor is closed once read.
	 */
	private List<KnowledgeDetail> readKnowledgeDetails(Cursor cursor) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<KnowledgeDetail> list = new ArrayList<KnowledgeDetail>();
		KnowledgeDetail KnowledgeDetail = null;
		while (cursor.moveToNext()) {
			KnowledgeDetail = new KnowledgeDetail();
			KnowledgeDetail.setId(cursor.getInt(cursor.getColumnIndex("id")));
			KnowledgeDetail.setGradeId(cursor
					.getInt(cursor.getColumnIndex("grade_id")));
			KnowledgeDetail.setCourseId(cursor.getInt(cursor
					.getColumnIndex("course_id")));
			KnowledgeDetail.setTypeId(cursor.getInt(cursor
					.getColumnIndex("type_id")));
			KnowledgeDetail
					.setGradeName(
							cursor.getString(cursor.getColumnIndex("grade_name")));
			KnowledgeDetail
					.setCourseName(
							cursor.getString(cursor
									.getColumnIndex("course_name")));
			KnowledgeDetail
					.setTypeName(
							cursor.getString(cursor
									.getColumnIndex("type_name")));
			KnowledgeDetail
					.setTitle(
							cursor.getString(cursor.getColumnIndex("title")));

			KnowledgeDetail.setQuestion(cursor.getString(cursor
					.getColumnIndex("question")));
			KnowledgeDetail
					.setAnswer(
							cursor.getString(cursor
									.getColumnIndex("answer")));
			KnowledgeDetail.setQuestionType(cursor.getString(cursor
					.getColumnIndex("question_type")));
			KnowledgeDetail.setAnswerType(cursor.getString(cursor
					.getColumnIndex("answer_type")));
			// An unparseable create_date prints a stack trace and leaves createdAt unset, but the
			// entry is still added.
			try {
				KnowledgeDetail.setCreatedAt(sdf.parse(cursor.getString(cursor
						.getColumnIndex("create_date"))));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			list.add(KnowledgeDetail);
		}
		cursor.close();
		return list;
	}

	/**
	 * Uses the same join as getAllKnowledge, limited to the entries created on the calendar day num
	 * days before today.
	 */
	public List<KnowledgeDetail> queryNotices(int num) {
		// num 0 selects today and 1 selects yesterday. If today is the 10th, num 3 matches rows
		// whose first ten characters, the yyyy-MM-dd part, fall on the 7th.
		Date date = new Date();
		date.setDate(date.getDate() - num);
		Cursor cursor = db.rawQuery("select knowledge.id,knowledge.grade_id,knowledge.course_id,knowledge.type_id,knowledge.title,knowledge.create_date,knowledge.question,knowledge.answer,knowledge.question_type,knowledge.answer_type,grade.name grade_name,course.name course_name,type.name type_name from knowledge,grade,course,type where knowledge.grade_id=grade.id and knowledge.course_id=course.id and knowledge.type_id=type.id and substr(knowledge.create_date,1,10)=? order by knowledge.id desc",
				new String[] { new SimpleDateFormat("yyyy-MM-dd").format(date) });
		return readKnowledgeDetails(cursor);
	}

	/**
	 * Reads the alarm table. An id of 0 or a null query adds no filter.
	 */
	public List<AlarmEntity> queryAlarms(AlarmEntity query) {
		// The id is bound as an argument, and each row is read into id, num and flag.
		List<AlarmEntity> alarms = new ArrayList<AlarmEntity>();
		String sql = "select * from alarm where 1=1";
		List<String> args = new ArrayList<String>();
		if (query != null && query.getId() != 0) {
			sql += " and id=?";
			args.add(String.valueOf(query.getId()));
		}
		Cursor cursor = db.rawQuery(sql, args.toArray(new String[0]));
		while (cursor.moveToNext()) {
			AlarmEntity alarm = new AlarmEntity();
			alarm.setId(cursor.getInt(cursor.getColumnIndex("id")));
			alarm.setNum(cursor.getInt(cursor.getColumnIndex("num")));
			alarm.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
			alarms.add(alarm);
		}
		cursor.close();
		return alarms;
	}

	/**
	 * Only num and flag are written; the id comes from the table.
	 */
	public void insertAlarm(AlarmEntity a) {
		ContentValues values = new ContentValues();
		values.put("num", a.getNum());
		values.put("flag", a.getFlag());
		db.insert("alarm", null, values);
	}
}
