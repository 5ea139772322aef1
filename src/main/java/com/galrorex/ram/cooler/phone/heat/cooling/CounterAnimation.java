/*
 * Counts a TextView up from start toward end on a Timer, posting each step to the activity's UI
 * thread; animateCountWithArc also moves a SeekArc to the same value. The first step comes after
 * one interval and then one per interval. The timer cancels itself once the whole part of end is
 * shown.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import android.app.Activity;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class CounterAnimation {
    public static void animateCount(final TextView textView, final int start, final double end, final String suffix, final int interval,
                                    final Activity activity) {

        final Timer timer = new Timer();
        final int increase;
        // The step is 2 when end is above 9, else 1. Trace: start 0 and end 15.5 show 0, 2, ...,
        // 14, then 16 is clamped to 15 and the timer stops.
        if (end > 9) {
            increase = 2;
        } else {
            increase = 1;
        }

        timer.schedule(new TimerTask() {
            int textValue = start;

            @Override
            public void run() {

                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // Clamping makes the last shown value land on end, or its whole part,
                        // even when the step overshoots.
                        if (textValue > end)
                            textValue = (int) end;
                        textView.setText(textValue + suffix);
                        if (textValue == (int) end) {
                            timer.cancel();
                        }
                        // The value advances only after the check, so the value tested is always
                        // the one just shown.
                        textValue += increase;
                    }
                });
            }
        }, interval, interval);
    }

    public static void animateCountWithArc(final TextView textView, final int start, final double end, final String suffix, final int interval,
                                           final Activity activity, final SeekArc seekArc) {

        final Timer timer = new Timer();

        final int increase;
        if (end > 9) {
            increase = 2;
        } else {
            increase = 1;
        }

        timer.schedule(new TimerTask() {
            int textValue = start;

            @Override
            public void run() {

                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        if (textValue > end)
                            textValue = (int) end;
                        textView.setText(textValue + suffix);
                        // The arc takes the same whole value as the text, so both stop together.
                        seekArc.setProgress(textValue);
                        if (textValue == (int) end) {
                            timer.cancel();
                        }
                        textValue += increase;
                    }
                });
            }
        }, interval, interval);
    }
}
