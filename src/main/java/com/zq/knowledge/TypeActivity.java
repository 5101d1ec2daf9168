/*
 * Lists question types and lets the user add new ones. onResume reloads every type from
 * DataManager into id and name maps for QueryListAdapter each time the screen comes back. The add
 * menu item opens a dialog whose save and cancel buttons get their own listeners.
 */
package com.zq.knowledge;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zq.wgzx.model.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 题型页
 *
 */
public class TypeActivity extends android.support.v7.app.AppCompatActivity
{
  private ListView listView;

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Reuses the activity_grade layout, which supplies the list view.
    setContentView(R.layout.activity_grade);
    this.listView = ((ListView)findViewById(R.id.lv));
  }

  public boolean onCreateOptionsMenu(Menu paramMenu)
  {
    getMenuInflater().inflate(R.menu.menu_query, paramMenu);
    return true;
  }

  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    if (paramMenuItem.getItemId() == R.id.action_add)
    {
      View localView = LayoutInflater.from(this).inflate(R.layout.popup_window, null);
      // The dialog is already showing before its buttons get listeners. Both listeners receive
      // this dialog instance.
      AlertDialog localAlertDialog = new AlertDialog.Builder(this).setView(localView).show();
      DataManager localDataManager = DataManager.getInstance(this);
      TextView localTextView = (TextView)localView.findViewById(R.id.name);
      Button localButton1 = (Button)localView.findViewById(R.id.save);
      Button localButton2 = (Button)localView.findViewById(R.id.cancel);
      // The save listener gets the name field, the data manager and the dialog.
      localButton1.setOnClickListener(new TypeSaveListener(this, localTextView, localDataManager, localAlertDialog));
      localButton2.setOnClickListener(new TypeCancelListener(this, localAlertDialog));
    }
    else
    {
      // Menu items other than add go to the default handling.
      return super.onOptionsItemSelected(paramMenuItem);
    }
    return true;
  }

  protected void onResume()
  {
    super.onResume();
    // The list is rebuilt from the database on every resume, so a newly saved type appears once
    // the screen is shown again.
    ArrayList localArrayList1 = new ArrayList();
    DataManager localDataManager = DataManager.getInstance(this);
    Iterator localIterator = localDataManager.queryType(null).iterator();
    while (localIterator.hasNext())
    {
      Tag localQuestionType = (Tag)localIterator.next();
      // Each row is a map with "id" and "name" keys, the form passed to QueryListAdapter.
      HashMap localHashMap = new HashMap();
      localHashMap.put("id", localQuestionType.getId());
      localHashMap.put("name", localQuestionType.getName());
      localArrayList1.add(localHashMap);
    }
    QueryListAdapter localQueryListAdapter = new QueryListAdapter(this, localArrayList1);
    this.listView.setAdapter(localQueryListAdapter);
  }
}
