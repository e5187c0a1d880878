package com.Telmera.RomanticLoveFrames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class LaunchTest extends EditorTestBase {
    @Test
    public void launchShowsTheEditorAndReadsTheAssetLists() throws Exception {
        launch(null);
        assertEquals(View.VISIBLE, activity.topMenu.getVisibility());
        assertEquals(View.VISIBLE, activity.mainMenu.getVisibility());
        assertEquals("Crop", ((TextView) activity.findViewById(R.id.txt_crop)).getText().toString());
        assertEquals(3, activity.fontNames.length);
        assertEquals(3, activity.fontList.getAdapter().getCount());
        assertNotNull(activity.mainLayout);
        assertTrue(activity.mainLayout.getHeight() > 0);
    }
}
