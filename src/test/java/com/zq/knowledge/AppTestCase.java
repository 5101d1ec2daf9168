package com.zq.knowledge;

import com.zq.wgzx.model.Article;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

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

	/** Stores a note filed under the given grade, course and type ids, and returns its id. */
	int note(int grade, int course, int type, String title, Date date, String questionType,
			String question, String answerType, String answer) {
		Article a = new Article();
		a.setGradeId(grade);
		a.setCourseId(course);
		a.setTypeId(type);
		a.setTitle(title);
		a.setDate(date);
		a.setQuestionType(questionType);
		a.setQuestion(question);
		a.setAnswerType(answerType);
		a.setAnswer(answer);
		dataManager.insertKnowledge(a);
		List<Article> all = dataManager.queryKnowledge(null);
		return all.get(all.size() - 1).getId();
	}
}
