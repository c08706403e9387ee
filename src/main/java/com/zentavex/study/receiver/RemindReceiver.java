/*
 * On a reminder broadcast, cancels the alarm matching this receiver and, only when the app is not
 * in front, posts a vibrating notification with a random line from the clock_info array that opens
 * StartActivity when tapped.
 */
package com.zentavex.study.receiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.zentavex.iaskujuniormath.R;
import com.zentavex.study.activity.main.StartActivity;
import com.zentavex.study.util.ActivityUtil;

import java.util.Random;

/**
 * 提醒广播接收者
 */
public class RemindReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		// 取消闹钟
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// cancel removes only an alarm whose PendingIntent matches this request code and an equal
		// intent aimed at RemindReceiver.
		PendingIntent pi = PendingIntent.getBroadcast(context, getResultCode(), new Intent(context, RemindReceiver.class), 0);
		am.cancel(pi);

		// 如果应用程序打开了就无需发通知提醒
		if (!ActivityUtil.isTopActivity(context)) {

			// 发送通知
			NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// 点击通知跳转到启动页面
			Intent detailsIntent = new Intent(context, StartActivity.class);
			if(detailsIntent!=null) {
				// FLAG_CANCEL_CURRENT replaces any earlier pending intent for StartActivity with
				// request code 0.
				PendingIntent contentIntent = PendingIntent.getActivity(context, 0, detailsIntent, PendingIntent.FLAG_CANCEL_CURRENT);

				String[] remindArray = context.getResources().getStringArray(R.array.clock_info);
			    // nextInt picks an index from 0 to length minus 1; an empty clock_info array would
			    // make nextInt throw IllegalArgumentException.
			    int random = new Random().nextInt(remindArray.length);
			    String remind = remindArray[random];
				
				NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
				builder.setContentTitle(context.getString(com.zentavex.pay.R.string.app_name))
						.setContentText(remind)
						.setWhen(System.currentTimeMillis())
						.setDefaults(Notification.DEFAULT_VIBRATE)
						.setContentIntent(contentIntent)
						.setSmallIcon(com.zentavex.pay.R.drawable.ic_launcher);
				
				Notification nof = builder.build();
				// 点击后自动取消
				nof.flags = Notification.FLAG_AUTO_CANCEL;
				
				// Fixed id 1, so a new reminder replaces the shown one instead of stacking;
				// MyPushIntentService also posts with id 1, so each replaces the other's
				// notification.
				mNM.notify(1, nof);
			}
		}
	}
}
