/*
 * Turns the user's whole point balance into extra storage capacity, one unit of capacity per
 * point, then shows how many points were used and stops itself. It reads and changes only the
 * first points row and the first capacity row, and both queries must return at least one row.
 */
package com.zq.knowledge;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.zq.wgzx.model.Stats;
import com.zq.wgzx.model.UserPoints;

public class ChargeService extends Service {

    public ChargeService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DataManager db=DataManager.getInstance(this);
        UserPoints coin = db.queryCoin(null).get(0);
        int count = coin.getPoints();
        Stats stats = db.queryCapacity(null).get(0);
        // Example: a balance of 5 points with capacity 20 stores capacity 25 and points 0, and the
        // message reports 5.
        stats.setCount(stats.getCount()+count);
        coin.setPoints(0);
        db.updateCapacity(stats);
        db.updateCoin(coin);
        Toast.makeText(this,"已用 "+count+" 积分扩充 "+count+" 容量 ",Toast.LENGTH_LONG).show();
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }
}
