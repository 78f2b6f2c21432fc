/*
 * Plays a single attention animation on a view by running scale and rotation keyframe tracks
 * together on one ObjectAnimator. Both scale axes dip to scaleSmall, swell to scaleLarge and hold
 * there, while the rotation swings back and forth in the middle of the timeline.
 */
package com.tellalin.steel.utlis;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * 提示性的缩放 + 左右摇摆动画，播放一次
 */
public class TextAnimation {

    public static void startShakeByProperty(View view, float scaleSmall, float scaleLarge, float shakeDegrees, long duration) {
        // Scale X and Y share the same keyframes so the view stays in proportion: 1 at the start,
        // scaleSmall at 25%, scaleLarge from 50% to 75%, then back to 1 at the end.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.25f, scaleSmall),
                Keyframe.ofFloat(0.5f, scaleLarge), Keyframe.ofFloat(0.75f, scaleLarge), Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.25f, scaleSmall),
                Keyframe.ofFloat(0.5f, scaleLarge), Keyframe.ofFloat(0.75f, scaleLarge), Keyframe.ofFloat(1f, 1f));
        // The rotation stays at 0 until the 0.4 fraction, alternates between -shakeDegrees and
        // +shakeDegrees every 0.1, then eases back to 0 by the end.
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(0.4f, -shakeDegrees), Keyframe.ofFloat(0.5f, shakeDegrees),
                Keyframe.ofFloat(0.6f, -shakeDegrees), Keyframe.ofFloat(0.7f, shakeDegrees), Keyframe.ofFloat(1f, 0f));
        ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotation).setDuration(duration).start();
    }
}
