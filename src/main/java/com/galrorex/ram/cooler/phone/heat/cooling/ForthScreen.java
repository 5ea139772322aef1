/*
 * Results screen that shows the "totalApps" count passed by its caller and reveals four tappable
 * panels one after another through chained slide-in animations. onCreate hides the panels, then
 * starts the action bar animation; each animation's end listener shows the next panel and starts
 * that panel's own animation. Tapping one of the three tip panels opens Help with a topic number.
 * A tap on the ads panel opens a store page picked by that panel's tag. Back returns to JustClean
 * and finishes this screen.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ForthScreen extends android.support.v7.app.AppCompatActivity implements View.OnClickListener
{
	InterstitialAd interstitialAd;
	RelativeLayout adContainer;


	/**
	 * Shows no ad on the way out; it only starts JustClean and finishes.
	 */
	@Override
	public void onBackPressed()
	{
		if (interstitialAd!=null && interstitialAd.isLoaded()) {
		}

		// Back always leads to JustClean, and this screen is finished so it leaves the back
		// stack.
		startActivity(new Intent(this, JustClean.class));
		finish();
		// Must follow finish() so the slide transition replaces the default one for this exit.
		overridePendingTransition(R.anim.right_move1, R.anim.right_move);
	}


	@Override
	public void onClick(View v)
	{
			// Each tip panel sends Help a topic number: cooler 1, overheating 2, fire 3, which
			// Help's switch maps back to its title, text and icon.
			switch(v.getId()) {
				case R.id.containerCooler:
					Intent intent = new Intent(ForthScreen.this,Help.class);
					intent.putExtra("value",1);
					startActivity(intent);
					break;
				case R.id.containerfire:
					intent = new Intent(ForthScreen.this,Help.class);
					intent.putExtra("value",3);
					startActivity(intent);
					break;
				case R.id.containerOverheating:
					intent = new Intent(ForthScreen.this,Help.class);
					intent.putExtra("value",2);
					startActivity(intent);
					break;
				case R.id.containerAds:
					// The tag must hold an Integer. Tags 1 to 6 each pick a store listing, and any
					// other value opens the same listing as tag 4.
					int tag=(int)((RelativeLayout)v).getTag();
					switch(tag){
						case 1:
							startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id=com.samplestudio.fast.charging.booster")));
							break;
						case 2:
							startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id=com.samplestudio.power.saver.smart.battery.doctor")));
							break;
						case 3:
							startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id=com.demoworks.memory.cleaner.speed.master.junk.remover")));
							break;
						case 4:
							startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id=com.demoworks.wifi.hotspot.portable.internet.sharing")));
							break;
						case 5:
								startActivity(new Intent(Intent.ACTION_VIEW,
										Uri.parse("https://play.google.com/store/apps/details?id=com.demoworks.flashlight.torch.led.illuminator")));
							break;
						case 6:
							startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id=com.testlabs.portable.wifi.hotspot.tethering")));
							break;
						default:
							startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id=com.demoworks.wifi.hotspot.portable.internet.sharing")));
							break;
					}

					break;
				default:
					break;
			}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.forth_screen);
		// Bundle.getInt returns 0 when the key is absent, so a missing count shows as 0.
		int totalApps=getIntent().getExtras().getInt("totalApps");
		Resources res = getResources();


		getSupportActionBar().setBackgroundDrawable(res.getDrawable(R.color.actionbarColor));
		getSupportActionBar().setElevation(0.0F);

		// Loaded here for the current screen's lifetime; the back handler only checks whether it
		// has loaded.
		interstitialAd=new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
		interstitialAd.loadAd(new AdRequest.Builder().build());

		final AdView adView = (AdView)this.findViewById(R.id.NativeAds);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// The banner only becomes visible once a banner ad arrives.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adView.setVisibility(View.VISIBLE);
			}
		});
		RelativeLayout actionBarFrame=(RelativeLayout)findViewById(R.id.actionBar);
		adContainer=(RelativeLayout)findViewById(R.id.containerAds);
		final RelativeLayout coolerContainer= (RelativeLayout) findViewById(R.id.containerCooler);
		final RelativeLayout fireContainer= (RelativeLayout) findViewById(R.id.containerfire);
		final RelativeLayout overheatingContainer=(RelativeLayout)findViewById(R.id.containerOverheating);

		coolerContainer.setOnClickListener(this);
		fireContainer.setOnClickListener(this);
		overheatingContainer.setOnClickListener(this);
		// Panels start hidden so each appears only when its turn in the animation chain comes.
		adContainer.setVisibility(View.GONE);
		coolerContainer.setVisibility(View.GONE);
		fireContainer.setVisibility(View.GONE);
		overheatingContainer.setVisibility(View.GONE);


		TextView killApps= (TextView) findViewById(R.id.killApps);
		// The count comes first, then the resource text: with 5 apps the label starts with "5".
		killApps.setText(totalApps+getString(R.string.lockandLeave));

		// Containers slide in one after another: ads, overheating, cooler, fire
		final Animation rightMove1 = AnimationUtils.loadAnimation(this, R.anim.right_move1);
		rightMove1.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				adContainer.setVisibility(View.VISIBLE);
				// A fresh Animation is loaded at each step because each instance carries its own
				// listener; reusing one would replace the listener that starts the next step.
				final Animation rightMove1 = AnimationUtils.loadAnimation(ForthScreen.this, R.anim.right_move1);
				rightMove1.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {

						overheatingContainer.setVisibility(View.VISIBLE);
						final Animation rightMove1 = AnimationUtils.loadAnimation(ForthScreen.this, R.anim.right_move1);
						rightMove1.setAnimationListener(new Animation.AnimationListener() {

							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								coolerContainer.setVisibility(View.VISIBLE);
								final Animation rightMove1 = AnimationUtils.loadAnimation(ForthScreen.this, R.anim.right_move1);
								rightMove1.setAnimationListener(new Animation.AnimationListener() {

									@Override
									public void onAnimationStart(Animation animation) {
									}

									@Override
									public void onAnimationRepeat(Animation animation) {
									}

									@Override
									public void onAnimationEnd(Animation animation) {

										fireContainer.setVisibility(View.VISIBLE);
										final Animation rightMove1 = AnimationUtils.loadAnimation(ForthScreen.this, R.anim.right_move1);
										// The last step has no listener, which ends the chain.
										fireContainer.startAnimation(rightMove1);
									}
								});
								coolerContainer.startAnimation(rightMove1);
							}
						});
						overheatingContainer.startAnimation(rightMove1);
					}
				});
				adContainer.startAnimation(rightMove1);
			}
		});
		// Starting this animation starts the whole chain; its end listener reveals the ads panel.
		actionBarFrame.startAnimation(rightMove1);

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		AnalyticsApplication.getInstance().trackScreenView("Forth Screen of SampleApps");
	}

}
