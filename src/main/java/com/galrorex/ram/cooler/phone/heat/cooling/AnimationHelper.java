/*
 * Builds the screen effects: two card-flip animators loaded from animator resources with set
 * durations, and a confetti burst that falls from a line along the top of a host view. The burst's
 * particles fade near the end of their life through createInterpolator.
 */
package com.galrorex.ram.cooler.phone.heat.cooling;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.Utils;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AnimationHelper {

    /**
     * Prepares the flip animator
     *
     * @param context the context
     */
    public static ObjectAnimator createFlipAnimator(Context context, View target) {
        ObjectAnimator flip = (ObjectAnimator) AnimatorInflater.loadAnimator(context, R.animator.flipping);
        flip.setTarget(target);
        // The 700 ms forward flip and the 1500 ms reverse flip below override whatever duration
        // the animator resource sets.
        flip.setDuration(700);
        return flip;
    }

    /**
     * Prepares the flip reverse animator
     *
     * @param context the context
     */
    public static ObjectAnimator createFlipReverseAnimator(Context context, View target) {
        ObjectAnimator flip = (ObjectAnimator) AnimatorInflater.loadAnimator(context, R.animator.flipping_reverse);
        flip.setTarget(target);
        flip.setDuration(1500);
        return flip;
    }

    /**
     * Returns the interpolator used by the particle effect
     *
     * @return Interpolator
     */
    public static Interpolator createInterpolator() {
        Interpolator interpolator = new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                if (input <= 0.9f) {
                    // Worked values: input 0.5 gives 1 - (-0.4 * 10) = 5.0, and input 0.9 gives
                    // 1.0; past 0.9 the value drops to 0.01.
                    return 1.0f - (input - 0.9f) * 10f;
                }
                return 0.01f;
            }
        };
        return interpolator;
    }

    /**
     * Starts the particles effect
     *
     * @param context         Context
     * @param colors          Colors
     * @param emitterViewHost Emitter view
     */
    public static void startParticleEffect(Context context, int colors[], ViewGroup emitterViewHost) {
        // One particle bitmap per color
        final List<Bitmap> particleBitmaps = new ArrayList<>();
        for (int color : colors) {
            // The bitmaps come from the confetti library's Utils, not this package's, with size
            // 10. colors must hold at least one entry, since random.nextInt in the generator needs
            // a positive bound.
            particleBitmaps.add(Utils.createCircleBitmap(color, 10));
        }

        // The emission line spans the host's current width at y = 10, so the host must already be
        // laid out; with width 0 every particle starts at x = 0. At 25 per second for 6000 ms,
        // about 150 particles are emitted, none at the start.
        ConfettiSource emitterConfig = new ConfettiSource(0, 10, emitterViewHost.getWidth(), 10);

        // Configure the emitter and start it
        new ConfettiManager(context, new ConfettoGenerator() {

            @Override
            public Confetto generateConfetto(Random random) {
                Bitmap bitmap = particleBitmaps.get(random.nextInt(particleBitmaps.size()));
                return new BitmapConfetto(bitmap);
            }
        }, emitterConfig, emitterViewHost)
                .setVelocityX(0.0F, 50.0F)
                .setVelocityY(200.0F, 50.0F)
                .setInitialRotation(180, 180)
                .setRotationalAcceleration(360.0F, 180.0F)
                .setTargetRotationalVelocity(360.0F)
                .setNumInitialCount(0)
                .setEmissionDuration(6000L)
                .setEmissionRate(25.0F)
                .enableFadeOut(AnimationHelper.createInterpolator())
                .animate();

    }
}
