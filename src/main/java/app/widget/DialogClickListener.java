/*
 * Handles a dialog button click by doing nothing with it.
 */
package app.widget;

import android.content.DialogInterface;

public class DialogClickListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialogInterface, int which) {
	}
}
