/*
 * Tests the Setting screen's six rows by tapping them as a user would. Feedback writes an email,
 * or shows a toast when no email app exists. About shows a dialog until OK is pressed. Rate and
 * share open the store page and a share chooser. The sound and notification rows flip their
 * preferences, and the notification row also schedules or cancels a repeating reminder alarm whose
 * broadcast posts a notification.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingTest extends AppTestSupport {

    /**
     * This is set by open, and tap and started read it, so each test must call open first.
     */
    private Setting setting;

    /** Taps a row as a user would, and returns its checkbox. */
    private CheckBox tap(int row) {
        ListView list = setting.findViewById(R.id.settingList);
        View view = list.getChildAt(row);
        list.performItemClick(view, row, 0);
        // The checkbox is looked up within the tapped row only.
        return view.findViewById(R.id.checkbox_unchecked_enabled);
    }

    private Intent started() {
        return shadowOf(setting).getNextStartedActivity();
    }

    /**
     * Passing the opposite of the expected value as the default makes a missing key fail the
     * check.
     */
    private static boolean preference(String key, boolean otherwise) {
        return PreferenceManager.getDefaultSharedPreferences(context()).getBoolean(key, otherwise);
    }

    private void open() {
        setting = start(Setting.class, new Intent());
    }

    @Test
    public void listsItsRowsUnderTheAppName() {
        open();
        ListView list = setting.findViewById(R.id.settingList);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.title_texts));
        }
        assertEquals(Arrays.asList("Feedback", "About Us", "Rate Us", "Share", "Sound", "Notification"), rows);
        assertEquals("Phone Cooler", setting.getSupportActionBar().getTitle().toString());
        assertTracked("Setting Screen of Sample Studio");
    }

    @Test
    public void feedbackWritesAnEmailOrAsksForAnEmailApp() {
        open();
        tap(0);
        Intent email = started();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertEquals("support@example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The subject ends with the device model and Android release in brackets, both taken from
        // Build.
        assertEquals("Feedback - Phone Cooler 1.0[" + Build.MODEL + "-" + Build.VERSION.RELEASE + "]",
                email.getStringExtra(Intent.EXTRA_SUBJECT));

        // checkActivities(true) makes starting an intent with no matching activity fail, so the
        // second tap ends in the screen's toast.
        shadowOf(setting.getApplication()).checkActivities(true);
        tap(0);
        assertEquals("Plz Install app for email", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutUsShowsVersionAndRightsUntilOk() {
        open();
        tap(1);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // Not cancelable: back and taps outside leave it open, so only its OK button closes it.
        assertFalse(shadowOf(about).isCancelable());
        View content = about.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        // The whole about text, three lines joined by newlines, must be found in exactly one view.
        content.findViewsWithText(found, "Phone Cooler 1.0\nCopyright \u00a9 2026\nAll rights reserved.", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());

        found.clear();
        content.findViewsWithText(found, "OK", View.FIND_VIEWS_WITH_TEXT);
        // The first view holding OK is taken as the button.
        found.get(0).performClick();
        assertFalse(about.isShowing());
    }

    @Test
    public void rateOpensTheStorePageAndShareOffersAChooser() {
        open();
        tap(2);
        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.phonecooler", store.getDataString());

        tap(3);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser wraps the actual share intent, a plain-text message that contains the
        // package name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.example.phonecooler"));
    }

    @Test
    public void soundRowFlipsTheSoundPreference() {
        open();
        // Sound starts on, so the first tap unchecks it and stores false, and the second tap
        // restores true.
        assertFalse(tap(4).isChecked());
        assertFalse(preference("Sound", true));

        assertTrue(tap(4).isChecked());
        assertTrue(preference("Sound", false));
    }

    @Test
    public void notificationRowSchedulesTheReminderAndCancelsIt() throws Exception {
        open();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));

        // Notification starts off, so the first tap checks it, stores true and schedules the
        // alarm.
        assertTrue(tap(5).isChecked());
        assertTrue(preference("Notification", false));
        ShadowAlarmManager.ScheduledAlarm reminder = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, reminder.type);
        // The first reminder fires eight hours from now, 28,800,000 ms on the elapsed-realtime
        // clock, and then repeats every three hours.
        assertEquals(SystemClock.elapsedRealtime() + 8 * 60 * 60 * 1000, reminder.triggerAtTime);
        assertEquals(3 * 60 * 60 * 1000, reminder.interval);

        // The alarm's broadcast reaches NotificationPublisher, which posts the reminder under 101.
        alarms.fireAlarm(reminder);
        pass(100);
        NotificationManager notifications = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(R.layout.notification_layout, shadowOf(notifications).getNotification(101).contentView.getLayoutId());

        assertFalse(tap(5).isChecked());
        assertFalse(preference("Notification", true));
        // The second tap cancels the alarm, leaving none scheduled, and stores false.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
