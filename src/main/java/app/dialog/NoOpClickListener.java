/*
 * Button handler that does nothing itself; the AlertDialog still dismisses after the click.
 */
package app.dialog;

import android.content.DialogInterface;

public class NoOpClickListener implements DialogInterface.OnClickListener {
  public NoOpClickListener(InfoDialogFragment fragment) { }

  @Override
  public void onClick(DialogInterface dialog, int which) { }
}
