/*
 * Robolectric test that ViewPropsCompat sets a view's bounds and alpha.
 */
package app.view.compat;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewPropsCompatTest {

    @Test
    public void setsBoundsAndAlphaOnTheView() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Left 1, top 2, right 11 and bottom 32 give a width of 11 - 1 = 10 and a height of 32 - 2
        // = 30.
        ViewPropsCompat.setLeftTopRightBottom(view, 1, 2, 11, 32);
        assertEquals(10, view.getWidth());
        assertEquals(30, view.getHeight());
        ViewPropsCompat.TRANSLATION_ALPHA.set(view, 0.5f);
        // A delta of 0 works because 0.5 is exact in float.
        assertEquals(0.5f, view.getAlpha(), 0f);
    }
}
