/*
 * Sends NotificationPublisher a broadcast that carries a notification from
 * Utils.createNotification and an id. It then checks that the notification was posted under that
 * id, with its text, its custom layout and a tap intent that opens Scanner.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;

public class NotificationPublisherTest extends AppTestSupport {

    @Test
    public void postsTheCarriedReminderUnderTheGivenIdAndOpensTheScannerOnTap() throws Exception {
        Intent broadcast = new Intent(context(), NotificationPublisher.class)
                .putExtra(NotificationPublisher.NOTIFICATION_KEY, Utils.createNotification(context(), "Tap to scan"))
                .putExtra(NotificationPublisher.NOTIFICATION_ID_KEY, 7);
        context().sendBroadcast(broadcast);
        // The broadcast is delivered through the main looper, so a frame must pass before the
        // notification is there.
        pass(FRAME);

        NotificationManager notifications = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // The lookup by 7 succeeds only if the publisher used the id from the extra.
        Notification reminder = shadowOf(notifications).getNotification(7);
        assertEquals("Tap to scan", shadowOf(reminder).getContentText().toString());
        assertEquals(R.layout.notification_layout, reminder.contentView.getLayoutId());
        assertEquals(Scanner.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
