// Stand-in for androidx.cardview's CardView internals: the user-set minimum sizes, the super.setMinimum* accessors
// and the CardView$1 host that CardViewImpl works through (none of them reachable outside androidx.cardview.widget).
package ui.cardview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    // the minimum width and height the user set
    public int g;
    public int h_4;
    public boolean preventCornerOverlap = true;

    public CardView(Context context) {
        super(context);
    }

    public static void d(CardView cardView, int minWidth) {
        cardView.setMinimumWidth(minWidth);
    }

    public static void e(CardView cardView, int minHeight) {
        cardView.setMinimumHeight(minHeight);
    }

    public static class a implements CardHost {
        // the card's background
        public Drawable a;
        public final CardView this$0;

        public a(CardView cardView) {
            this.this$0 = cardView;
        }

        public boolean a() {
            return this$0.preventCornerOverlap;
        }

        // the shadow's room around the content
        public void b(int left, int top, int right, int bottom) {
            this$0.setPadding(left, top, right, bottom);
        }
    }
}
