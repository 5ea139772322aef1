package com.galrorex.ram.cooler.phone.heat.cooling;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root of list_item_layout. SecondScreen.onItemClick looks for the check_box among its children.
 */
public class RippleRelativeLayoutView extends RelativeLayout {

    public RippleRelativeLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
