package com.Telmera.RomanticLoveFrames;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/**
 * The README's start command: fires the launcher intent, lets the editor settle and saves a
 * picture of its window to target/editor.png (a photo is opened when -Dphoto=FILE is given).
 */
public class AppStart extends EditorTestBase {
    @Test
    public void start() throws Exception {
        String photo = System.getProperty("photo");
        launch(photo == null ? null : new File(photo));
        Bitmap window = capture(activity.getWindow().getDecorView());
        File out = new File(System.getProperty("picture", "target/editor.png"));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            window.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Saved a picture of the editor to " + out.getAbsolutePath());
    }
}
