// Stand-in for Material's BottomSheetBehavior, for its private shape drawable, which no public member gives out.
package ui.sheet;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Unlike Material's, no CoordinatorLayout.Behavior superclass.
 */
public class BottomSheetBehavior {
    public MaterialShapeDrawable materialShapeDrawable;
}
