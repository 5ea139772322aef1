/*
 * Runs a background scan of the device's running services on a scanner screen, showing each found
 * app's label while a looping sound and an animation play, then moves on to the next screen.
 * onCreate prepares the player and starts ScanTask. Its onPreExecute starts the animation and,
 * when the Sound preference is on, the sound. scanInBackground turns the running services into
 * AppInfo entries and sums their memory, and onPostExecute stops both and picks the next screen.
 * On the path to SecondScreen the collected list is copied into the static scannedApps, which that
 * screen reads as its data.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Debug;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Scanner extends AppCompatActivity {

    /**
     * Static so SecondScreen can read it after this activity finishes. It is replaced only when a
     * scan leads to SecondScreen; a path to JustClean leaves the previous scan's entries in place.
     */
    static ArrayList<AppInfo> scannedApps = new ArrayList<AppInfo>();

    /**
     * Created in onCreate, started in onPreExecute, and stopped and released either when the scan
     * finishes or on back press.
     */
    MediaPlayer player;
    ScanTask scanAsyncTask;
    ImageView scanImage;
    TextView titleView;

    /**
     * Raw AsyncTask whose Object-typed callbacks forward to the typed scanInBackground and
     * onScanFinished. The background step fills apps, and the UI-thread callbacks drive the
     * animation, the sound and the navigation.
     */
    public class ScanTask extends AsyncTask implements Serializable {
        View animatedView;
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
        Context context;
        /**
         * Reassigned on the background thread for each service. The posted UI runnable reads this
         * field when it runs, not when it was posted.
         */
        AppInfo currentApp;
        int appCount;
        /**
         * Sum of total PSS over the kept apps, in kilobytes as Debug.MemoryInfo reports it; set
         * only when the service list is non-null.
         */
        int totalMemory;
        private ActivityManager activityManager;
        SharedPreferences prefs;

        public ScanTask(Context context,
                        View animatedView) {
            this.context = context;
            this.animatedView = animatedView;
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        @Override
        protected Object doInBackground(Object[] params) {
            // The cast holds because onCreate executes the task with an empty Void array.
            return scanInBackground((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // scanInBackground returns an empty string every time, so the result carries no data;
            // the scan's output lives in the task's fields.
            onScanFinished((String) result);
        }

        /**
         * Collects the running services in the background.
         */
        protected String scanInBackground(Void... params) {

            ActivityManager am = (ActivityManager)
                    context.getSystemService(ACTIVITY_SERVICE);

            try {
                // Integer.MAX_VALUE asks for every running service with no cap. Any exception is
                // only logged, and the task still finishes with whatever apps were added before
                // it.
                collectServices(
                        am.getRunningServices(Integer.MAX_VALUE));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                Animation anim = AnimationUtils.loadAnimation(
                        context, R.anim.scanner_anim);

                animatedView.startAnimation(anim);
                // Sound counts as on when the preference was never set. The player made in
                // onCreate is reused; the else branch builds one with the same looping and volume
                // if it is missing.
                if (prefs.getBoolean("Sound", true)){
                    if (player!=null)
                        player.start();
                    else{
                        player = MediaPlayer.create(context,
                                R.raw.scanner_long);
                        player.setLooping(true);
                        // Left channel at 0.01 and right at 0.2, on MediaPlayer's 0 to 1 scale.
                        player.setVolume(0.01f, 0.2f);
                        player.start();
                    }


                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        protected void onScanFinished(String res) {
            // Calls AsyncTask's own onPostExecute directly, because this method is the body of
            // that override.
            super.onPostExecute(res);
            try {
                animatedView.clearAnimation();
                // Released also when Sound is off and the player never started.
                if (player!=null){
                    player.stop();
                    player.release();

                }

                // A scan recorded under the time preference within the last ten minutes skips the
                // result list and goes to JustClean; otherwise the collected apps go to
                // SecondScreen.
                if (!isRecentlyScanned()) {
                    appCount = apps.size();
                    Intent itemIntent =
                            new Intent(Scanner.this, SecondScreen.class);


                    // The clone is a separate ArrayList from the task's own, but both hold the
                    // same AppInfo objects.
                    scannedApps = (ArrayList<AppInfo>)
                            apps.clone();

                    startActivity(itemIntent);
                    // Finishing removes the scanner from the back stack, so back from the next
                    // screen does not return to a completed scan.
                    finish();
                    overridePendingTransition(R.anim.right_move1,
                            R.anim.right_move);

                } else {


                    Intent itemIntent =
                            new Intent(Scanner.this, JustClean.class);

                    startActivity(itemIntent);
                    finish();
                    overridePendingTransition(R.anim.right_move1,
                            R.anim.right_move);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public void collectServices(
                List<ActivityManager.RunningServiceInfo> infos) {

            final PackageManager manager = context.getPackageManager();

            if (infos != null) {
                for (int i = 0; i < infos.size(); i++) {
                    ActivityManager.RunningServiceInfo info =
                            infos.get(i);

                    // Each service gets a fresh AppInfo whose index is its pid. It starts
                    // selected, so SecondScreen stops it unless the user unticks it.
                    currentApp = new AppInfo();
                    currentApp.setDescription(info.process);
                    currentApp.index = info.pid;
                    currentApp.setSelected(true);


                    CharSequence title = null;

                    try {
                        // The process name is looked up as a package name. When that fails, title
                        // stays null, and the entry is dropped further down.
                        title = manager.getApplicationLabel(
                                manager.getApplicationInfo(
                                        infos.get(i).process, PackageManager.GET_META_DATA));
                    } catch (final PackageManager.NameNotFoundException ignored) {
                        ignored.printStackTrace();
                    }

                    // Appending an empty string turns a null title into the text null, which the
                    // UI runnable checks for before showing it.
                    currentApp.setTitle(title + "");

                    try {
                        runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {

                                        if (titleView != null && currentApp != null && currentApp.getTitle() != null
                                                && !currentApp.getTitle().equalsIgnoreCase("null")) {
                                            titleView.setText(currentApp.getTitle() + "");

                                        }
                                    }
                                });


                        // The 60 ms pause per service paces the scan so each label is visible; 50
                        // services take at least 3,000 ms.
                        Thread.sleep(60);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    try {
                        // Fetched even for entries that the check below then skips.
                        currentApp.icon = manager.getApplicationIcon(
                                manager.getApplicationInfo(
                                        infos.get(i).process, PackageManager.GET_META_DATA));
                    } catch (final PackageManager.NameNotFoundException ignored) {
                        ignored.printStackTrace();
                    }

                    // Skip this app itself and apps without a label
                    if (info.process.equalsIgnoreCase("com.example.ram.cooler.phone.heat.cooling") || title == null) {
                        continue;
                    } else {
                        apps.add(currentApp);
                    }
                }
                // Runs after the loop, so the pid array is built from the final apps list.
                totalMemory = calculateTotalMemory();
            }
        }


        public boolean isRecentlyScanned() {

            boolean isScanned = false;

            long now = System.currentTimeMillis();

            if (prefs != null) {
               // A missing time key reads as 0, so elapsed spans the whole epoch and the scan
               // counts as not recent. Example: stored 1,000,000 and now 1,300,000 gives 300,000
               // ms, under 600,000, so the result is true.
               long elapsed = now - prefs.getLong("time", 0L);

                // Scanned within the last ten minutes
                if (elapsed < 600000L) {
                    isScanned = true;
                }
            }

            return isScanned;
        }


        public int calculateTotalMemory() {
            int memory = 0;

            try {

                activityManager =
                        (ActivityManager) context.
                                getSystemService(
                                        Context.ACTIVITY_SERVICE);

                // pids follows the order of apps, so memoryInfos[i] belongs to apps.get(i).
                int pids[] = new int[apps.size()];

                for (int i = 0; i < apps.size(); i++) {
                    pids[i] = apps.get(i).index;
                }

                // One MemoryInfo comes back per pid. With three apps at 10,000, 20,000 and 5,000
                // kB PSS, memory ends at 35,000 and each app's size is set to its own value. A
                // Throwable at any step is swallowed, and the sum reached so far is returned.
                Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(pids);

                for (int i = 0; i < memoryInfos.length; i++) {
                    memory = memory + memoryInfos[i].getTotalPss();

                    apps.get(i).setSize(memoryInfos[i].getTotalPss());
                }
            } catch (Throwable e) {
            }

            return memory;
        }
    }

    @Override
    public void onBackPressed() {
        // The base call finishes the activity; the task cancel and the player release then follow
        // in the same call.
        super.onBackPressed();
        try {
                // The scan stops here, so it opens no screen from this finished one.
                scanAsyncTask.cancel(true);


                if (player != null) {
                    player.stop();
                    player.release();

                }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait lock and the no-title feature come before setContentView, because
        // requestWindowFeature must precede it.
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.scanner);



        try {
            scanImage = (ImageView) findViewById(R.id.scan);
            titleView = (TextView) findViewById(R.id.app_title);
            player = MediaPlayer.create(Scanner.this,
                    R.raw.scanner_long);
            player.setLooping(true);
            player.setVolume(0.01f, 0.2f);
            // The task animates scanImage, while its posted runnable reaches titleView through the
            // outer activity.
            scanAsyncTask =
                    new ScanTask(Scanner.this, scanImage);
            scanAsyncTask.execute(new Void[0]);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsApplication.getInstance().trackScreenView("Scanner Screen of Sample Apps");
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
