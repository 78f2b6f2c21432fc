/*
 * Builds slide-in and slide-out animations for a bottom panel, both measured relative to the
 * animated view's own height.
 */
package com.tellalin.steel.utlis;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 发布面板从底部滑入/滑出
 */
public class AnimationUtils {

    public static Animation inFromBottomAnimation(Context context) {
        // Y goes from 1f, one full view height below the view's place, to 0f, its laid-out
        // position; X stays fixed.
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
    }

    /**
     * This is the mirror of the slide-in: Y goes from 0f to 1f, so the view ends one height below
     * its laid-out position.
     */
    public static Animation outToBottomAnimation(Context context) {
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
    }
}
