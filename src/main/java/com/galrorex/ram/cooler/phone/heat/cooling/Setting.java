/*
 * Settings screen listing the six rows from SettingAdapter. A tap acts by row position: a feedback
 * email, an About dialog, the store page, a share chooser, or toggles for sound and the recurring
 * notification, whose state is stored in default SharedPreferences. It loads a banner and an
 * interstitial ad on create and reports a screen view to analytics on each resume.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Setting extends android.support.v7.app.AppCompatActivity implements AdapterView.OnItemClickListener {

    private ListView settingList;
    private String release;
    private String model;

    InterstitialAd interstitialAd;
    private SettingAdapter adapter;

    @Override
    public void onBackPressed() {
        // super already starts finishing the activity; the interstitial is shown over it only if
        // it loaded in time.
        super.onBackPressed();

        if (interstitialAd != null && interstitialAd.isLoaded()) {

            interstitialAd.show();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (getSupportActionBar() != null) {
            // Wraps the app name in a font tag so that Html.fromHtml renders the title white.
            getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\">" + getString(R.string.app_name) + "</font>"));
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.actionbarColor));
            getSupportActionBar().setElevation(0.0F);
        }

        setContentView(R.layout.setting_activity);

        interstitialAd = new InterstitialAd(Setting.this);

        interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        // Requested at create, so it has the whole visit to load before a back press.
        interstitialAd.loadAd(interstitialRequest);
        AdView adView = (AdView) findViewById(R.id.Ads);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        settingList = (ListView) findViewById(R.id.settingList);
        adapter = new SettingAdapter(Setting.this);
        settingList.setAdapter(adapter);
        settingList.setOnItemClickListener(Setting.this);

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions follow the order of rows added in SettingAdapter.loadItems: 0 Feedback, 1
        // About Us, 2 Rate Us, 3 Share, 4 Sound, 5 Notification. Reordering rows there changes which
        // action runs here.
        switch (position) {
            case 0:
                try {
                    // The device model and OS release go into the subject line as [model-release].
                    release = Build.VERSION.RELEASE;
                    model = Build.MODEL;

                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("message/rfc822");

                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@example.com"});// email
                    // id
                    // here
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - " + getString(R.string.about_us_version) + "["
                            + model + "-" + release + "]");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");

                    Setting.this.startActivity(emailIntent);
                } catch (Exception e) {

                    // Reached when startActivity throws, such as ActivityNotFoundException when no
                    // app handles the send intent.
                    Toast.makeText(Setting.this, "Plz Install app for email", Toast.LENGTH_LONG).show();
                }

                break;
            case 1:

                final a.b_2 dialog = Utils.createOkDialog(Setting.this, getString(R.string.AboutUs), getString(R.string.about_us_version) + "\n" + getString(R.string.about_us_cr) + "\n" + getString(R.string.about_us_arr));
                // Only callback b acts, dismissing the dialog; because the dialog is not
                // cancelable, back or an outside tap won't close it.
                dialog.a(new a.b_2.b_3() {

                    @Override
                    public void c() {

                    }

                    @Override
                    public void b() {

                        dialog.dismiss();
                    }

                    @Override
                    public void a() {

                    }
                });
                dialog.setCancelable(false);
                dialog.show();
                break;
            case 2:

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.phonecooler")));
                break;
            case 3:

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, " https://play.google.com/store/apps/details?id=com.example.phonecooler");
                sendIntent.setType("text/plain");
                // Shows the chooser every time, even when one share app is set as the default.
                startActivityForResult(Intent.createChooser(sendIntent, "Share via"), 1000);

                break;

            case 4:

                // The checkbox belongs to the tapped row's view, and its current state decides the
                // new one. The new value goes to the "Sound" key, which SettingAdapter and
                // WaterDropAnimation read.
                CheckBox cbBox = (CheckBox) view.findViewById(R.id.checkbox_unchecked_enabled);
                if (cbBox.isChecked()) {
                    Log.i("Sound Checked", "true ");
                    cbBox.setChecked(false);
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Setting.this);
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putBoolean("Sound", false);
                    // commit writes synchronously, so the value is stored before the list redraws.
                    edit.commit();

                } else {

                    cbBox.setChecked(true);
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Setting.this);
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putBoolean("Sound", true);
                    edit.commit();
                    Log.i("Sound Checked", "false ");

                }
                break;

            case 5:

                CheckBox cbBox1 = (CheckBox) view.findViewById(R.id.checkbox_unchecked_enabled);
                if (cbBox1.isChecked()) {

                    cbBox1.setChecked(false);
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Setting.this);
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putBoolean("Notification", false);
                    // Cancelling needs a PendingIntent that matches the scheduled one: the same
                    // target class and request code 0. Extras don't count in the match, so a
                    // notification with empty text serves.
                    Utils.cancelNotification(Setting.this, Utils.createNotification(Setting.this, ""));
                    edit.commit();

                } else {

                    cbBox1.setChecked(true);
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Setting.this);
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putBoolean("Notification", true);
                    // The first notification comes after 8 hours (1000*60*60*8 = 28,800,000 ms),
                    // then every 3 hours, per Utils.scheduleNotification.
                    Utils.scheduleNotification(Setting.this, Utils.createNotification(Setting.this, getString(R.string.detect_apps)), 1000 * 60 * 60 * 8);
                    edit.commit();

                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a screen view each time the screen comes to the front, also on return from email
        // or share.
        AnalyticsApplication.getInstance().trackScreenView("Setting Screen of Sample Studio");
    }


}
