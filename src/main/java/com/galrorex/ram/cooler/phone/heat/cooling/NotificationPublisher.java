/*
 * Receives a broadcast carrying a Notification and an id, then posts it with this app's custom
 * layout as its content view and a tap action that opens Scanner. The sender must put the
 * notification under NOTIFICATION_KEY; the id under NOTIFICATION_ID_KEY is optional and defaults
 * to 101, and posting again with the same id replaces the earlier notification.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class NotificationPublisher extends BroadcastReceiver {

	public static String NOTIFICATION_ID_KEY="notification-id1";
	public static String NOTIFICATION_KEY="notification1";

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager manager1 = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = intent.getParcelableExtra(NOTIFICATION_KEY);
		// Any content view set by the sender is overwritten by notification_layout.
		notification.contentView=new RemoteViews(context.getPackageName(),R.layout.notification_layout);
		int notificationId =intent.getIntExtra(NOTIFICATION_ID_KEY,101);
		Intent notificationIntent = new Intent(context,Scanner.class);
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0 and makes a new
		// one, so the tap uses this notificationIntent.
		notification.contentIntent = PendingIntent.getActivity(context,0,notificationIntent,PendingIntent.FLAG_CANCEL_CURRENT);

		manager1.notify(notificationId, notification);

	}

}
