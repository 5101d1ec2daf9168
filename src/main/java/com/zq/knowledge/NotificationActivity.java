/*
 * Lists the knowledge entries that DataManager returns for the day count passed in as the "num"
 * extra, and wires the ad view to PointsAdListener.
 */
package com.zq.knowledge;

import android.os.Bundle;
import android.widget.ListView;

import com.adsmogo.adview.AdsMogoLayout;
import com.zq.wgzx.model.KnowledgeDetail;

import java.util.List;

public class NotificationActivity extends android.support.v7.app.AppCompatActivity {
    private ListView listView;
    private List<KnowledgeDetail> notices;
    DataManager dataStore;
    private int num;
    private KnowledgeListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // The key matches the extra NotificationService puts on its tap intent; without it the
        // count defaults to 0.
        num = getIntent().getIntExtra("num", 0);
        listView = (ListView) findViewById(R.id.lv);
        AdsMogoLayout adsMogoView = (AdsMogoLayout) findViewById(R.id.adsMogoView);
        adsMogoView.setAdsMogoListener(new PointsAdListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        dataStore = DataManager.getInstance(this);
        // Requeried on every resume so the list is current when the user comes back.
        notices = dataStore.queryNotices(num);
        adapter = new KnowledgeListAdapter(this, notices);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

}
