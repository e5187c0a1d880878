package app.ui.action;

import android.widget.Toast;

import com.Telmera.RomanticLoveFrames.EditorActivity;

/**
 * Tells the user that a save failed; runs on the UI thread. The task's wait dialog carries the
 * editor as its context.
 */
public class SaveErrorRunnable implements Runnable {
    public final EditorActivity.SaveImageTask task;

    public SaveErrorRunnable(EditorActivity.SaveImageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.progressDialog.getContext(), "Image could not be saved", Toast.LENGTH_SHORT).show();
    }
}
