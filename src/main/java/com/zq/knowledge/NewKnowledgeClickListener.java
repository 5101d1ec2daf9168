/*
 * Handles every click on the knowledge entry screen by comparing the clicked view's id with the
 * activity's views. Four buttons open a camera or gallery chooser with request codes 1 to 4, and
 * each first writes a path under a wgzx folder into the question or answer field. The results come
 * back to the activity's onActivityResult under those codes. The save button checks the form in a
 * fixed order, stops at the first problem with a toast, then builds an Article and updates it when
 * idEdit is non-zero or inserts it otherwise.
 */
package com.zq.knowledge;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.zq.wgzx.model.Article;

import java.io.File;
import java.util.Date;

class NewKnowledgeClickListener implements OnClickListener {
	final NewKnowledgeActivity activity;
	NewKnowledgeClickListener(NewKnowledgeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// A view that matches none of these ids falls through every branch and the click does
		// nothing.
		if(view.getId() == activity.questionTakeView.getId()) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The folder sits directly under the external storage root, so the field text
			// "wgzx/<name>.jpg" matches it.
			String filePath = Environment.getExternalStorageDirectory() + "/wgzx";
			File file = new File(filePath);
			// Creates the folder and any missing parents before handing a path inside it to
			// another app.
			if (!file.exists()) { 
				file.mkdirs();
			}
			// The file name comes from timeFormat and the current time, so it is only as unique as
			// that format. The path shown in the view is relative to external storage, and the
			// save branch resolves it against the same root.
			File mediaFile = new File(filePath + "/" + activity.timeFormat.format(new Date()) + ".jpg");
			//设置文件名称
			activity.questionEdit.setText("wgzx/" + mediaFile.getName());
			// EXTRA_OUTPUT makes the camera app write the full image to this file instead of
			// returning only a small preview.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mediaFile));
			intent.putExtra("orientation", Configuration.ORIENTATION_PORTRAIT);
			// 转向到拍照的Activity
			activity.startActivityForResult(Intent.createChooser(intent, "拍摄照片"), 1);
		} else if(view.getId() == activity.answerTakeView.getId()) {
			// Same as the question capture, but it fills answerEdit and uses request code 2.
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			String filePath = Environment.getExternalStorageDirectory() + "/wgzx";
			File file = new File(filePath);
			if (!file.exists()) { 
				file.mkdirs();
			}
			// The file does not exist yet; its name is only reserved in the answer field.
			File mediaFile = new File(filePath + "/" + activity.timeFormat.format(new Date()) + ".jpg");
			//设置文件名称
			activity.answerEdit.setText("wgzx/" + mediaFile.getName());
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mediaFile));
			// 转向到拍照的Activity
			activity.startActivityForResult(Intent.createChooser(intent, "拍摄照片"), 2);
		} else if(view.getId() == activity.questionPickView.getId()) {
			// Pre-fills questionEdit with a fresh wgzx file name. The pick intent itself carries
			// no output location. Request code 3.
			Intent intent = new Intent(Intent.ACTION_PICK);
			//获得外部存储目录
			String filePath = Environment.getExternalStorageDirectory() + "/wgzx";
			File file = new File(filePath);
			if (!file.exists()) { 
				file.mkdirs();
			}
			File mediaFile = new File(filePath + "/" + activity.timeFormat.format(new Date()) + ".jpg");
			//设置文件名称
			activity.questionEdit.setText("wgzx/" + mediaFile.getName());
			intent.setType("image/*");//相片类型  
			// The chooser lets the user pick from any app that handles image picks.
			activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), 3);
		} else if(view.getId() == activity.answerPickView.getId()) {
			// Same as the question pick, but it fills answerEdit and uses request code 4.
			Intent intent = new Intent(Intent.ACTION_PICK);
			//获得外部存储目录
			String filePath = Environment.getExternalStorageDirectory() + "/wgzx";
			File file = new File(filePath);
			if (!file.exists()) { 
				file.mkdirs();
			}
			File mediaFile = new File(filePath + "/" + activity.timeFormat.format(new Date()) + ".jpg");
			//设置文件名称
			activity.answerEdit.setText("wgzx/" + mediaFile.getName());
			intent.setType("image/*");//相片类型  
			activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), 4);
		} else if(view.getId() == activity.saveButton.getId()) {
			String title = activity.titleEdit.getText().toString();
			String question = activity.questionEdit.getText().toString();
			String answer = activity.answerEdit.getText().toString();
			// A selected id of 0 is treated below as "nothing chosen", and ids from 1 up are
			// turned into list indexes by subtracting one.
			long questionType = activity.questionTypeSpinner.getSelectedItemId();
			long answerType = activity.answerTypeSpinner.getSelectedItemId();
			long grade = activity.gradeSpinner.getSelectedItemId();
			long course = activity.courseSpinner.getSelectedItemId();
			long type = activity.typeSpinner.getSelectedItemId();
			// The checks run in this order and end at the first failure, so each click shows at
			// most one toast: title, grade, course, type, question type, question, question file,
			// answer type, answer, answer file.
			if (title == null || title.length() == 0) {
				Toast.makeText(activity, "标题不能为空", Toast.LENGTH_SHORT).show();
			} else if (grade == 0) {
				Toast.makeText(activity, "请选择年级", Toast.LENGTH_SHORT).show();
			} else if (course == 0) {
				Toast.makeText(activity, "请选择课程", Toast.LENGTH_SHORT).show();
			} else if (type == 0) {
				Toast.makeText(activity, "请选择类型", Toast.LENGTH_SHORT).show();
			} else if (questionType == 0) {
				Toast.makeText(activity, "请选择问题类型", Toast.LENGTH_SHORT).show();
			} else if (question == null || question.length() == 0) {
				Toast.makeText(activity, "问题不能为空", Toast.LENGTH_SHORT).show();
			} else {
				//获得外部存储目录
				File file = new File(Environment.getExternalStorageDirectory(), question);
				// Only the "图片" question type needs its text to be an existing file path. For
				// example "wgzx/a.jpg" resolves to <external storage>/wgzx/a.jpg, while text
				// questions skip this test.
				if(activity.questionTypeSpinner.getSelectedItem().toString().equals("图片") && !file.exists()) {
					Toast.makeText(activity, "问题文件不存在", Toast.LENGTH_SHORT).show();
				} else if (answerType == 0) {
					Toast.makeText(activity, "请选择答案类型", Toast.LENGTH_SHORT).show();
				} else if (answer == null || answer.length() == 0) {
					Toast.makeText(activity, "答案不能为空", Toast.LENGTH_SHORT).show();
				} else {
					//获得外部存储目录
					File file4Answer = new File(Environment.getExternalStorageDirectory(), answer);
					// The answer field is checked the same way, and only when the answer type is
					// "图片".
					if(activity.answerTypeSpinner.getSelectedItem().toString().equals("图片") && !file4Answer.exists()) {
						Toast.makeText(activity, "答案文件不存在", Toast.LENGTH_SHORT).show();
					} else {
						// idEdit holds 0 for a new entry. A non-numeric value throws
						// NumberFormatException here.
						int id = Integer.parseInt(activity.idEdit.getText().toString());
						//id不为0时更新已有知识，否则新增
						if (id != 0) {
							// The update builds an Article with the existing id. Every other field
							// is taken again from the form.
							Article article = new Article();
							article.setId(id);
							article.setAnswer(answer);
							// Subtracting one maps the selected id back into the lists, e.g.
							// course id 3 gives courses.get(2). The insert branch uses the same
							// mapping.
							article.setCourseId(activity.courses.get((int)course - 1).getId());
							article.setGradeId(activity.grades.get((int)grade - 1).getId());
							// The type id comes from questionTypes, indexed by the selection in
							// typeSpinner.
							article.setTypeId(activity.questionTypes.get((int)type - 1).getId());
							article.setQuestion(question);
							article.setTitle(title);
							article.setQuestionType(activity.questionTypeSpinner.getSelectedItem().toString());
							article.setAnswerType(activity.answerTypeSpinner.getSelectedItem().toString());
							// The date is reset to now on every save, both update and insert.
							article.setDate(new Date());
							activity.dataManager.updateKnowledge(article);
							Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
						} else {
							// Only new entries are limited by remaining capacity; a value of 0 or
							// less blocks the insert, and updates never check it.
							int maxNum = activity.dataManager.getRemainingCapacity();
							if (maxNum <= 0) {
								Toast.makeText(activity, "剩余容量不足，请赢取积分后扩充容量", 
										   Toast.LENGTH_SHORT).show();
							} else {
								// Same fields as the update branch, but no id is set before
								// insertKnowledge.
								Article article = new Article();
								article.setAnswer(answer);
								article.setCourseId(activity.courses.get((int)course - 1).getId());
								article.setGradeId(activity.grades.get((int)grade - 1).getId());
								article.setTypeId(activity.questionTypes.get((int)type - 1).getId());
								article.setQuestion(question);
								article.setTitle(title);
								article.setQuestionType(activity.questionTypeSpinner.getSelectedItem().toString());
								article.setAnswerType(activity.answerTypeSpinner.getSelectedItem().toString());
								article.setDate(new Date());
								activity.dataManager.insertKnowledge(article);
								Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
			}
		}
	}
	
}
