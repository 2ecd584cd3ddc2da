// Stand-in for androidx.cardview's CardView internals: the user-set minimum sizes, the super.setMinimum* accessors
// and the CardView$1 host that CardViewImpl works through (none of them reachable outside androidx.cardview.widget).
package ui.cardview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    // the minimum width and height the user set
    public int mUserSetMinWidth;
    public int mUserSetMinHeight;
    public boolean preventCornerOverlap = true;

    public CardView(Context context) {
        super(context);
    }

    public static void superSetMinimumWidth(CardView cardView, int minWidth) {
        cardView.setMinimumWidth(minWidth);
    }

    public static void superSetMinimumHeight(CardView cardView, int minHeight) {
        cardView.setMinimumHeight(minHeight);
    }

    public static class Host implements CardHost {
        // the card's background
        public Drawable cardBackground;
        public final CardView cardView;

        public Host(CardView cardView) {
            this.cardView = cardView;
        }

        public boolean getPreventCornerOverlap() {
            return cardView.preventCornerOverlap;
        }

        // the shadow's room around the content
        public void setShadowPadding(int left, int top, int right, int bottom) {
            // The real host adds the card's content padding to these.
            cardView.setPadding(left, top, right, bottom);
        }
    }
}
