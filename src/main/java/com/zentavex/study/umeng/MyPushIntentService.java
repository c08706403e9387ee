/*
 * Handles push messages from the Umeng SDK: onMessage parses the JSON body, reports a click to
 * UTrack and broadcasts a state update. Only when the app is not in front and after_open is
 * go_activity does it build a notification. Its tap target is chosen in createPendingIntent from
 * the extra "type", using fields of the message that onMessage stores first.
 */
package com.zentavex.study.umeng;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.zentavex.pay.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.main.StartActivity;
import com.zentavex.study.activity.student.AskDetailActivity;
import com.zentavex.study.common.activity.WebActivity;
import com.zentavex.study.util.ActivityUtil;
import com.tools.util.LogUtil;
import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.json.JSONObject;

/**
 * 推送 消息管理
 *
 */
public class MyPushIntentService extends UmengBaseIntentService {
	
	private static final String TAG = MyPushIntentService.class.getName();
	
	/**
	 * Set by each onMessage call and read by showNotification and createPendingIntent, so those
	 * helpers only work after the fields are set.
	 */
	private Context context;
	private UMessage message;
	
	@Override
	protected void onMessage(Context context, Intent intent) {
		super.onMessage(context, intent);
		
		this.context = context;
		
		try {
			// 如果展示的是网页 type = 0 , url = 网站 ， 如果是题目 type = 1 ,askId = 1,coins = 1
			
			String uMessage = intent.getStringExtra("body");
			LogUtil.d("devlog", "--MyPushIntentService  message----"+uMessage);
			// A missing or malformed body throws here and falls to the catch below, which only
			// logs, so no notification appears.
			message = new UMessage(new JSONObject(uMessage));
			
			UTrack.getInstance(context).trackMsgClick(message);
			
			LogUtil.d("devlog", "after_open = "+message.after_open);
			LogUtil.d("devlog", "Action = "+message.activity);
			LogUtil.d("devlog", "Extra = "+message.extra);
			LogUtil.d("devlog", "Url = "+(message.extra == null ? null : message.extra.get("url")));
			LogUtil.d("devlog", "isTopActivity = "+ActivityUtil.isTopActivity(this.context));
			
			// Sent for every message that parses, before the foreground check.
			sendShowStateBroadcast();
			if(!ActivityUtil.isTopActivity(this.context)) { // 不可见
				// 点击的活动为空，则打开应用程序，无需显示系统通知栏提示
				String after_open = message.after_open;
				if(after_open != null && after_open.equals("go_activity")) {
					Map<String, String> extra = message.extra;
					if(extra != null){
						String type = extra.get("type");
						// A missing type makes type.equals in createPendingIntent throw, which the
						// catch in onMessage swallows, so nothing is shown.
						showNotification(type);
					}
				}
			}
		} catch (Exception e) {
			LogUtil.d("devlog", "--MyPushIntentService  Exception----"+e.getMessage());
		}
	}
	
	private void showNotification(String type) {
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Same id as RemindReceiver's notification, so a push message replaces a shown reminder
        // and the other way round.
        int id = 1;
        
        // 创建 pendingIntent 点击回调
        PendingIntent pendingIntent = createPendingIntent(type);
        
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentText(message.text)
        .setTicker(message.ticker)
        .setContentTitle(message.title)
        .setWhen(System.currentTimeMillis())
        .setDefaults(Notification.DEFAULT_VIBRATE)
        .setContentIntent(pendingIntent)
        .setSmallIcon(R.drawable.ic_launcher);
        
        Notification notification = builder.build();
        
        // 点击后自动清除
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        
        // notification显示到系统状态栏
        notificationManager.notify(id, notification);
	}
	
	/**
	 * 创建 PendingIntent 来传递点击消息的回调
	 */
	private PendingIntent createPendingIntent(String type){
		
		PendingIntent pendingIntent = null;
		Intent intent = null;
        // Type "0": a web page, opened in WebActivity with share title and content strings.
        if (type.equals("0")) { // 网页
        	String url = message.extra.get("url");
        	// A missing or empty url falls back to opening StartActivity.
        	if(url == null || url.equals("")) {
        		intent = new Intent(context, StartActivity.class);
        	} else {
	    		intent = new Intent(context, WebActivity.class);
	    		intent.putExtra("url", message.extra.get("url"));
	    		intent.putExtra("title", getString(com.zentavex.iaskujuniormath.R.string.message_or_accept_share_title));
	    		intent.putExtra("content", getString(com.zentavex.iaskujuniormath.R.string.message_or_accept_share_content));
        	}
        } else if (type.equals("1")) { //题目
        	((BaseApplication)context.getApplicationContext()).setShareValues(PrefKeys.ASK_FROM_PUSH, true);
        	intent = new Intent(context, AskDetailActivity.class);
        	intent.putExtra("askId", message.extra.get("askId"));
        	intent.putExtra("coins", message.extra.get("coins"));
        }
        if(intent != null){
        	// FLAG_CANCEL_CURRENT with request code 0 replaces an earlier matching PendingIntent,
        	// so the extras are the latest message's.
        	pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
		return pendingIntent;
	}
	
	/**
	 * 发送消息显示状态广播
	 */
	private void sendShowStateBroadcast() {
		// A plain broadcast with no extras; only the action string carries meaning.
		Intent intent = new Intent("update.message.show.state");
		sendBroadcast(intent);
	}
}
