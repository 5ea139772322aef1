/*
 * Static helpers for the cooler screens: memory figures in MB, tenths-of-a-degree temperature
 * conversion, a KB/MB/GB size label, builders for the app's OK and OK/Cancel dialogs, and a
 * notification that an AlarmManager broadcast to NotificationPublisher posts. scheduleNotification
 * and cancelNotification build matching PendingIntents, so the second cancels the alarm that the
 * first set.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

public class Utils {

	/**
	 * calculates and returns total memory of the device
	 * 
	 * @return size in MB
	 */
	public static long getTotalMemory() {

		long initial_memory = 0;
		try {
			FileReader fileReader = new FileReader("/proc/meminfo");
			BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
			// The first line of /proc/meminfo is read as "MemTotal: <n> kB", and splitting on
			// whitespace puts n at index 1.
			String firstLine = bufferedReader.readLine();
			String[] array = firstLine.split("\\s+");

			// Integer division turns kB into MB: 4,000,000 kB gives 3906.
			initial_memory = Integer.parseInt(array[1]) / 1024;
			bufferedReader.close();

		} catch (IOException e) {

			// -1 marks that the file could not be read.
			return -1;
		}
		return initial_memory;
	}

	public static long getAvailableMemory(Context context) {

		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		manager.getMemoryInfo(memoryInfo);
		// Bytes become MB, rounded down.
		return memoryInfo.availMem / (1024 * 1024);
	}

	public static a.b_2 createCancelableDialog(Context context, String title, String message) {

		a.b_2.a_2 builder = new a.b_2.a_2(context, title, context.getString(R.string.ok));
		builder.a(message);
		builder.b(context.getString(R.string.cancel));
		builder.a(Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf"));
		return builder.a();

	}

	public static float celsiusToFahrenheit(float temperature) {

		float fahrenheit;
		// Input is in tenths of a degree Celsius: 350 becomes 35.0, then 35.0 * 1.8 + 32 = 95.0.
		temperature /= 10;
		fahrenheit = (float) ((temperature * 1.8) + 32);

		return fahrenheit;
	}

	public static float tenthsToDegrees(float temperature) {

		return temperature / 10;
	}

	public static a.b_2 createOkDialog(Context context, String title, String message) {

		a.b_2.a_2 builder = new a.b_2.a_2(context, title, context.getString(R.string.ok));
		builder.a(message);
		builder.a(Typeface.createFromAsset(context.getAssets(), "Roboto-Light.ttf"));
		return builder.a();
	}

	public static Notification createNotification(Context context, String text) {

		final Notification.Builder builder = new Notification.Builder(context);

		builder.setContentTitle(context.getString(R.string.cooling));
		builder.setContentText(text);
		builder.setSmallIcon(R.drawable.nofication_icon1);
		builder.setAutoCancel(true);

		// getNotification is the older name for build on Notification.Builder.
		Notification notification = builder.getNotification();
		return notification;
	}

	public static String formatSize(float size) {

		String suffix = "KB";

		if (size >= 1024) {
			suffix = "MB";
			// Input is in KB and is truncated to whole units: 1536 gives "1 MB", 3,145,728 gives
			// "3 GB", and values under 1024 stay in KB.
			size /= 1024;
			if (size >= 1024) {
				suffix = "GB";
				size /= 1024;
			}
		}

		return String.format(Locale.US, "%d %s", (int) size, suffix);
	}

	public static void cancelNotification(Context context, Notification notification) {
		Intent notificationIntent = new Intent(context, NotificationPublisher.class);
		notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID_KEY, 101);
		notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_KEY, notification);
		// Request code 0, the target class and FLAG_UPDATE_CURRENT match the intent in
		// scheduleNotification. Extras aren't compared, so any notification passed here cancels
		// the alarm.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);

	}

	public static void scheduleNotification(Context context, Notification notification, int delay) {
		Intent notificationIntent = new Intent(context, NotificationPublisher.class);
		notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID_KEY, 101);
		notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_KEY, notification);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		long futureInMillis = SystemClock.elapsedRealtime() + delay;
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Repeats every 3 hours (60*60*1000*3 = 10,800,000 ms) on the elapsed-time clock and wakes
		// the device; delay sets only the first firing.
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, 60 * 60 * 1000 * 3, pendingIntent);

	}
}
