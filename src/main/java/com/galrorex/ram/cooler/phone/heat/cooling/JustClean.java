/*
 * Plays a short cleaning animation on a fan icon, then offers a way back or out. onStart resets
 * the fan image and starts a flip view animation; this activity is that animation's listener, so
 * its end runs a flip ObjectAnimator, swaps in the ok_reverse image and runs a reverse flip. Both
 * the system back key and the back button return to MainActivity with CLEAR_TOP, show the
 * interstitial if it has loaded, and finish; the exit button only finishes.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class JustClean extends android.support.v7.app.AppCompatActivity implements Animation.AnimationListener {
    int count = 0;
    Animation flipAnimation;
    ImageView fanView;
    TextView startText;
    InterstitialAd interstitialAd;

    
    /**
     * Runs when flipAnimation ends, since onCreate registers this activity as its listener.
     */
    public void onAnimationEnd(Animation animation) {
        ObjectAnimator flipAnimator = AnimationHelper.createFlipAnimator(this, this.fanView);
        flipAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                // The image swap happens between the two flips, so the icon changes while it is
                // turned away.
                JustClean.this.fanView.setImageDrawable(JustClean.this.getResources().getDrawable(R.drawable.ok_reverse));
                ObjectAnimator flipAnimator1 = AnimationHelper.createFlipReverseAnimator(JustClean.this, JustClean.this.fanView);
                flipAnimator1.addListener(new Animator.AnimatorListener() {
                    public void onAnimationCancel(Animator animator) {
                    }

                    public void onAnimationEnd(Animator animator) {
                    }

                    public void onAnimationRepeat(Animator animator) {
                    }

                    public void onAnimationStart(Animator animator) {
                    }
                });
                flipAnimator1.start();
            }

            public void onAnimationRepeat(Animator animator) {
            }

            public void onAnimationStart(Animator animator) {
            }
        });
        flipAnimator.start();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes the activities above an existing MainActivity instead of stacking a
        // new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // MainActivity is started before the ad is shown and this screen finishes.
        startActivity(intent);
        // show() is only called when isLoaded() returns true.
        if(interstitialAd != null && interstitialAd.isLoaded())
            interstitialAd.show();
        finish();
        overridePendingTransition(R.anim.right_move1, R.anim.right_move);
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Requesting a window feature is only allowed before content is set, so this must stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.just_clean);
        this.fanView = (ImageView) findViewById(R.id.fan);
        this.startText = (TextView) findViewById(R.id.start1);
        final AdView adView = (AdView) findViewById(R.id.NativeAdsSmall);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
        // Loaded once here; onStart replays the same instance each time the screen becomes
        // visible.
        this.flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
        this.flipAnimation.setAnimationListener(this);
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                JustClean.this.finish();
            }
        });
        // Repeats the onBackPressed steps for the on-screen button.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(JustClean.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                JustClean.this.startActivity(intent);
                if(JustClean.this.interstitialAd != null && JustClean.this.interstitialAd.isLoaded())
                    JustClean.this.interstitialAd.show();
                JustClean.this.finish();
                JustClean.this.overridePendingTransition(R.anim.right_move1, R.anim.right_move);
            }
        });
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
        AnalyticsApplication.getInstance().trackScreenView("Third Screen of Sample Apps");
    }

    protected void onStart() {
        super.onStart();
        try {
            // Clearing first and setting the fan again makes each return to the screen start from
            // the fan image, even after an earlier run left ok_reverse showing.
            this.fanView.setImageDrawable(null);
            this.fanView.setImageDrawable(getResources().getDrawable(R.drawable.fan));
            this.fanView.startAnimation(this.flipAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
