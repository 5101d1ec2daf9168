/*
 * Runs the form for creating or editing one knowledge entry. onCreate fills the grade, course and
 * type spinners from DataManager with a placeholder first, and also builds fixed question-type and
 * answer-type spinners (prompt, text, image) with their own selection listeners. When an id extra
 * is present, the form is filled from the stored entry. Without one, the screen closes if
 * DataManager reports no remaining capacity. Images picked for the question or answer come back
 * through onActivityResult and are written to external storage under the name currently in the
 * question or answer field. The show and hide methods switch between typed text and image options
 * for each side.
 */
package com.zq.knowledge;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zq.wgzx.model.Category;
import com.zq.wgzx.model.Course;
import com.zq.wgzx.model.KnowledgeDetail;
import com.zq.wgzx.model.Tag;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增/编辑知识页
 *
 */
public class NewKnowledgeActivity extends android.support.v7.app.AppCompatActivity
{
	/**
	 * Index 0 is a prompt, 1 is text and 2 is image. When editing, the stored answer type is
	 * matched against these strings to pick a position.
	 */
	List<String> answerTypeNames;
	  Button saveButton;
	  TextView answerTakeView;
	  TextView answerPickView;
	  TextView questionTakeView;
	  Spinner answerTypeSpinner;
	  TextView questionPickView;
	  Spinner questionTypeSpinner;
	  Spinner gradeSpinner;
	  Spinner courseSpinner;
	  EditText questionEdit;
	  EditText answerEdit;
	  EditText titleEdit;
	  EditText idEdit;
	  /**
	   * Same layout as answerTypeNames, used for the question side.
	   */
	  List<String> questionTypeNames;
	  Spinner typeSpinner;
	  DataManager dataManager;
	  List<Tag> questionTypes;
	  List<Category> courses;
	  List<Course> grades;
	  /**
	   * A single listener instance serves the four take and pick links and the save button.
	   */
	  private View.OnClickListener clickListener = new NewKnowledgeClickListener(this);
	  /**
	   * Formats a time as six digits; for example, 14:05:09 becomes 140509.
	   */
	  SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");

	  /**
	   * Shows the pick and take links and locks the question field. Its text is the file name
	   * onActivityResult uses for a picked question image.
	   */
	  final void showQuestionOptions()
	  {
	    this.questionPickView.setVisibility(View.VISIBLE);
	    this.questionTakeView.setVisibility(View.VISIBLE);
	    this.questionEdit.setEnabled(false);
	  }

	  /**
	   * Hides the question image links and lets the question be typed again.
	   */
	  final void hideQuestionOptions()
	  {
	    this.questionPickView.setVisibility(View.GONE);
	    this.questionTakeView.setVisibility(View.GONE);
	    this.questionEdit.setEnabled(true);
	  }

	  /**
	   * Answer-side counterpart of showQuestionOptions. The answer field's text is the file name
	   * for a picked answer image.
	   */
	  final void showAnswerOptions()
	  {
	    this.answerPickView.setVisibility(View.VISIBLE);
	    this.answerTakeView.setVisibility(View.VISIBLE);
	    this.answerEdit.setEnabled(false);
	  }

	  /**
	   * Hides the answer image links and unlocks the answer field for typing.
	   */
	  final void hideAnswerOptions()
	  {
	    this.answerPickView.setVisibility(View.GONE);
	    this.answerTakeView.setVisibility(View.GONE);
	    this.answerEdit.setEnabled(true);
	  }

