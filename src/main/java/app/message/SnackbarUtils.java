/*
 * Shows a long-duration Snackbar with a message in the given activity. It starts from the view
 * with id linear_layout_main and climbs through its parents to choose a host. The host is the
 * first CoordinatorLayout it meets, else the content FrameLayout, else the last other FrameLayout
 * it passed. It then checks the theme for Material snackbar styles before it creates the snackbar
 * on that host and shows it.
 */
package app.message;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import ua.com.ixvito.kubik.it.zlodiynet.R;

public class SnackbarUtils {

    public static void showSnackbar(Context context, String message) {
        // The context must be an Activity, or the cast throws ClassCastException. If the layout
        // has no linear_layout_main, view is null and the loop leaves parent null.
        View decorView = ((Activity) context).getWindow().getDecorView();
        View rootView = decorView.findViewById(android.R.id.content);
        View view = rootView.findViewById(R.id.linear_layout_main);

        ViewGroup parent = null;
        View current = view;

        do {
            if (current instanceof CoordinatorLayout) {
                parent = (ViewGroup)current;
                break;
            }

            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    parent = (ViewGroup)current;
                    break;
                }

                // A FrameLayout that is not the content root is kept only as a fallback. The climb
                // continues, and any later CoordinatorLayout or FrameLayout replaces it.
                parent = (ViewGroup)current;
            }

            if (current != null) {
                ViewParent viewParent = current.getParent();
                if (viewParent instanceof View) {
                    current = (View)viewParent;
                    continue;
                }
            }

            // This is reached when current is null or its parent is not a View (the top of the
            // hierarchy), and it ends the loop.
            current = null;
        } while(current != null);

        // Thrown when the climb found neither a CoordinatorLayout nor a FrameLayout, which
        // includes the case where the start view is missing.
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");

        } else {
            // Создание снэкбара
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            int[] attrs = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
            TypedArray a = parent.getContext().obtainStyledAttributes(attrs);

            // -1 is the fallback when the theme does not define the attribute. Both attributes
            // must be defined for the Material layout to be chosen.
            int snackbarStyleRes = a.getResourceId(0, -1);
            int snackbarTextViewStyleRes = a.getResourceId(1, -1);
            a.recycle();
            boolean useMtrlLayout;

            if ((snackbarStyleRes != -1 && snackbarTextViewStyleRes != -1)) {
                useMtrlLayout = true;
            } else {
                useMtrlLayout = false;
            }

            int layoutId;

            if (useMtrlLayout) {
                layoutId = R.layout.mtrl_layout_snackbar_include;
            } else {
                layoutId = R.layout.design_layout_snackbar_include;
            }

            // Inflated without attaching, as Snackbar.make does for the snackbar it builds below.
            SnackbarContentLayout content = (SnackbarContentLayout)inflater.inflate(layoutId, parent, false);
            Snackbar snackbar = Snackbar.make(parent, message, Snackbar.LENGTH_LONG);
            // The snackbar's view is a ViewGroup whose first child is the SnackbarContentLayout
            // that holds the message TextView.
            TextView tv = ((SnackbarContentLayout)((ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView();
            // The text is set on the snackbar's own message view before it is shown.
            tv.setText(message);
            snackbar.setDuration(Snackbar.LENGTH_LONG);

            snackbar.show();
        }
    }
}
