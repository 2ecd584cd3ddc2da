/*
 * Passes each frame's animated value to the behavior's shape drawable as its interpolation, and
 * skips the frame while that drawable is null.
 */
package ui.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.shape.MaterialShapeDrawable;

public class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;
    public BottomSheetAnimationListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs an animator that produces Float values; any other value type throws
        // ClassCastException.
        float val = (float) valueAnimator.getAnimatedValue();
        MaterialShapeDrawable sc = behavior.materialShapeDrawable;
        if(sc!=null){
            sc.setInterpolation(val);
        }

    }

}
