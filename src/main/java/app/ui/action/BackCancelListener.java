package app.ui.action;

import android.app.Dialog;
import android.view.View;

import com.Telmera.RomanticLoveFrames.EditorActivity;

/**
 * The back dialog's cancel: closes the dialog and stays in the editor.
 */
public class BackCancelListener implements View.OnClickListener {
    public final EditorActivity activity;
    public final Dialog dialog;

    public BackCancelListener(EditorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
