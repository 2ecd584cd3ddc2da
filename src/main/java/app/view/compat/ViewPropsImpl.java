/*
 * Base of a family of per-API view helpers: each call forwards to the View, and a subclass
 * overrides only what its API level does differently.
 */
package app.view.compat;

import android.view.View;

/**
 * View properties set and read straight on the view; the subclasses adapt this to API levels.
 */
public class ViewPropsImpl {

    public void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public float getAlpha(View view) {
        return view.getAlpha();
    }

    /**
     * Sets the four edges through four separate calls; the API 29 subclass replaces them with a
     * single one.
     */
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }
}
