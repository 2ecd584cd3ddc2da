/*
 * Draws a card with a RoundRectDrawable installed as the host's background. initialize creates the
 * drawable, stores it on the host and sets it as the view's background. Every other method reads
 * the drawable back through getCardBackground, so initialize must run first for each host. Setters
 * change the drawable's radius, shadow sizes or color. Where the minimum size can change they call
 * updateCardViewSize, which raises the view's minimum width and height to fit the corners and
 * shadow and hands the drawable's padding to the host as shadow padding.
 */
package ui.cardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.RectF;

public class RoundRectCardViewDelegate implements CardViewDelegate {
    public final RectF tempRectF = new RectF();

    @Override
    public float getRadius(CardHost cardHost) {
        return this.getCardBackground(cardHost).radius;
    }

    @Override
    public void setMaxElevation(CardHost cardHost, float maxElevation) {
        RoundRectDrawable roundRectDrawable = this.getCardBackground(cardHost);
        // Keeps the current shadow size and replaces only the maximum; the size update follows
        // because both minimum sizes depend on rawMaxShadowSize.
        roundRectDrawable.update(roundRectDrawable.rawShadowSize, maxElevation);
        this.updateCardViewSize(cardHost);
    }

    @Override
    public float getMinHeight(CardHost cardHost) {
        RoundRectDrawable roundRectDrawable = this.getCardBackground(cardHost);
        // Vertical space allows 1.5 times the shadow. Example: radius 8, inset 0, max shadow 4
        // gives max(4, 8+0+3)=11, doubled to 22, plus (6+0)*2=12, for a total of 34.
        return Math.max(roundRectDrawable.rawMaxShadowSize, roundRectDrawable.radius + roundRectDrawable.inset + roundRectDrawable.rawMaxShadowSize * 1.5f / 2.0f) * 2.0f + (roundRectDrawable.rawMaxShadowSize * 1.5f + roundRectDrawable.inset) * 2.0f;
    }

    @Override
    public void setBackgroundColor(CardHost cardHost, ColorStateList colorStateList) {
        RoundRectDrawable roundRectDrawable = this.getCardBackground(cardHost);
        roundRectDrawable.setColor(colorStateList);
        roundRectDrawable.invalidateSelf();
    }

    @Override
    public float getElevation(CardHost cardHost) {
        return this.getCardBackground(cardHost).rawShadowSize;
    }

    @Override
    public void syncUseCompatPadding(CardHost cardHost) {
        RoundRectDrawable roundRectDrawable = this.getCardBackground(cardHost);
        CardView.Host realCardViewHost = (CardView.Host) cardHost;
        // Changing this flag can change the drawable's padding, so the size and padding are
        // recomputed right after.
        roundRectDrawable.useCompatPadding = realCardViewHost.getPreventCornerOverlap();
        roundRectDrawable.invalidateSelf();
        this.updateCardViewSize(realCardViewHost);
    }

    @Override
    public void setRadius(CardHost cardHost, float radius) {
        RoundRectDrawable roundRectDrawable = this.getCardBackground(cardHost);
        // A negative radius throws before the drawable is touched.
        if (radius < 0.0f) {
            throw new IllegalArgumentException("Invalid radius " + radius + ". Must be >= 0");
        }
        // Rounds to the nearest whole pixel: 3.4 becomes 3 and 3.5 becomes 4; the cast is exact
        // rounding because the radius is already known to be non-negative.
        float roundedRadius = (int)(radius + 0.5f);
        // The drawable is marked dirty and redrawn only when the value changes, but the size
        // update below runs on every call.
        if (roundRectDrawable.radius != roundedRadius) {
            roundRectDrawable.radius = roundedRadius;
            roundRectDrawable.dirty = true;
            roundRectDrawable.invalidateSelf();
        }
        this.updateCardViewSize(cardHost);
    }

    @Override
    public void setElevation(CardHost cardHost, float elevation) {
        RoundRectDrawable roundRectDrawable = this.getCardBackground(cardHost);
        // No size update follows, because the minimum width and height formulas read
        // rawMaxShadowSize and not rawShadowSize.
        roundRectDrawable.update(elevation, roundRectDrawable.rawMaxShadowSize);
    }

    @Override
    public ColorStateList getBackgroundColor(CardHost cardHost) {
        return this.getCardBackground(cardHost).color;
    }

    @Override
    public float getMaxElevation(CardHost cardHost) {
        return this.getCardBackground(cardHost).rawMaxShadowSize;
    }

    @Override
    public void initialize(CardHost cardHost, Context context, ColorStateList colorStateList, float radius, float elevation, float maxElevation) {
        RoundRectDrawable roundRectDrawable = new RoundRectDrawable(context.getResources(), colorStateList, radius, elevation, maxElevation);
        CardView.Host realCardViewHost = (CardView.Host) cardHost;
        roundRectDrawable.useCompatPadding = realCardViewHost.getPreventCornerOverlap();
        roundRectDrawable.invalidateSelf();
        // Must be stored before updateCardViewSize, which reads the drawable back from the host.
        realCardViewHost.cardBackground = roundRectDrawable;
        realCardViewHost.cardView.setBackgroundDrawable(roundRectDrawable);
        this.updateCardViewSize(realCardViewHost);
    }

    @Override
    public float getMinWidth(CardHost cardHost) {
        RoundRectDrawable roundRectDrawable = this.getCardBackground(cardHost);
        // Example: radius 8, inset 0, max shadow 4 gives max(4, 8+0+2)=10, doubled to 20, plus
        // (4+0)*2=8, for a total of 28.
        return Math.max(roundRectDrawable.rawMaxShadowSize, roundRectDrawable.radius + roundRectDrawable.inset + roundRectDrawable.rawMaxShadowSize / 2.0f) * 2.0f + (roundRectDrawable.rawMaxShadowSize + roundRectDrawable.inset) * 2.0f;
    }

    /**
     * Each CardHost must be a CardView.Host holding a RoundRectDrawable, or these casts throw.
     */
    public final RoundRectDrawable getCardBackground(CardHost cardHost) {
        return (RoundRectDrawable)((CardView.Host)cardHost).cardBackground;
    }

    /**
     * Raises the card's minimum size to fit the shadow and applies the drawable's padding.
     */
    public void updateCardViewSize(CardHost cardHost) {
        Rect rect = new Rect();
        this.getCardBackground(cardHost).getPadding(rect);
        // Rounding up keeps a fractional minimum such as 28.5 from shrinking to 28.
        int minWidth = (int) Math.ceil(this.getMinWidth(cardHost));
        int minHeight = (int) Math.ceil(this.getMinHeight(cardHost));
        CardView.Host realCardViewHost = (CardView.Host) cardHost;
        CardView cardView = realCardViewHost.cardView;
        // The minimum is only raised above the user's value and is never lowered here.
        if (minWidth > cardView.mUserSetMinWidth) {
            CardView.superSetMinimumWidth(cardView, minWidth);
        }
        if (minHeight > cardView.mUserSetMinHeight) {
            CardView.superSetMinimumHeight(cardView, minHeight);
        }
        // The shadow padding is pushed to the host on every call, whether or not the minimum size
        // changed.
        realCardViewHost.setShadowPadding(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public void onCardViewChanged(CardHost cardHost) {
    }
}
