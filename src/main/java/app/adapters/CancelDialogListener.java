/*
 * Dismisses a dialog by cancelling it when its button is pressed; the adapter argument is not
 * kept.
 */
package app.adapters;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(
            MyCreationAdapter myCreationAdapter) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }

}
