/*
 * Mutable record for one stored note, as inserted and read through DataManager: the grade, course
 * and type ids it is filed under, plus title, question, answer, date and the kind of each side.
 * The tests also pass it to queryKnowledge as a filter, where set fields narrow the result and ids
 * left at 0 are not applied.
 */
package com.zq.wgzx.model;

import java.util.Date;

public class Article {
	private int id;
	private int gradeId;
	private int courseId;
	private int typeId;
	private String title;
	/**
	 * For a picture question this holds a path under external storage instead of text;
	 * questionType says which.
	 */
	private String question;
	private String answer;
	/**
	 * Creation time; the day and week lists and the date filter compare against it.
	 */
	private Date date;
	private String questionType;
	private String answerType;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getGradeId() {
		return gradeId;
	}

	public void setGradeId(int gradeId) {
		this.gradeId = gradeId;
	}

	public int getCourseId() {
		return courseId;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	public String getAnswerType() {
		return answerType;
	}

	public void setAnswerType(String answerType) {
		this.answerType = answerType;
	}
}
