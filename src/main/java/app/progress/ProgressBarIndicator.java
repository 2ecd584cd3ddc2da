/*
 * Binds LoadingIndicator to one ProgressBar by switching its visibility.
 */
package app.progress;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Shows a screen's progress bar while something loads.
 */
public class ProgressBarIndicator implements LoadingIndicator {

    public final ProgressBar progressBar;

    public ProgressBarIndicator(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void show() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        // GONE rather than INVISIBLE, so the hidden bar takes no room in the layout.
        progressBar.setVisibility(View.GONE);
    }
}
