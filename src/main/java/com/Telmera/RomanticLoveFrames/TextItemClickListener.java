package com.Telmera.RomanticLoveFrames;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import app.widget.RotatableTextView;

/**
 * A tap on the font list: sets the font on the selected text box, or adds a new box in that font.
 */
public class TextItemClickListener implements AdapterView.OnItemClickListener {
    private final EditorActivity activity;

    public TextItemClickListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.fontIndex = position;
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + activity.fontNames[position]);
        View selected = activity.findViewById(activity.selectedViewId);
        if (selected instanceof RotatableTextView) {
            ((RotatableTextView) selected).setFont(typeface);
        } else {
            // Deselecting first hides the other boxes' handles, leaving the new box's showing, and
            // drops empty boxes (one holding the last id gives it back) before the next id is taken.
            activity.deselectViews();
            activity.viewIdCounter++;
            RotatableTextView textView = new RotatableTextView(activity);
            textView.setId(activity.viewIdCounter);
            activity.selectedViewId = activity.viewIdCounter;
            activity.clipartLayout.addView(textView);
            textView.setFont(typeface);
            textView.setTextColor(activity.textColor);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.selectedViewId = view.getId();
                    activity.deselectViews();
                }
            });
            textView.setOnCloseListener(new RotatableTextView.CloseListener() {
                @Override
                public void onclose() {
                    activity.selectedViewId = activity.clipartLayout.getId();
                }
            });
        }
        // Marked after deselectViews, which clears the mark.
        activity.fontAdapter.selectedPosition = position;
        activity.fontAdapter.notifyDataSetChanged();
        activity.textColorButton.setEnabled(true);
        activity.adjustTextButton.setEnabled(true);
    }
}
