package com.zq.wgzx;

import android.os.Bundle;
import android.widget.ListView;

import com.adsmogo.adview.AdsMogoLayout;
import com.zq.wgzx.model.NoticeItem;

import java.util.List;

public class NotificationActivity extends android.support.v7.a.ag {
    private ListView listView;
    private List<NoticeItem> notices;
    DataStore dataStore;
    private int num;
    private NotificationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // "num" is put on the intent by the notification. It is 0 when the activity is started
        // without it.
        num = getIntent().getIntExtra("num", 0);
        listView = (ListView) findViewById(R.id.lv);
        AdsMogoLayout adsMogoView = (AdsMogoLayout) findViewById(R.id.adsMogoView);
        adsMogoView.setAdsMogoListener(new AdsListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queried in onResume so the list is rebuilt each time the screen returns to the front.
        dataStore = DataStore.getInstance(this);
        notices = dataStore.queryNotices(num);
        adapter = new NotificationAdapter(this, notices);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

}
