/*
 * Shows the cooling animation, a set of four view animations on the scan image. When the set
 * starts, the fan sound plays if the Sound setting is on, white confetti falls, and the current
 * time is stored under "time". When it ends, a ripple starts and the image flips, swaps to a new
 * picture and flips back. Then the sound stops, ForthScreen opens with the totalApps count, an
 * interstitial shows if loaded, and this screen finishes.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class WaterDropAnimation extends android.support.v7.app.AppCompatActivity {

    ImageView scanImage;
    MediaPlayer mediaPlayer;
    ViewGroup mainLayout;
    public RippleBackground rippleBackground;
    InterstitialAd interstitialAd;
    /**
     * 5 is only a starting value, since onCreate always overwrites it from the launching intent.
     */
    int totalApps = 5;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Releases the player when leaving mid-animation, also when its clip has already ended.
        // Nulling it makes the later end callback skip the player.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setContentView(R.layout.water);

        // The launching intent must carry extras, or getExtras returns null and this line throws;
        // with extras but no "totalApps" key, getInt gives 0.
        totalApps = getIntent().getExtras().getInt("totalApps");

        scanImage = (ImageView) findViewById(R.id.scan);
        mainLayout = (ViewGroup) findViewById(R.id.main_layout);
        interstitialAd = new InterstitialAd(WaterDropAnimation.this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        // Requested now, so it has the whole animation to load before it is shown at the end.
        interstitialAd.loadAd(interstitialRequest);

        // false: each loaded animation keeps its own interpolator instead of sharing the set's.
        AnimationSet set = new AnimationSet(false);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_fan);
        set.addAnimation(animation);
        animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        set.addAnimation(animation);
        animation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        set.addAnimation(animation);
        animation = AnimationUtils.loadAnimation(this, R.anim.bottom_to_top);
        set.addAnimation(animation);
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(WaterDropAnimation.this);
                // Uses the same key and default (true) as the Sound row in SettingAdapter.
                boolean soundState = prefs.getBoolean("Sound", true);
                if (soundState) {
                    mediaPlayer = MediaPlayer.create(WaterDropAnimation.this, R.raw.fan_sound_long);
                    mediaPlayer.start();
                }
                try {
                    int confettiColor = Color.parseColor("#ffffff");
                    // Runs at animation start, when mainLayout has been laid out, so the confetti
                    // line gets the real width. The catch means a failure here skips storing the
                    // time but not the animation.
                    AnimationHelper.startParticleEffect(WaterDropAnimation.this, new int[]{confettiColor}, mainLayout);
                    // "time" holds the wall-clock milliseconds of the last cooling run.
                    prefs.edit().putLong("time", System.currentTimeMillis()).commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // rippleBackground is looked up at the end of onCreate, which finishes before the
                // set can end, so it is set by now.
                rippleBackground.startRipple();
                ObjectAnimator flipAnimator = AnimationHelper.createFlipAnimator(WaterDropAnimation.this, scanImage);
                flipAnimator.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        // The picture is swapped between the two flips, so the reverse flip
                        // reveals the new one.
                        scanImage.setImageDrawable(getResources().getDrawable(R.drawable.ok_reverse));
                        ObjectAnimator reverseFlip = AnimationHelper.createFlipReverseAnimator(WaterDropAnimation.this,
                                scanImage);
                        reverseFlip.addListener(new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                                // The player is null when sound is off, or after a back press has
                                // released it. A clip that has already ended is released too.
                                if (mediaPlayer != null) {
                                    mediaPlayer.stop();
                                    mediaPlayer.release();
                                }
                                // After a back press the screen is finishing: it opens nothing.
                                if (isFinishing()) {
                                    return;
                                }
                                Intent myShortcutIntent = new Intent(WaterDropAnimation.this, ForthScreen.class);
                                // Passes the count on to the next screen unchanged.
                                myShortcutIntent.putExtra("totalApps", totalApps);
                                startActivity(myShortcutIntent);

                                // Shown only if loading finished during the animations; otherwise
                                // the next screen opens without it.
                                if (interstitialAd != null && interstitialAd.isLoaded()) {

                                    interstitialAd.show();

                                }

                                finish();
                                // Called right after finish, so these two animations replace the
                                // default transition.
                                overridePendingTransition(R.anim.right_move1, R.anim.right_move);

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }
                        });
                        reverseFlip.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }
                });
                flipAnimator.start();

            }
        });
        // setAnimation attaches the set without starting it at once; with no start time set, it
        // begins when the view is first drawn.
        scanImage.setAnimation(set);
        rippleBackground = (RippleBackground) findViewById(R.id.water);
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

}
