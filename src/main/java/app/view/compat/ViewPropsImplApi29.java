/*
 * Overrides only the frame setter; alpha is still read and set by ViewPropsImpl.
 */
package app.view.compat;

import android.view.View;

/**
 * From API 29 the view sets all four edges in one call.
 */
public class ViewPropsImplApi29 extends ViewPropsImpl {

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
