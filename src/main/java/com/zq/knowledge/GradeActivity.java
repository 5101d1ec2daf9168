/*
 * Shows the stored Course rows, which this screen treats as grades, and lets the user add one
 * through a dialog opened from the action bar. onCreate binds the list view once. onResume queries
 * every grade and rebuilds the adapter, so the list matches the database whenever the screen comes
 * back. Saving and cancelling are handled by SaveGradeListener and CancelGradeListener, which are
 * given the dialog so they can close it.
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

import com.zq.wgzx.model.Course;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GradeActivity extends android.support.v7.app.AppCompatActivity {

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade);
        listView=(ListView)this.findViewById(R.id.lv);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_query, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Any other menu item falls through to the superclass handler.
        if (id == R.id.action_add) {

            LayoutInflater factory = LayoutInflater.from(this);
            // The layout is inflated with no parent because the dialog becomes its container
            // through setView.
            View dialog_view = factory.inflate(R.layout.popup_window,null);

            final AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setView(dialog_view)
                    .show();

            DataManager db = DataManager.getInstance(this);
            TextView nameText = (TextView) dialog_view.findViewById(R.id.name);
            Button saveBtn = (Button) dialog_view.findViewById(R.id.save);
            Button cancel = (Button) dialog_view.findViewById(R.id.cancel);
            saveBtn.setOnClickListener(new SaveGradeListener(this, nameText, db, alertDialog));
            cancel.setOnClickListener(new CancelGradeListener(this, alertDialog));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each grade becomes a map keyed by id and name for GradeAdapter. With no grades, the list
        // is simply empty.
        List<Map<String, Object>> items = new ArrayList<>();
        DataManager db = DataManager.getInstance(this);
        List<Course> list = db.queryGrade(null);
        Map<String, Object> item = null;

        for (Course b : list) {
            item = new HashMap<>();
            item.put("id", b.getId());
            item.put("name", b.getName());
            items.add(item);
        }
        GradeAdapter adapter = new GradeAdapter(this, items);
        listView.setAdapter(adapter);
    }

}
