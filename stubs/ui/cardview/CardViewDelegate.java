// Stand-in for androidx.cardview's package-private CardViewImpl: what draws a card's background and shadow.
package ui.cardview;

import android.content.Context;
import android.content.res.ColorStateList;

public interface CardViewDelegate {
    void initialize(CardHost cardHost, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

    void setRadius(CardHost cardHost, float radius);

    float getRadius(CardHost cardHost);

    void setElevation(CardHost cardHost, float elevation);

    float getElevation(CardHost cardHost);

    void setMaxElevation(CardHost cardHost, float maxElevation);

    float getMaxElevation(CardHost cardHost);

    float getMinWidth(CardHost cardHost);

    float getMinHeight(CardHost cardHost);

    void syncUseCompatPadding(CardHost cardHost);

    void onCardViewChanged(CardHost cardHost);

    void setBackgroundColor(CardHost cardHost, ColorStateList color);

    ColorStateList getBackgroundColor(CardHost cardHost);
}
