/*
 * Runs the knowledge search screen. A navigation drawer holds grade, course and type spinners and
 * a title field, and the list below shows the results of DataManager.queryKnowledge. onCreate
 * loads the three lookup lists into fields and builds each spinner from a placeholder entry
 * followed by the list's names, so spinner position n maps to list element n-1. onResume and the
 * drawer's search item both turn the current selections into an Article filter, run the query and
 * install a new adapter on the result list. The drawer opens when the screen starts, and Back
 * closes it before leaving the screen.
 */
package com.zq.knowledge;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.adsmogo.adview.AdsMogoLayout;
import com.zq.wgzx.model.Article;
import com.zq.wgzx.model.Category;
import com.zq.wgzx.model.Course;
import com.zq.wgzx.model.Tag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class KnowledgeSearchActivity extends android.support.v7.app.AppCompatActivity
  implements NavigationView.OnNavigationItemSelectedListener
{
  private Spinner gradeSpinner;
  private Spinner courseSpinner;
  private Spinner typeSpinner;
  private EditText titleEdit;
  DataManager dataManager;
  private ListView resultList;
  private List<Article> results;
  /**
   * grades, courses and questionTypes keep the same order as their spinner entries, so a selected
   * position can be mapped back to an element whose id goes into the filter.
   */
  private List<Course> grades;
  private List<Category> courses;
  private List<Tag> questionTypes;
  /**
   * Assigned in onResume, which Android runs after onCreate and before the user can touch the
   * drawer, so it is set by the time onNavigationItemSelected uses it.
   */
  private RecordListAdapter resultAdapter;

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_knowledge_search);
    Toolbar localToolbar = (Toolbar)findViewById(R.id.toolbar);
    setSupportActionBar(localToolbar);
    ((FloatingActionButton)findViewById(R.id.fab)).setOnClickListener(new AddKnowledgeListener(this));
    DrawerLayout localDrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
    // The toggle links the toolbar's drawer icon to the drawer. syncState makes the icon match the
    // drawer's current open or closed state.
    ActionBarDrawerToggle localActionBarDrawerToggle = new ActionBarDrawerToggle(this, localDrawerLayout, localToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
    localDrawerLayout.setDrawerListener(localActionBarDrawerToggle);
    localActionBarDrawerToggle.syncState();
    this.resultList = ((ListView)findViewById(R.id.lv));
    this.dataManager = DataManager.getInstance(this);
    NavigationView localNavigationView = (NavigationView)findViewById(R.id.nav_view);
    // The filter widgets live in the drawer's header view rather than in the activity layout, so
    // they are found through getHeaderView(0).
    this.gradeSpinner = ((Spinner)localNavigationView.getHeaderView(0).findViewById(R.id.grade_spinner));
    this.courseSpinner = ((Spinner)localNavigationView.getHeaderView(0).findViewById(R.id.course_spinner));
    this.typeSpinner = ((Spinner)localNavigationView.getHeaderView(0).findViewById(R.id.type_spinner));
    this.titleEdit = ((EditText)localNavigationView.getHeaderView(0).findViewById(R.id.title_et));
    this.grades = this.dataManager.queryGrade(null);
    // The placeholder goes in first, so every grade name sits one position after its index in
    // grades.
    ArrayList localArrayList1 = new ArrayList();
    localArrayList1.add("请选择");
    Iterator localIterator1 = this.grades.iterator();
    while (localIterator1.hasNext()){
		Course course = (Course)localIterator1.next();
		localArrayList1.add(course.getName());
    }
    this.courses = this.dataManager.queryCourse(null);
    ArrayList localArrayList2 = new ArrayList();
    localArrayList2.add("请选择");
    Iterator localIterator2 = this.courses.iterator();
    while (localIterator2.hasNext()){
    	Category localCategory = (Category)localIterator2.next();
    	localArrayList2.add(localCategory.getName());
    }
    this.questionTypes = this.dataManager.queryType(null);
    ArrayList localArrayList3 = new ArrayList();
    localArrayList3.add("请选择");
    Iterator localIterator3 = this.questionTypes.iterator();
    while (localIterator3.hasNext()){
    	Tag localQuestionType = (Tag)localIterator3.next();
    	localArrayList3.add(localQuestionType.getName());
    }
    ArrayAdapter localArrayAdapter1 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, localArrayList1);
    localArrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    this.gradeSpinner.setAdapter(localArrayAdapter1);
    ArrayAdapter localArrayAdapter2 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, localArrayList2);
    localArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    this.courseSpinner.setAdapter(localArrayAdapter2);
    ArrayAdapter localArrayAdapter3 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, localArrayList3);
    localArrayAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    this.typeSpinner.setAdapter(localArrayAdapter3);
    // This activity handles drawer item clicks, which is where the search item runs the query.
    localNavigationView.setNavigationItemSelectedListener(this);
    // The drawer opens on start, so the filters are the first thing the user sees.
    localDrawerLayout.openDrawer(Gravity.START);
    ((AdsMogoLayout)findViewById(R.id.adsMogoView)).setAdsMogoListener(new PointsAdListener(this));
   }

  public boolean onNavigationItemSelected(MenuItem paramMenuItem)
  {
    if (paramMenuItem.getItemId() == R.id.nav_search)
    {
      Article localArticle = new Article();
      // 下拉框第一项为“请选择”，故下标减一
      int i = (int)this.gradeSpinner.getSelectedItemId();
      if (i != 0)
        localArticle.setGradeId(this.grades.get(i - 1).getId());
      int j = (int)this.courseSpinner.getSelectedItemId();
      if (j != 0)
        localArticle.setCourseId(this.courses.get(j - 1).getId());
      int k = (int)this.typeSpinner.getSelectedItemId();
      if (k != 0)
        localArticle.setTypeId(this.questionTypes.get(k - 1).getId());
      // The title goes into the filter only when the field has text, so an empty field adds no
      // title condition.
      if ((this.titleEdit.getText().toString() != null) && (this.titleEdit.getText().toString().length() > 0))
        localArticle.setTitle(this.titleEdit.getText().toString());
      this.dataManager = DataManager.getInstance(this);
      this.results = this.dataManager.queryKnowledge(localArticle);
      // Each search installs a fresh adapter built around the new result list.
      this.resultList.setAdapter(new RecordListAdapter(this, this.results));
      this.resultAdapter.notifyDataSetChanged();
    }
    ((DrawerLayout)findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
    return true;
   }

  public void onBackPressed()
  {
    DrawerLayout localDrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
    // While the drawer is open, Back only closes it. The activity's normal Back handling runs only
    // when the drawer is already closed.
    if (localDrawerLayout.isDrawerOpen(Gravity.START))
      localDrawerLayout.closeDrawer(Gravity.START);
    else
      super.onBackPressed();
  }

  protected void onResume()
  {
    super.onResume();
    // Repeats the search with the current filters whenever the screen returns, so entries changed
    // elsewhere appear in the list. On the first resume every spinner is at position 0 and the
    // title is empty, so the query gets an Article with no fields set.
    Article localArticle = new Article();
    int i = (int)this.gradeSpinner.getSelectedItemId();
    if (i != 0)
      localArticle.setGradeId(this.grades.get(i - 1).getId());
    int j = (int)this.courseSpinner.getSelectedItemId();
    if (j != 0)
      localArticle.setCourseId(this.courses.get(j - 1).getId());
    int k = (int)this.typeSpinner.getSelectedItemId();
    if (k != 0)
      localArticle.setTypeId(this.questionTypes.get(k - 1).getId());
    String str = this.titleEdit.getText().toString();
    if ((str != null) && (str.length() > 0))
      localArticle.setTitle(str);
    this.dataManager = DataManager.getInstance(this);
    this.results = this.dataManager.queryKnowledge(localArticle);
    this.resultAdapter = new RecordListAdapter(this, this.results);
    this.resultList.setAdapter(this.resultAdapter);
    this.resultAdapter.notifyDataSetChanged();
  }
}