	  /**
	   * Only RESULT_OK is handled. Request codes 1 and 2 are ignored here. Code 3 saves the
	   * picked image as the question file and code 4 as the answer file, each re-encoded as JPEG
	   * at quality 100.
	   */
	  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
	  {
	    // str is the resolved file path. It is shared by both branches, and only one branch runs
	    // per call.
	    String str = null;
	    super.onActivityResult(paramInt1, paramInt2, paramIntent);
	    if ((paramInt2 == RESULT_OK) && (paramInt1 != 1) && (paramInt1 != 2))
	    {
	      if (paramInt1 == 3)
	      {
	        Uri localUri1 = paramIntent.getData();
	        // Resolves the content URI to a file path through the "_data" column. If there is no
	        // row or no such column, str stays null, decodeFile gives no bitmap and nothing is saved.
	        Cursor localCursor1 = getContentResolver().query(localUri1, new String[] { "_data" }, null, null, null);
	        if (localCursor1 != null)
	        {
	          if (localCursor1.moveToFirst())
	          {
	            int i = localCursor1.getColumnIndex("_data");
	            if (i > -1)
	              str = localCursor1.getString(i);
	          }
	          localCursor1.close();
	          Bitmap localBitmap1 = BitmapFactory.decodeFile(str);
	          if (localBitmap1 == null)
	            return;
	          try
	          {
	            // The output file sits at the root of external storage, named by the question
	            // field's current text. FileOutputStream replaces any existing file with that
	            // name.
	            FileOutputStream localFileOutputStream = new FileOutputStream(Environment.getExternalStorageDirectory() + "/" + this.questionEdit.getText());
	            localBitmap1.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, localFileOutputStream);
	            localFileOutputStream.close();
	          }
	          catch (FileNotFoundException localFileNotFoundException)
	          {
	            // Write failures are only logged, and the user sees no message.
	            localFileNotFoundException.printStackTrace();
	          }
	          catch (IOException localIOException)
	          {
	            localIOException.printStackTrace();
	          }
	        }
	      }
	      else if (paramInt1 == 4)
	      {
	        Uri localUri2 = paramIntent.getData();
	        // Same resolve, decode and save steps as request code 3, applied to the answer side.
	        Cursor localCursor2 = getContentResolver().query(localUri2, new String[] { "_data" }, null, null, null);
	        if (localCursor2 != null)
	        {
	          if (localCursor2.moveToFirst())
	          {
	            int j = localCursor2.getColumnIndex("_data");
	            if (j > -1)
	              str = localCursor2.getString(j);
	          }
	          localCursor2.close();
	          Bitmap localBitmap2 = BitmapFactory.decodeFile(str);
	          if (localBitmap2 == null)
	            return;
	          try
	          {
	            // For the answer side, the output file is named by the answer field's text.
	            FileOutputStream localFileOutputStream2 = new FileOutputStream(Environment.getExternalStorageDirectory() + "/" + this.answerEdit.getText());
	            localBitmap2.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, localFileOutputStream2);
	            localFileOutputStream2.close();
	          }
	          catch (FileNotFoundException localFileNotFoundException2)
	          {
	            localFileNotFoundException2.printStackTrace();
	          }
	          catch (IOException localIOException2)
	          {
	            localIOException2.printStackTrace();
	          }
	        }
	      }
	    }
	  }

	  protected void onCreate(Bundle savedInstanceState)
	  {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_new_knowledge);
	    this.gradeSpinner = ((Spinner)findViewById(R.id.grade_spinner));
	    this.courseSpinner = ((Spinner)findViewById(R.id.course_spinner));
	    this.typeSpinner = ((Spinner)findViewById(R.id.type_spinner));
	    this.questionTakeView = ((TextView)findViewById(R.id.question_take));
	    this.answerTakeView = ((TextView)findViewById(R.id.answer_take));
	    this.questionPickView = ((TextView)findViewById(R.id.question_pick));
	    this.answerPickView = ((TextView)findViewById(R.id.answer_pick));
	    this.saveButton = ((Button)findViewById(R.id.save_button));
	    this.questionTakeView.setOnClickListener(this.clickListener);
	    this.answerTakeView.setOnClickListener(this.clickListener);
	    this.questionPickView.setOnClickListener(this.clickListener);
	    this.answerPickView.setOnClickListener(this.clickListener);
	    this.saveButton.setOnClickListener(this.clickListener);
	    this.questionEdit = ((EditText)findViewById(R.id.question_tv));
	    this.answerEdit = ((EditText)findViewById(R.id.answer_tv));
	    this.titleEdit = ((EditText)findViewById(R.id.title_et));
	    this.idEdit = ((EditText)findViewById(R.id.id_et));
	    this.questionTypeSpinner = ((Spinner)findViewById(R.id.question_type));
	    this.answerTypeSpinner = ((Spinner)findViewById(R.id.answer_type));
	    this.dataManager = DataManager.getInstance(this);
	    this.grades = this.dataManager.queryGrade(null);
	    ArrayList gradeList = new ArrayList();
	    gradeList.add("请选择");
	    // The placeholder shifts each name one position past its index in grades; the same holds
	    // for courses and types below.
	    for (Course course : this.grades) {
	      gradeList.add(course.getName());
	    }
	    this.courses = this.dataManager.queryCourse(null);
	    ArrayList courseList = new ArrayList();
	    courseList.add("请选择");
	    for (Category category : this.courses) {
	      courseList.add(category.getName());
	    }
	    this.questionTypes = this.dataManager.queryType(null);
	    ArrayList typeList = new ArrayList();
	    typeList.add("请选择");
	    for (Tag questionType : this.questionTypes) {
	      typeList.add(questionType.getName());
	    }
	    this.questionTypeNames = new ArrayList();
	    this.questionTypeNames.add("请选择问题类型");
	    this.questionTypeNames.add("文本");
	    this.questionTypeNames.add("图片");
	    this.answerTypeNames = new ArrayList();
	    this.answerTypeNames.add("请选择答案类型");
	    this.answerTypeNames.add("文本");
	    this.answerTypeNames.add("图片");
	    ArrayAdapter localArrayAdapter1 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, gradeList);
	    localArrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    this.gradeSpinner.setAdapter(localArrayAdapter1);
	    ArrayAdapter localArrayAdapter2 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, courseList);
	    localArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    this.courseSpinner.setAdapter(localArrayAdapter2);
	    ArrayAdapter localArrayAdapter3 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, typeList);
	    localArrayAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    this.typeSpinner.setAdapter(localArrayAdapter3);
	    ArrayAdapter localArrayAdapter4 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, this.questionTypeNames);
	    localArrayAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    this.questionTypeSpinner.setAdapter(localArrayAdapter4);
	    // Each type spinner gets its own selection listener.
	    this.questionTypeSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));
	    ArrayAdapter localArrayAdapter5 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, this.answerTypeNames);
	    localArrayAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    this.answerTypeSpinner.setAdapter(localArrayAdapter5);
	    this.answerTypeSpinner.setOnItemSelectedListener(new NoteTypeSelectedListener(this));
	    // A restored state takes precedence: it sets all five spinner positions and skips both the
	    // intent lookup and the capacity check.
	    if (savedInstanceState != null)
	    {
	      // The saved longs are spinner ids, and ArrayAdapter ids equal positions, so they can be
	      // used directly as positions. A missing key reads as 0, which is the placeholder.
	      this.gradeSpinner.setSelection((int)savedInstanceState.getLong("grade"));
	      this.courseSpinner.setSelection((int)savedInstanceState.getLong("course"));
	      this.typeSpinner.setSelection((int)savedInstanceState.getLong("type"));
	      this.questionTypeSpinner.setSelection((int)savedInstanceState.getLong("question_type"));
	      this.answerTypeSpinner.setSelection((int)savedInstanceState.getLong("answer_type"));
	      return;
	    }
	    Intent intent = getIntent();
	    if (intent != null)
	    {
	      // An id of 0, including a missing extra, means a new entry. Any other value loads an
	      // existing entry for editing.
	      int id = intent.getIntExtra("id", 0);
	      if (id != 0)
	      {
	        // Spinners are matched by display name, not id, so a renamed grade, course or type no
	        // longer matches the stored text.
	        KnowledgeDetail knowledge = this.dataManager.getKnowledgeById(id).get(0);
	        // The stored names are looked up in the same lists that feed the spinners. For
	        // example, with gradeList [请选择, A, B] and a stored grade of B, position 2 is selected.
	        this.gradeSpinner.setSelection(gradeList.indexOf(knowledge.getGradeName()));
	        this.courseSpinner.setSelection(courseList.indexOf(knowledge.getCourseName()));
	        this.typeSpinner.setSelection(typeList.indexOf(knowledge.getTypeName()));
	        this.questionEdit.setText(knowledge.getQuestion());
	        this.answerEdit.setText(knowledge.getAnswer());
	        this.titleEdit.setText(knowledge.getTitle());
	        // Prefixing with an empty string turns the numeric id into text for the field.
	        this.idEdit.setText("" + knowledge.getId());
	        this.questionTypeSpinner.setSelection(this.questionTypeNames.indexOf(knowledge.getQuestionType()));
	        this.answerTypeSpinner.setSelection(this.answerTypeNames.indexOf(knowledge.getAnswerType()));
	        return;
	      }
	      // The capacity check applies only to new entries, because the edit path has already
	      // returned.
	      if (this.dataManager.getRemainingCapacity() <= 0)
	      {
	        Toast.makeText(this, "剩余容量不足，请赢取积分后扩充容量", Toast.LENGTH_SHORT).show();
	        // The screen closes straight after the toast, before the user can enter anything.
	        finish();
	        return;
	      }
	    }
	  }

	  protected void onRestoreInstanceState(Bundle paramBundle)
	  {
	    super.onRestoreInstanceState(paramBundle);
	    // Writes each spinner's selected id into the bundle under the keys onCreate reads back.
	    paramBundle.putLong("grade", this.gradeSpinner.getSelectedItemId());
	    paramBundle.putLong("course", this.courseSpinner.getSelectedItemId());
	    paramBundle.putLong("type", this.typeSpinner.getSelectedItemId());
	    paramBundle.putLong("question_type", this.questionTypeSpinner.getSelectedItemId());
	    paramBundle.putLong("answer_type", this.answerTypeSpinner.getSelectedItemId());
	  }
}
