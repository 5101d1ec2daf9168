/*
 * Shows one knowledge record as a title over a two-page pager. The record is loaded by the id
 * extra, with 0 when the extra is absent, and the first matching row is used. Question and answer
 * contents go into the package-visible lists pageContents and pageTypes, in matching positions.
 * ImagePagerAdapter is built from this activity. The page-change callbacks do nothing.
 */
package com.zq.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zq.wgzx.model.Article;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeDetailsActivity extends android.support.v7.app.AppCompatActivity implements ViewPager.OnPageChangeListener {

    private TextView titleView;
    private ViewPager viewPager;
    List<String> pageContents;
    List<String> pageTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_detail);

        titleView=(TextView)findViewById(R.id.title);
        Intent intent=getIntent();
        DataManager db = DataManager.getInstance(this);
        Article knowledgeDetail = new Article();
        knowledgeDetail.setId(intent.getIntExtra("id",0));
        // get(0) assumes a matching row exists. An id with no match throws here and the activity
        // does not start.
        knowledgeDetail=db.queryKnowledge(knowledgeDetail).get(0);

        // The question page comes first, then the answer page.
        pageContents=new ArrayList<>();
        pageContents.add(knowledgeDetail.getQuestion());
        pageContents.add(knowledgeDetail.getAnswer());

        // pageTypes follows the order of pageContents: index 0 holds the question type and index 1
        // the answer type.
        pageTypes=new ArrayList<>();
        pageTypes.add(knowledgeDetail.getQuestionType());
        pageTypes.add(knowledgeDetail.getAnswerType());


        viewPager = (ViewPager) findViewById(R.id.view_pager);
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        //当前页面改变事件
        viewPager.setOnPageChangeListener(this);

        // The pager is disabled right after it is set up and set to the first page.
        viewPager.setEnabled(false);
        titleView.setText(knowledgeDetail.getTitle());

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Only calls the superclass; nothing is held that needs releasing.
     */
    @Override
   protected void onDestroy() {
        super.onDestroy();
   }
}
