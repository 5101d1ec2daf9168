package com.zq.knowledge;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zq.wgzx.model.AlarmEntity;

/**
 * Stores an alarm for the number of days typed in, closes the popup and reloads the list. An
 * empty field only shows a toast and leaves the popup open.
 */
class SaveClickListener implements View.OnClickListener {

	final AlermActivity activity;
	final TextView numView;
	final DataManager dataManager;
	final AlertDialog dialog;

	SaveClickListener(AlermActivity activity, TextView numView,
			DataManager dataManager, AlertDialog dialog) {
		this.activity = activity;
		this.numView = numView;
		this.dataManager = dataManager;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String num = numView.getText().toString();
		if (num.length() > 0) {
			AlarmEntity alarm = new AlarmEntity();
			alarm.setNum(Integer.parseInt(num));
			dataManager.insertAlarm(alarm);
			Toast.makeText(v.getContext(), "保存成功", Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			activity.onResume();
		} else {
			Toast.makeText(v.getContext(), "天数不能为空", Toast.LENGTH_SHORT).show();
		}
	}

}
