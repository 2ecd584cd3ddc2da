// Stand-in for androidx.core.view.ViewCompat's private map of views to transition names.
package viewcore;

import android.view.View;

import java.util.WeakHashMap;

public class ViewCompat {
    public static final WeakHashMap<View, String> viewNames = new WeakHashMap<>();
}
