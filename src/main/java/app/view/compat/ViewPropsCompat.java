/*
 * Picks one view-property implementation for the running API level when the class loads, and
 * routes alpha and bounds calls through it. Alpha is also exposed as an animatable Property.
 */
package app.view.compat;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

public class ViewPropsCompat {

    public static final Property<View, Float> TRANSLATION_ALPHA;
    public static final ViewPropsImpl IMPL;

    static {
        int i = Build.VERSION.SDK_INT;
        // Checks run from the newest level down and the first match wins, so API 28 gets the Api23
        // implementation.
        if (i >= Build.VERSION_CODES.Q) {
            IMPL = new ViewPropsImplApi29();
        } else if (i >= Build.VERSION_CODES.M) {
            IMPL = new ViewPropsImplApi23();
        } else if (i >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            IMPL = new ViewPropsImplApi22();
        } else if (i >= Build.VERSION_CODES.LOLLIPOP) {
            IMPL = new ViewPropsImplApi21();
        } else {
            IMPL = new ViewPropsImplBase();
        }
        // Reads go through getAlpha and writes through IMPL.setAlpha, both using the
        // implementation chosen above. A null value fails on unboxing.
        TRANSLATION_ALPHA = new Property<View, Float>(Float.class, "translationAlpha") {

            public Float get(View view) {
                return ViewPropsCompat.getAlpha(view);
            }

            public void set(View view, Float value) {
                ViewPropsCompat.IMPL.setAlpha(view, value.floatValue());
            }
        };
        new Property<View, Rect>(Rect.class, "clipBounds") {

            public Rect get(View view) {
                return view.getClipBounds();
            }

            public void set(View view, Rect rect) {
                view.setClipBounds(rect);
            }
        };
    }

    public static float getAlpha(View view) {
        return IMPL.getAlpha(view);
    }

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        IMPL.setLeftTopRightBottom(view, left, top, right, bottom);
    }
}
