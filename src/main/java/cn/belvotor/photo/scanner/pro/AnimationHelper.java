/*
 * Builds view animations but never starts them, so callers must call start() or attach the
 * Animation to a view. The AnimatorSet methods move a view's translationY by 250 pixels, one of
 * them with a fade. The Animation methods give self-relative slides and alpha fades for
 * View.startAnimation.
 */
package cn.belvotor.photo.scanner.pro;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationHelper {
    /**
     * Returns null for a null view, so callers need a null check before start(). slideInWithFade
     * returns an empty set instead.
     */
    public static AnimatorSet slideIn(View view) {
        if (view != null) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", new float[]{250.0f, 0.0f}).setDuration(200L)
            );
            return animatorSet;
        }
        return null;
    }

    public static AnimatorSet slideOut(View view) {
        if (view != null) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0f, 250.0f}).setDuration(200L)
            );
            return animatorSet;
        }
        return null;
    }

    public static AnimatorSet slideInWithFade(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (view != null) {
            // The fade runs 375 ms against the slide's 400 ms, so it finishes first. It starts
            // from 40% opacity rather than fully hidden. A null view leaves the set empty, and
            // starting it ends at once without touching any view.
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", new float[]{250.0f, 0.0f}).setDuration(400L),
                ObjectAnimator.ofFloat(view, "alpha", new float[]{0.4f, 1.0f}).setDuration(375L)
            );
        }
        return animatorSet;
    }

    public static Animation createSlideX(float fromX, float toX) {
        // Type 1 is Animation.RELATIVE_TO_SELF, so fromX and toX are fractions of the view's own
        // width. For example, 1.0f to 0.0f slides the view in from one full width to the right.
        TranslateAnimation translateAnimation = new TranslateAnimation(1, fromX, 1, toX, 1, 0.0f, 1, 0.0f);
        translateAnimation.setDuration(200L);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        return translateAnimation;
    }

    public static Animation createSlideY(float fromY, float toY) {
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, fromY, 1, toY);
        translateAnimation.setDuration(200L);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        return translateAnimation;
    }

    public static Animation createFade(boolean fadeIn) {
        // fadeIn true animates alpha from 0 to 1 and false from 1 to 0, over 360 ms. The
        // accelerate interpolator makes the change speed up toward the end.
        AlphaAnimation alphaAnimation = new AlphaAnimation(fadeIn ? 0.0f : 1.0f, fadeIn ? 1.0f : 0.0f);
        alphaAnimation.setDuration(360L);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        return alphaAnimation;
    }
}
