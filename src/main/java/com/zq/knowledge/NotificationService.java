/*
 * Posts reminder notifications and keeps a daily schedule that runs a DailyTask at 06:00. Each
 * start through onHandleIntent replaces the static Timer with a new one, first set for 06:00 today
 * and repeating every 24 hours. showNotification turns an alarm and its list of knowledge entries
 * into a notification. The notification's text gives the entry count and the alarm's num as days,
 * and tapping it opens NotificationActivity with that num.
 */
package com.zq.knowledge;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import com.zq.wgzx.model.AlarmEntity;
import com.zq.wgzx.model.KnowledgeDetail;

import java.util.Calendar;
import java.util.List;
import java.util.Timer;

public class NotificationService extends IntentService {
    // One timer for the process: a later start cancels the earlier schedule instead of adding one.
    private static Timer timer;

    public NotificationService() {
        super("NotificationService");
    }

    final void showNotification(AlarmEntity alarm, List<KnowledgeDetail> notices) {
        //获取一个消息管理器，调用他的notify方法就可以发送通知了
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent intent = new Intent(getApplicationContext(), NotificationActivity.class);
        intent.putExtra("num", alarm.getNum());
        // one request code per alarm so each notification keeps its own "num" extra
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), alarm.getId(), intent, 0);
        Notification notification = new Notification.Builder(getApplicationContext())
                //设置状态栏的通知图标
                .setSmallIcon(R.drawable.logo24)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo))
                //设置状态栏的通知文字提示
                .setTicker("温故而知新！" + notices.size() + "个知识点距今已过去" + alarm.getNum() + "天，快去巩固一下吧！")
                //设置通知栏的标题内容
                .setContentTitle("温故知新")
                //设置通知栏的内容文字
                .setContentText(notices.size() + "个知识点距今已过去" + alarm.getNum() + "天，快去巩固一下吧！")
                //设置通知栏的点击意图
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .getNotification();
        //设置通知被点击一次是否自动取消
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Together with auto-cancel, the notification survives clear-all but goes away once
        // tapped.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        // Keyed by the alarm id, so a later call for the same alarm replaces its earlier
        // notification instead of adding another.
        notificationManager.notify(alarm.getId(), notification);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Binding is not supported; the service has to be started, which is what delivers intents
        // to onHandleIntent.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Calendar c = Calendar.getInstance();
        //以Timer开启定时器，并设置触发的规则
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // Example: started at 09:30, the first time becomes 06:00 today, already past, so the
        // Timer runs the task at once and next at 06:00 tomorrow; started at 05:00, the first run
        // waits an hour.
        c.set(Calendar.HOUR_OF_DAY, 6);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        //scheduleAtFixedRate() 多次触发
        //schedule() 只触发一次
        //在指定的时间（06:00:00）触发，下次触发为24小时后
        timer.scheduleAtFixedRate(new DailyTask(this), c.getTime(), AlarmManager.INTERVAL_DAY);
    }
}
