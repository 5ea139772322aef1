/*
 * Explains one of three heat topics, chosen by the int extra "value": 1 cooler, 2 overheating, 3
 * fire. The title, short text and icon are set together from that choice, while a banner ad loads
 * and the RippleBackground behind them starts rippling.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class Help extends android.support.v7.app.AppCompatActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.help1);
		Resources res = getResources();
		getSupportActionBar().setBackgroundDrawable(res.getDrawable(R.color.actionbarColor));
		getSupportActionBar().setElevation(0.0F);

		// A missing extra reads as 0, which falls to the default case.
		int value=getIntent().getExtras().getInt("value");

		TextView title= (TextView) findViewById(R.id.title);
		TextView shortDes= (TextView) findViewById(R.id.shortDescription);
		ImageView icon= (ImageView) findViewById(R.id.icon);
		RippleBackground rippleBackground=(RippleBackground)findViewById(R.id.help);

		AdView adView = (AdView)this.findViewById(R.id.NativeAds);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// The layout's RippleBackground must have been built from XML attributes, since only those
		// constructors set up its circles.
		rippleBackground.startRipple();


		switch (value){
			case 1:
				title.setText(getString(R.string.CoolerTitle));
				shortDes.setText(getString(R.string.CoolerDes));
				icon.setImageDrawable(getResources().getDrawable(R.drawable.cooling));
				break;
			case 2:
				title.setText(getString(R.string.OverheatTitle));
				shortDes.setText(getString(R.string.OverheatDes));
				icon.setImageDrawable(getResources().getDrawable(R.drawable.overheating));
				break;
			case 3:
				title.setText(getString(R.string.FireTitle));
				shortDes.setText(getString(R.string.FireDes));
				icon.setImageDrawable(getResources().getDrawable(R.drawable.burning));
				break;
			// Unknown numbers, including 0, show the overheating topic, the same as case 2.
			default:
				title.setText(getString(R.string.OverheatTitle));
				shortDes.setText(getString(R.string.OverheatDes));
				icon.setImageDrawable(getResources().getDrawable(R.drawable.overheating));
		}

	}

}
