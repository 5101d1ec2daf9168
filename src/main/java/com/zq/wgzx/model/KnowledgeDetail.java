/*
 * Read-side view of a note joined with the names of its grade, course and type, as returned by
 * getAllKnowledge and the day and week queries. The id fields can be set but have no getters, so
 * readers see the filing only through the names. The tests show the join drops a note whose grade
 * id has no grade row: four of five notes come back when one is filed under grade 99.
 */
package com.zq.wgzx.model;

import java.util.Date;

public class KnowledgeDetail {
	private int id;
	private int gradeId;
	private int courseId;
	private int typeId;
	private String gradeName;
	private String courseName;
	private String typeName;
	private String title;
	private String question;
	private String answer;
	private String questionType;
	private String answerType;
	/**
	 * The backup snapshot formats this as yyyy-MM-dd HH:mm:ss, so only seconds are compared across
	 * a backup and restore.
	 */
	private Date createdAt;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setGradeId(int gradeId) {
		this.gradeId = gradeId;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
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

	public Date getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}
}
