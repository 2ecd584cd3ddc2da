/*
 * Lets a loader report start and end without knowing the view; the defaults map them to show and
 * hide.
 */
package app.progress;

/**
 * Shows and hides a screen's progress while something loads.
 */
public interface LoadingIndicator {
    void show();

    void hide();

    default void onLoadStarted() {
        show();
    }

    default void onLoadFinished() {
        hide();
    }
}
