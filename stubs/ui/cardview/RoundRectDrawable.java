// Stand-in for androidx.cardview's package-private RoundRectDrawableWithShadow: a round rectangle in the card's
// colour, with room for its shadow as padding.
package ui.cardview;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundRectDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float inset;
    public float radius;
    public float rawShadowSize;
    public float rawMaxShadowSize;
    public boolean dirty = true;
    public boolean useCompatPadding;
    public ColorStateList color;

    public RoundRectDrawable(Resources resources, ColorStateList color, float radius, float shadowSize, float maxShadowSize) {
        this.inset = resources.getDimension(androidx.cardview.R.dimen.cardview_compat_inset_shadow);
        this.radius = radius;
        setColor(color);
        update(shadowSize, maxShadowSize);
    }

    public void update(float shadowSize, float maxShadowSize) {
        // Stored as given; the real drawable rejects negative sizes and rounds both to even.
        this.rawShadowSize = shadowSize;
        this.rawMaxShadowSize = maxShadowSize;
        this.dirty = true;
        invalidateSelf();
    }

    public void setColor(ColorStateList color) {
        this.color = color != null ? color : ColorStateList.valueOf(0);
        // Unlike the real drawable, no redraw is requested.
        paint.setColor(this.color.getColorForState(getState(), this.color.getDefaultColor()));
    }

    // The shadow takes its max size at the sides and 1.5 times that at top and bottom.
    @Override
    public boolean getPadding(Rect padding) {
        int horizontal = (int) Math.ceil(rawMaxShadowSize + inset);
        int vertical = (int) Math.ceil(rawMaxShadowSize * 1.5f + inset);
        padding.set(horizontal, vertical, horizontal, vertical);
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        dirty = false;
        // Fill only; the real drawable also paints the shadow around it.
        canvas.drawRoundRect(new RectF(getBounds()), radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
