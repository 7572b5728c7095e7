/*
 * Serves an expandable list from parallel arrays: questions[i] is group i and answers[i] holds its
 * children. groupCount is set on its own and not taken from the arrays, so a value larger than
 * either array's length throws ArrayIndexOutOfBoundsException when the list asks for that group.
 * The single helper row builds both kinds of row with platform layouts.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

/**
 * FAQ list: each question expands to its answers.
 */
public final class FaqAdapter extends BaseExpandableListAdapter {
    public int groupCount;
    public Activity context;
    public String[] questions;
    public String[][] answers;

    @Override
    public int getGroupCount() {
        return groupCount;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each question may have a different number of answers; an empty array gives a question
        // that expands to nothing.
        return answers[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return questions[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return answers[groupPosition][childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View v, ViewGroup parent) {
        return row(v, parent, android.R.layout.simple_expandable_list_item_1, questions[groupPosition]);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View v, ViewGroup parent) {
        return row(v, parent, android.R.layout.simple_list_item_1, answers[groupPosition][childPosition]);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Answers can't be selected, so tapping one has no effect.
        return false;
    }

    /**
     * Reuses the recycled view when one is given; both platform layouts contain
     * android.R.id.text1, which receives the text.
     */
    public View row(View v, ViewGroup parent, int layout, String text) {
        if (v == null) {
            v = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) v.findViewById(android.R.id.text1)).setText(text);
        return v;
    }
}
