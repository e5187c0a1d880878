/*
 * Click handler holding the editor activity and finishing it on any click, whichever view was
 * tapped.
 */
package app.ui.action;

import android.view.View;

import com.Telmera.RomanticLoveFrames.EditorActivity;

/**
 * The back dialog's ok: leaves the editor.
 */
public class BackConfirmListener implements View.OnClickListener {
    public final EditorActivity activity;

    public BackConfirmListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
