package com.galrorex.ram.cooler.phone.heat.cooling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the tests share: the device's battery, time passing, and screens started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    /**
     * Frames come only as time passes, one each FRAME, so the ripple's endless animation cannot
     * hold up the looper and view animations keep pace with the clock. The app's sounds play as
     * on a phone.
     */
    @Before
    public void likeAPhone() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(FRAME));
    }

    static final long FRAME = 50;

    /** Robolectric makes a new AnalyticsApplication for each test, and initialize allows one call. */
    @After
    public void forgetTrackers() throws Exception {
        Field instance = AnalyticsTrackers.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The sticky battery broadcast a phone always has; the temperature is in tenths of a degree. */
    static void battery(int tenths) {
        context().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", tenths));
    }

    /** Lets real time pass for timers and background tasks, running the main looper as it goes. */
    static void pass(long millis) throws InterruptedException {
        for (long spent = 0; spent < millis; spent += FRAME) {
            Thread.sleep(FRAME);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
        }
    }

    /** The analytics stand-in logs each screen view it is sent. */
    static void assertTracked(String screen) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
            if (item.msg.equals("screenview: " + screen)) {
                return;
            }
        }
        org.junit.Assert.fail("no screen view for " + screen);
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Starts a screen and lets one frame lay it out. */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T started = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
        return started;
    }

    /** Starts the screen that the given one asked for, with the intent it used. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }
}
