package com.zq.knowledge;

import com.zq.wgzx.model.AlarmEntity;
import com.zq.wgzx.model.KnowledgeDetail;

import java.util.List;
import java.util.TimerTask;

/**
 * Run once a day by NotificationService: each alarm whose notes of num days ago are not none gets
 * the service's notification.
 */
class DailyTask extends TimerTask {

	final NotificationService service;

	DailyTask(NotificationService service) {
		this.service = service;
	}

	@Override
	public void run() {
		DataManager dataManager = DataManager.getInstance(service);
		for (AlarmEntity alarm : dataManager.queryAlarms(null)) {
			List<KnowledgeDetail> notices = dataManager.queryNotices(alarm.getNum());
			if (notices.size() > 0) {
				service.showNotification(alarm, notices);
			}
		}
	}
}
