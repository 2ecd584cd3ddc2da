/*
 * Robolectric tests of how AlertDialogFragment reports a button press. With a target fragment set,
 * the result goes to that fragment's onActivityResult; without one, it goes to resultListener.
 * show() builds the arguments, attaches the target, shows the dialog and clicks one button. It
 * idles the main looper before and after the click, so the dialog exists and its result has been
 * delivered when the checks run.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogFragmentTest {

    /**
     * Records each onActivityResult call as "requestCode:resultCode", so the test can check both
     * values and their order.
     */
    public static class Target extends Fragment {
        public final List<String> results = new ArrayList<>();

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            results.add(requestCode + ":" + resultCode);
        }
    }

    /**
     * JUnit builds a new test object for each test, so every test gets its own activity and
     * FragmentManager.
     */
    private final FragmentManager fm = Robolectric.buildActivity(FragmentActivity.class).setup().get()
            .getSupportFragmentManager();

    private AlertDialogFragment show(Target target, int button) {
        Bundle args = new Bundle();
        args.putString("message", "?");
        args.putBoolean("positiveButton", true);
        args.putBoolean("negativeButton", true);
        args.putInt("requestCode", 7);
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setArguments(args);
        // 42 is the request code the target receives, so with a target set, the "requestCode"
        // argument 7 never reaches it.
        if (target != null)
            dialog.setTargetFragment(target, 42);
        dialog.show(fm, "alert");
        // Runs the pending show transaction, so getDialog() is non-null before the click.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        // Runs whatever the click posted, such as the dismissal, before the caller checks the
        // results.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void buttonsReportToTheTargetFragment() {
        Target target = new Target();
        // commitNow adds the target synchronously, so it is already in fm when the dialog names it
        // as its target.
        fm.beginTransaction().add(target, "target").commitNow();
        show(target, DialogInterface.BUTTON_POSITIVE);
        show(target, DialogInterface.BUTTON_NEGATIVE);
        // The positive button reports result code 0 and the negative button 1, both with the
        // target's request code 42.
        assertEquals(List.of("42:0", "42:1"), target.results);
    }

    @Test
    public void withoutTargetTheListenerGetsTheRequestCodeAndTheDialogCloses() {
        final List<String> results = new ArrayList<>();
        AlertDialogFragment dialog = new AlertDialogFragment();
        // With no target, the listener's second argument carries the "requestCode" argument, 7.
        dialog.resultListener = (resultCode, requestType, data) -> results.add(requestType + ":" + resultCode);
        Bundle args = new Bundle();
        args.putBoolean("positiveButton", true);
        args.putInt("requestCode", 7);
        dialog.setArguments(args);
        dialog.show(fm, "alert");
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("7:0"), results);
        // After the click the dialog has been dismissed, and its tag is no longer found in the
        // manager.
        assertNull(fm.findFragmentByTag("alert"));
    }
}
