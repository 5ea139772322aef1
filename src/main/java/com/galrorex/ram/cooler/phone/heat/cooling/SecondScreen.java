/*
 * Shows the scan results from Scanner.scannedApps as a checkable list beside the battery
 * temperature, and lets the user stop the selected processes or leave. Tapping a row flips both
 * the row's checkbox and the matching AppInfo's selected flag. The optimize button then walks the
 * adapter's items from the end, calls killProcess on each selected entry's pid and removes it. It
 * then opens WaterDropAnimation with the app count taken before the removals. Not now and back
 * both go to MainActivity.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class SecondScreen extends AppCompatActivity
            implements View.OnClickListener,
            AdapterView.OnItemClickListener {

    ListView resultList;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Registering a null receiver returns the last sticky battery broadcast without listening for
     * new ones. EXTRA_TEMPERATURE there is in tenths of a degree Celsius, and the TempUnit
     * preference, C by default, picks the conversion.
     */
    public void showTemperature(TemperatureViews viewsTemp) {
        Intent batteryStatus = registerReceiver(
                null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // A missing extra reads as 0.
        float temp = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

       float temperature = 0f;

        if (prefs.getString("TempUnit", "C").equalsIgnoreCase("C")){
            temperature = Utils.tenthsToDegrees(temp);
            viewsTemp.valueText.setText("" + temperature);
            viewsTemp.unitText.setText("\u00b0C");

        }else{
            temperature = Utils.celsiusToFahrenheit(temp);
            viewsTemp.valueText.setText("" + temperature);
            viewsTemp.unitText.setText("\u00b0F");
        }


        // Animates the shown value counting up from 0 to temperature.
        CounterAnimation.animateCount(viewsTemp.valueText, 0, temperature, "",
                100, SecondScreen.this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.button:
                try {
                    ActivityManager am = (ActivityManager)
                            getSystemService(ACTIVITY_SERVICE);
                    AppListAdapter appListAdapter = (AppListAdapter) resultList.getAdapter();
                    ArrayList<AppInfo> infos = Scanner.scannedApps;


                    // Counted before any removal, so WaterDropAnimation receives the number of
                    // scanned apps, not the number stopped.
                    int totalapps = infos.size();


                    // Walks backwards so that removing an item does not shift the indices still to
                    // be visited. Example: with 5 items and indexes 4 and 1 selected, 4 goes first
                    // and indexes 3, 2 and 0 keep their places. The bound comes from scannedApps,
                    // while the items come from the adapter.
                    for (int i = infos.size() - 1; i > -1; i--) {
                        AppInfo appInfo = appListAdapter.items.get(i);

                        if (appInfo.isSelected()) {
                            // index holds the service pid that Scanner stored.
                            android.os.Process.killProcess(appInfo.index);

                            appListAdapter.items.remove(appInfo);
                        }
                    }


                    // Refreshes the list before the screen is replaced.
                    appListAdapter.notifyDataSetChanged();


                    Intent myIntent = new Intent(SecondScreen.this, WaterDropAnimation.class);
                    myIntent.putExtra("totalApps", totalapps);
                    startActivity(myIntent);
                    finish();
                    overridePendingTransition(R.anim.right_move1, R.anim.right_move);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.button_notNow:

                Intent itemIntent =
                        new Intent(SecondScreen.this, MainActivity.class);

                startActivity(itemIntent);
                finish();
                overridePendingTransition(R.anim.right_move1,
                        R.anim.right_move);


                break;
            default:
                break;
        }

    }


    @Override
    public void onBackPressed() {
        Intent itemIntent =
                new Intent(SecondScreen.this, MainActivity.class);

        startActivity(itemIntent);
        finish();
        overridePendingTransition(R.anim.right_move1,
                R.anim.right_move);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.second_screen);
        getSupportActionBar().setBackgroundDrawable(getResources().
                getDrawable(R.color.redColor));
        getSupportActionBar().setElevation(0.0f);
        AdView adView = (AdView) findViewById(R.id.Ads);
        adView.loadAd(new AdRequest.Builder().build());


        resultList = (ListView)
                findViewById(R.id.listView);
        resultList.setOnItemClickListener(this);
        try {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);

            firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TemperatureViews temperatureViews = new TemperatureViews();
        temperatureViews.valueText = (TextView) findViewById(R.id.seekArcProgress);
        temperatureViews.unitText = (TextView) findViewById(R.id.seekArcProgressSign);
        temperatureViews.labelText = (TextView) findViewById(R.id.seekArcProgressLabel);
        // Set to this fixed text whatever temperature is read.
        temperatureViews.labelText.setText("CPU is OK");

        TextView notNow = (TextView) findViewById(R.id.button_notNow);
        TextView optimize = (TextView) findViewById(R.id.button);
        optimize.setOnClickListener( SecondScreen.this);
        notNow.setOnClickListener(SecondScreen.this);
        // Built on the static scan list, so the rows follow the order of scannedApps that
        // onItemClick indexes into.
        AppListAdapter listAdapter = new AppListAdapter(
                SecondScreen.this, Scanner.scannedApps);

        try {
            resultList.setAdapter(listAdapter);
            showTemperature(temperatureViews);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        try {

            int posToUse = 0;

            // A position equal to the list size, one past the end, is pulled back to the last
            // entry; with 4 apps, position 4 maps to 3.
            if (Scanner.scannedApps.size() ==
                    position) {
                posToUse = position - 1;
            } else {
                posToUse = position;
            }

            AppInfo appInfo = Scanner.scannedApps.get(posToUse);

            // Only a RippleRelativeLayoutView row is handled. Its direct child with the check_box
            // id is toggled, and the AppInfo's selection is set to match, so the optimize loop
            // sees the choice.
            if (view instanceof RippleRelativeLayoutView) {

                RippleRelativeLayoutView row =
                        (RippleRelativeLayoutView) view;

                for (int i = 0;
                     i < row.getChildCount();
                     i++) {
                    View check = row.getChildAt(i);

                    if (check.getId() == R.id.check_box) {
                        CheckBox chBox = (CheckBox)
                                row.getChildAt(i);

                        if (chBox.isChecked()) {
                            chBox.setChecked(false);

                            appInfo.setSelected(false);
                        } else {
                            chBox.setChecked(true);

                            appInfo.setSelected(true);
                        }
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Records the screen view each time the screen returns to the foreground.
        AnalyticsApplication.getInstance().trackScreenView("Second Screen of Demo Apps");
    }
}
