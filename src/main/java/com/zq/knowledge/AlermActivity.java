/*
 * Shows the stored alarms in a list and lets the user add one through a dialog opened from the
 * options menu. onCreate only binds the ListView. onResume reloads every alarm from DataManager
 * into maps keyed id, num and flag, then installs a fresh AlarmAdapter, so the list is rebuilt
 * each time the activity returns to the foreground. The add item inflates the dialog and hands its
 * views and the dialog itself to SaveClickListener and CancelClickListener.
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

import com.zq.wgzx.model.AlarmEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlermActivity extends android.support.v7.app.AppCompatActivity {
    private ListView listView;
    private DataManager dataStore;
    private List<AlarmEntity> alarms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade);
        // Data is not loaded here; onResume, which always follows onCreate, fills the list.
        listView = (ListView) findViewById(R.id.lv);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_query, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_alerm, null);
            // show() builds and displays the dialog in one call, so the listeners below receive a
            // dialog that is already on screen.
            AlertDialog dialog = new AlertDialog.Builder(this).setView(view).show();
            DataManager dataStore = DataManager.getInstance(this);
            TextView num = (TextView) view.findViewById(R.id.num);
            Button save = (Button) view.findViewById(R.id.save);
            Button cancel = (Button) view.findViewById(R.id.cancel);
            save.setOnClickListener(new SaveClickListener(this, num, dataStore, dialog));
            cancel.setOnClickListener(new CancelClickListener(this, dialog));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new list on every resume, so rows from an earlier visit are not carried over.
        List<Map<String, Object>> data = new ArrayList<>();
        dataStore = DataManager.getInstance(this);
        alarms = dataStore.queryAlarms(null);
        for (AlarmEntity alarm : alarms) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", alarm.getId());
            map.put("num", alarm.getNum());
            map.put("flag", alarm.getFlag());
            data.add(map);
        }
        AlarmAdapter adapter = new AlarmAdapter(this, data);
        listView.setAdapter(adapter);
    }
}
