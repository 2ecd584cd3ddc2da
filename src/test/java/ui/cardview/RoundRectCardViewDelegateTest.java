/*
 * Builds a real CardView and host, initialises the round-rect delegate, and checks the background,
 * minimum size and padding it sets, including after a radius change.
 */
package ui.cardview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundRectCardViewDelegateTest {

    @Test
    public void initializeSizesAndPadsTheCard() {
        Context context = RuntimeEnvironment.getApplication();
        CardView card = new CardView(context);
        CardView.Host host = new CardView.Host(card);
        RoundRectCardViewDelegate delegate = new RoundRectCardViewDelegate();
        delegate.initialize(host, context, ColorStateList.valueOf(Color.RED), 8, 2, 4);
        assertSame(host.cardBackground, card.getBackground());
        // inset 1 (1dp): width max(4, 8+1+2)*2 + (4+1)*2, height max(4, 8+1+3)*2 + (6+1)*2
        assertEquals(32, card.getMinimumWidth());
        assertEquals(38, card.getMinimumHeight());
        assertEquals(7, card.getPaddingTop());
        // 10.4 reads back as 10. With radius 10 the width becomes max(4, 10+1+2)*2 + (4+1)*2 = 26
        // + 10 = 36.
        delegate.setRadius(host, 10.4f);
        assertEquals(10f, delegate.getRadius(host), 0f);
        assertEquals(36, card.getMinimumWidth());
    }
}
