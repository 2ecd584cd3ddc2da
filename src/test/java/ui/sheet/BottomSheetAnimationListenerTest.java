/*
 * Checks that the listener copies a ValueAnimator's animated value into the behavior's
 * MaterialShapeDrawable as its interpolation.
 */
package ui.sheet;

import static org.junit.Assert.assertEquals;

import android.animation.ValueAnimator;

import com.google.android.material.shape.MaterialShapeDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetAnimationListenerTest {

    @Test
    public void animatedValueBecomesTheShapeInterpolation() {
        BottomSheetBehavior behavior = new BottomSheetBehavior();
        behavior.materialShapeDrawable = new MaterialShapeDrawable();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // A null interpolator makes ValueAnimator linear, so the animated value equals the
        // fraction.
        animator.setInterpolator(null);
        animator.addUpdateListener(new BottomSheetAnimationListener(behavior));
        // Setting the fraction calls the update listeners right away, so 0.25 reaches the drawable
        // without the animation being started.
        animator.setCurrentFraction(0.25f);
        assertEquals(0.25f, behavior.materialShapeDrawable.getInterpolation(), 0f);
    }
}
