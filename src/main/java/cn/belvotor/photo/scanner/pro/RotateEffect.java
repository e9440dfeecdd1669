/*
 * Configures a rotation from startAngle to endAngle about a pivot given as fractions of the view
 * size, and builds it either as a property Animator or as a view Animation. Both constructors run
 * resetDefaults, giving 0 to 0 degrees about the centre, and the angle setters return this for
 * chaining.
 */
package cn.belvotor.photo.scanner.pro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class RotateEffect extends AnimationConfig<RotateEffect> {
    public float startAngle;
    public float endAngle;

    public RotateEffect() {
        this(false, false);
    }

    public RotateEffect(boolean firstFlag, boolean secondFlag) {
        super(firstFlag, secondFlag);
        resetDefaults();
    }

    public RotateEffect setEndAngle(float angle) {
        this.endAngle = angle;
        return this;
    }

    public RotateEffect setStartAngle(float angle) {
        this.startAngle = angle;
        return this;
    }

    @Override
    public void resetDefaults() {
        this.endAngle = 0.0f;
        this.startAngle = 0.0f;
        setPivot(0.5f, 0.5f);
    }

    @Override
    public Animator createAnimator(boolean flag) {
        // Built with a null target, so the pivot is set in the start listener from whatever target
        // is attached by then.
        Animator rotation = ObjectAnimator.ofFloat(null, View.ROTATION, this.startAngle, this.endAngle);
        rotation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                Object target = ((ObjectAnimator) animator).getTarget();
                if (target instanceof View) {
                    View view = (View) target;
                    // Pivot values are fractions of the view size
                    view.setPivotX(((float) view.getWidth()) * RotateEffect.this.pivotX);
                    view.setPivotY(((float) view.getHeight()) * RotateEffect.this.pivotY);
                }
            }
        });
        configureAnimator(rotation);
        return rotation;
    }

    @Override
    public Animation createAnimation(boolean flag) {
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the same fractions scale to the view size
        // here as well.
        RotateAnimation rotateAnimation = new RotateAnimation(this.startAngle, this.endAngle, 1, this.pivotX, 1, this.pivotY);
        configureAnimation(rotateAnimation);
        return rotateAnimation;
    }
}
