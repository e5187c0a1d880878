/*
 * A plain SeekBar subclass adding no behaviour; its two-argument constructor lets layout XML
 * inflate it.
 */
package com.lanlevio.Custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class CustomSeekBar extends SeekBar {
    public CustomSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
