package com.galrorex.ram.cooler.phone.heat.cooling;

import android.widget.TextView;

/**
 * The three texts of SecondScreen's temperature gauge.
 */
public class TemperatureViews {
    TextView valueText;
    TextView unitText;
    TextView labelText;
}
