/*
 * Main screen: a toolbar, a navigation drawer, tabbed pages and a header that shows the point
 * balance and remaining capacity. Drawer items open the management and search screens, ask for
 * confirmation before backup or restore, or start ChargeService to turn points into capacity.
 * onCreate only wires views and listeners. onResume refreshes the header numbers and rebuilds the
 * tab pages each time, so changes made on other screens or by the services show when the user
 * comes back. The back key needs a second press within 1.5 seconds to leave.
 */
package com.zq.knowledge;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adsmogo.adview.AdsMogoLayout;
import com.zq.wgzx.model.UserPoints;

import java.io.File;
import java.util.Date;

public class IndexActivity extends android.support.v7.app.AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Shared DataManager instance, set in onCreate and used again by onResume and the charge item.
     */
    DataManager dataManager;
    private IndexPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    private TextView coinView;
    private TextView capacityView;
    private LinearLayout bottomLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // use the toolbar as action bar
        setSupportActionBar(toolbar);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new AddKnowledgeListener(this));

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer button to the drawer, and syncState makes the icon
        // match the drawer's current open or closed state.
        android.support.v7.app.ActionBarDrawerToggle toggle = new android.support.v7.app.ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Both labels live in the first header view of the navigation drawer and are filled in by
        // onResume.
        coinView = (TextView) navigationView.getHeaderView(0).findViewById(R.id.coin);
        capacityView = (TextView) navigationView.getHeaderView(0).findViewById(R.id.capacity);


        dataManager = DataManager.getInstance(this);
        viewPager = (ViewPager) findViewById(R.id.container);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        bottomLayout = (LinearLayout) findViewById(R.id.ll);

        AdsMogoLayout adsMogoLayout=(AdsMogoLayout)findViewById(R.id.adsMogoView);
        //设置广告活动监听器
        adsMogoLayout.setAdsMogoListener(new PointsAdListener(this));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // The backup starts only from the confirm button, through ExportListener.
        if (id == R.id.nav_export) {
            new AlertDialog.Builder(this)
                    .setTitle("备份")
                    .setMessage("数据将备份到手机存储器根目录 wgzx/backup.bak 文件")
                    .setPositiveButton("确定", new ExportListener(this))
                    .setNegativeButton("取消", null)
                    .show();
        } else if (id == R.id.nav_import) {
            // The file is checked before the dialog is shown, and ImportService checks it again
            // when it runs. Returning early here leaves the drawer open.
            File backupFile = new File(Environment.getExternalStorageDirectory() + "/wgzx/backup.bak");
            if (!backupFile.exists()) {
                Toast.makeText(this, "未找到备份文件", Toast.LENGTH_SHORT).show();
                return true;
            }

            // Yes goes to ImportDialogListener and no to ImportListener, matching the question of
            // whether to delete existing data. The neutral button only closes the dialog.
            new AlertDialog.Builder(this)
                    .setTitle("恢复")
                    .setMessage("请将原手机存储器根目录下的 wgzx 文件夹复制到新设备的手机存储器根目录下。是否删除现有数据？")
                    .setPositiveButton("是", new ImportDialogListener(this))
                    .setNegativeButton("否", new ImportListener(this))
                    .setNeutralButton("取消", null)
                    .show();

        } else if (id == R.id.nav_grade) {
            startActivity(new Intent(this, GradeActivity.class));
        } else if (id == R.id.nav_course) {
            startActivity(new Intent(this, CourseActivity.class));
        } else if (id == R.id.nav_type) {
            startActivity(new Intent(this, TypeActivity.class));
        } else if (id == R.id.nav_search) {
            startActivity(new Intent(this, KnowledgeSearchActivity.class));
        } else if (id == R.id.nav_coin) {
            Toast.makeText(this, "请点击广告赢取积分", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.nav_charge) {
            // Assumes the points table has a row. ChargeService is started only with a positive
            // balance, so it never runs from here on zero or negative points.
            UserPoints coin = dataManager.queryCoin(null).get(0);
            int count = coin.getPoints();
            if (count <= 0) {
                Toast.makeText(this, "积分不足，请点击广告赢取积分", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, ChargeService.class);
                startService(intent);
            }
        } else if (id == R.id.nav_share) {
            startActivity(new Intent(this, ShareActivity.class));
        }

        // Every branch that does not return early closes the drawer after handling its item.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // close the drawer
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Starts at 0, so the first back press is always far more than 1.5 seconds after it and shows
     * the hint.
     */
    private long lastBackPressTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Date date = new Date();
            //1.5秒内连续按两次退出
            if ((date.getTime() - lastBackPressTime) < 1500) {
                return super.onKeyDown(keyCode, event);
            } else {
                lastBackPressTime = date.getTime();
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        // Keys other than back return false, so they are reported as not handled.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // UNSPECIFIED specs with size 0 let the tab bar report its natural size before layout.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        tabLayout.measure(w, h);
        int height = tabLayout.getMeasuredHeight();
        int width = tabLayout.getMeasuredWidth();

        // Example: a measured tab height of 48 px gives a bottom padding of 68 px, which keeps the
        // bottom content clear of the tabs.
        bottomLayout.setPadding(0, 0, 0, height + 20);

        // The header is read again on each resume, so a finished charge or an earned point shows
        // on return.
        UserPoints point = dataManager.queryCoin(null).get(0);
        coinView.setText("剩余积分： " + point.getPoints());
        capacityView.setText("剩余容量： " + dataManager.getRemainingCapacity());

        // A new pager adapter is built on every resume, so the tab pages are rebuilt from current
        // data.
        pagerAdapter = new IndexPagerAdapter(this, getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
