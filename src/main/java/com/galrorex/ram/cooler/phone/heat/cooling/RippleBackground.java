package com.galrorex.ram.cooler.phone.heat.cooling;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Layout that animates a set of concentric circles pulsing out from its center. init reads the
 * ripple attributes, adds count hidden circle views at the center and builds three endless
 * animators for each: scale X, scale Y from 1 to scale, and alpha from 1 to 0. Each circle's
 * animators start delay after the previous circle's, and all of them play together in one
 * AnimatorSet. startRipple shows the circles and starts the set once; detaching from the window
 * cancels it and clears the flag so it can start again.
 */
public class RippleBackground extends RelativeLayout {
    private int rippleColor;       //Ripple color set by user 
    private float strokeWidth;     // Stroke width of ripple peak circular rings
    private float radius;          // Radius of peak ripple circle
    private int duration;          // duration of wave propagation
    private int count;             // number of waves in the rippleeffect
    private int delay;             // start delay between consecutive waves
    /**
     * 0 draws filled circles; any other value draws rings of strokeWidth.
     */
    private int style; 
    private Paint paint;
    /**
     * Guards startRipple so a second call does not restart the set.
     */
    private boolean animating=false;
    private ArrayList<Animator> animators;
    private RelativeLayout.LayoutParams rippleParams;
    private AnimatorSet animatorSet;
    private ArrayList<RippleCircle> rippleCircleViews = new ArrayList<>();
    /**
     * Factor each circle grows to before it restarts; 6 by default.
     */
    private float scale;
    
    public RippleBackground(Context context) {
        super(context);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Skipped in the layout editor. Outside it, attributes are required, so views created with
     * only a Context get no circles or animators.
     */
    private void init(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        if (attrs == null) {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleBackground);
        rippleColor = typedArray.getColor(R.styleable.RippleBackground_rb_color, getResources().getColor(R.color.rippelColor));
        strokeWidth = typedArray.getDimension(R.styleable.RippleBackground_rb_strokeWidth, getResources().getDimension(R.dimen.rippleStrokeWidth));
        radius = typedArray.getDimension(R.styleable.RippleBackground_rb_radius, getResources().getDimension(R.dimen.rippleRadius));
        duration = typedArray.getInt(R.styleable.RippleBackground_rb_duration, 3000);
        count = typedArray.getInt(R.styleable.RippleBackground_rb_rippleAmount, 6);
        scale = typedArray.getFloat(R.styleable.RippleBackground_rb_scale, 6f);
        style = typedArray.getInt(R.styleable.RippleBackground_rb_type, 0);
        typedArray.recycle();
        // Spreads the waves evenly over one duration. With the defaults, 3000 / 6 = 500 ms, so
        // circle i starts at i * 500 ms. count must not be 0.
        delay = duration / count;
        paint = new Paint();
        paint.setAntiAlias(true);
        if (style == 0) {
            // Filled circles have no stroke, so the stroke width is zeroed and adds nothing to the
            // size below.
            strokeWidth = 0;
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setColor(rippleColor);
        //Set the layout for ripple view defaults to center of the window(or layout)
        rippleParams = new LayoutParams((int) (2 * (radius + strokeWidth)), (int) (2 * (radius + strokeWidth)));
        rippleParams.addRule(CENTER_IN_PARENT, TRUE);

        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());


        animators = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            RippleCircle rippleCircle = new RippleCircle(getContext());
            addView(rippleCircle, rippleParams);
            rippleCircleViews.add(rippleCircle);

            // The "ScaleX", "ScaleY" and "Alpha" properties map to the View setters setScaleX,
            // setScaleY and setAlpha.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleCircle, "ScaleX", 1.0f, scale);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleXAnimator.setStartDelay(i * delay);
            scaleXAnimator.setDuration(duration);
            animators.add(scaleXAnimator);

            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleCircle, "ScaleY", 1.0f, scale);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setStartDelay(i * delay);
            scaleYAnimator.setDuration(duration);
            animators.add(scaleYAnimator);

            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleCircle, "Alpha", 1.0f, 0f);
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setStartDelay(i * delay);
            alphaAnimator.setDuration(duration);
            animators.add(alphaAnimator);
        }
        animatorSet.playTogether(animators);
    }

    public void startRipple() {
        if (!isAnimating()) {
            for (RippleCircle rippleCircle : rippleCircleViews) {
                // Circles are created invisible, so nothing shows until the ripple starts.
                rippleCircle.setVisibility(View.VISIBLE);
            }
            animatorSet.start();
            animating = true;
        }
    }
    
    public boolean isAnimating() {
        return animating;
    }

    // The endless animators hold this view; they stop when it leaves its window.
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorSet != null) {
            animatorSet.cancel();
            animating = false;
        }
    }

    
    /*
     * Ripple circular view  
     */
    private class RippleCircle extends View {
        public RippleCircle(Context context) {
            super(context);
            setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int width = getWidth();
            int height = getHeight();
            // Half the shorter side, minus the stroke, keeps a ring inside the view. For a 132 px
            // view the center is at 66 and the circle radius is 64.
            int radius = Math.min(width, height) / 2;
            canvas.drawCircle(radius, radius, radius - strokeWidth, paint);
        }
    }
}
