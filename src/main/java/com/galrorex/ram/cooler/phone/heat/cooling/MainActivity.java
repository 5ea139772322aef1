/*
 * Home screen that plots a live temperature line and shows two memory gauges. Each resume fixes
 * the graph's Y range around the current battery temperature and posts a runnable that, every 1000
 * ms, adds a point, updates the reading and time label, and posts itself again; onPause removes
 * it. Each onStart refreshes the available and used memory arcs. The "TempUnit" preference, "C" by
 * default, decides both the unit of the plotted values and the suffix on the Y axis labels. The
 * scan button opens Scanner and closes this screen.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jjoe64.graphview.DefaultLabelFormatter;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GridLabelRenderer;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

@SuppressLint({"SimpleDateFormat", "ResourceAsColor"}) public class MainActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
    private static final Random random = new Random();
     GraphView graph;
     SeekArc seekArc;
     SeekArc seekArc1;
    private TextView tempText;
     TextView sectionLabel;
     TextView seekArcProgress;
     TextView seekArcProgress1;
    private Handler handler = new Handler();
    private Runnable tickRunnable;
    private LineGraphSeries<DataPoint> series;
    double time = 0;
    // Reads the preference at every label draw, so a unit change shows up without rebuilding the
    // graph. Only Y labels get a degree suffix; X labels pass through unchanged.
    DefaultLabelFormatter labelFormatter = new DefaultLabelFormatter() {
        public String formatLabel(double value, boolean isValueX) {
            if(isValueX) {
                return super.formatLabel(value, isValueX);
            }
            if(PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getString("TempUnit", "C").equalsIgnoreCase("C")) {
                Log.i("Value", "" + value);
                return super.formatLabel(value, isValueX) + "\u00b0C";
            }
            return super.formatLabel(value, isValueX) + "\u00b0F";
        }
    };

    // This shows the used share of memory, truncated by long division. For example, 4000 total
    // with 1000 available gives 75. Total memory must be nonzero.
    private void updateUsedProgress(TextView textProgress, SeekArc seekArc) {
        long totalmemory = Utils.getTotalMemory();
        CounterAnimation.animateCountWithArc(textProgress, 0, ((Utils.getTotalMemory() - Utils.getAvailableMemory(this)) * 100) / totalmemory, "", 10, this, seekArc);
    }

    private void updateAvailableProgress(TextView textProgress, SeekArc seekArc) {
        long totalmemory = Utils.getTotalMemory();
        // Same arithmetic as the used share: 3000 total with 1000 available gives 100000 / 3000 =
        // 33.
        CounterAnimation.animateCountWithArc(textProgress, 0, (Utils.getAvailableMemory(this) * 100) / totalmemory, "", 10, this, seekArc);
    }

    private void addPoint() {
        // The X value is a counter that rises by one per tick, not a clock time.
        DataPoint tempEntry = new DataPoint(this.time++, computeTemperature());
        // Keeps at most 8 points and scrolls to the newest, so the line shows the last eight
        // ticks.
        this.series.appendData(tempEntry, true, 8);
        this.series.setColor(Color.rgb(255, 175, 25));
        this.series.setDrawDataPoints(true);
    }

    private double computeTemperature() {
        // Adds a random offset between 0.01 and 0.99 to the battery reading. With a reading of
        // 31.5 and a random draw of 0.5, the result is 0.49 + 0.01 + 31.5 = 32.0, shown as
        // "32.00".
        double temperature = ((0.98f * random.nextDouble()) + 0.01f) + getBatteryTemperature();
        this.tempText.setText(String.format("%.2f", temperature));
        return temperature;
    }

    public float getBatteryTemperature() {
        // Passing a null receiver returns the last sticky battery broadcast without registering
        // anything. Its temperature extra is in tenths of a degree Celsius, such as 315 for 31.5,
        // and a missing extra reads as 0.
        Intent intent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        if(PreferenceManager.getDefaultSharedPreferences(this).getString("TempUnit", "C").equalsIgnoreCase("C")) {
            return Utils.tenthsToDegrees(temp);
        }
        return Utils.celsiusToFahrenheit(temp);
    }


    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.detectApp:
                startActivity(new Intent(this, Scanner.class));
                // Finishing here removes the home screen from the back stack; JustClean later
                // brings MainActivity back through its back handling.
                finish();
                overridePendingTransition(R.anim.right_move1, R.anim.right_move);
                return;
            default:
                return;
        }
    }

    @SuppressLint("SimpleDateFormat") protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.actionbarColor));
        getSupportActionBar().setElevation(0.0F);
        this.graph = (GraphView) findViewById(R.id.graph);
        this.tempText = (TextView) findViewById(R.id.temp);
        this.sectionLabel = (TextView) findViewById(R.id.section_label);
        this.seekArc1 = (SeekArc) findViewById(R.id.seekArc1);
        this.seekArc = (SeekArc) findViewById(R.id.seekArc);
        this.seekArcProgress1 = (TextView) findViewById(R.id.seekArcProgress1);
        this.seekArcProgress = (TextView) findViewById(R.id.seekArcProgress);
        ((Button) findViewById(R.id.detectApp)).setOnClickListener(this);
        this.series = new LineGraphSeries<>();
        this.graph.addSeries(this.series);
        this.graph.getGridLabelRenderer().setGridColor(Color.parseColor("#0EC7D6"));
        this.graph.getGridLabelRenderer().setHorizontalLabelsVisible(false);
        this.graph.getGridLabelRenderer().setGridStyle(GridLabelRenderer.GridStyle.BOTH);
        this.graph.getGridLabelRenderer().reloadStyles();
        this.graph.getGridLabelRenderer().setLabelFormatter(this.labelFormatter);
        this.graph.getGridLabelRenderer().setHighlightZeroLines(false);
        this.graph.getViewport().setScrollable(true);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    // Every menu item opens Setting, whatever its id.
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivity(new Intent(this, Setting.class));
        return super.onOptionsItemSelected(item);
    }

    public void onPause() {
        // Removing the runnable stops the one-second loop, since each run reposts itself.
        this.handler.removeCallbacks(this.tickRunnable);
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        this.graph.getViewport().setYAxisBoundsManual(true);
        // The Y range is the battery reading plus and minus 3. With 31.5 it spans 28.5 to 34.5,
        // and points from computeTemperature land between 31.51 and 32.49, so they stay in view.
        this.graph.getViewport().setMaxY(getBatteryTemperature() + 3.0f);
        this.graph.getViewport().setMinY(getBatteryTemperature() - 3.0f);
        // Automatic X bounds let the viewport follow newly appended points.
        if(this.graph.getViewport().isXAxisBoundsManual()) {
            this.graph.getViewport().setXAxisBoundsManual(false);
        }
        this.series.setDrawBackground(true);
        // A new runnable is built on each resume; the old one was removed in onPause, so only one
        // loop runs at a time.
        tickRunnable = new Runnable() {
            public void run() {
                MainActivity.this.addPoint();
                Calendar c = Calendar.getInstance();
                // 12-hour time without AM or PM, such as 3:07:09.
                SimpleDateFormat df = new SimpleDateFormat("h:mm:ss");
                MainActivity.this.sectionLabel.setText(df.format(c.getTime()));
                MainActivity.this.handler.postDelayed(this, 1000);
            }
        };
        this.handler.postDelayed(this.tickRunnable, 1000);
    }

    // Running in onStart refreshes both gauges each time the screen becomes visible, not only on
    // first creation.
    protected void onStart() {
        super.onStart();
        updateAvailableProgress(this.seekArcProgress1, this.seekArc1);
        updateUsedProgress(this.seekArcProgress, this.seekArc);
    }
}
