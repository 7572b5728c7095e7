/*
 * Builds the expandable drawer list from two static tables of string resources. GROUPS gives one
 * group label per menu. CHILDREN holds the submenu labels, one row per group, because
 * getChildrenCount and getChild index it with the group position. Rows are recycled: a row is
 * inflated only when none is passed in, and every row is relabelled.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.daltetra.csic.botanic.activities.CSICActivity;
import com.daltetra.csic.botanic.canarias.R;

/**
 * The drawer's entries. Group and child positions are the menu and submenu numbers that
 * AppHelper.navigate takes: 0 Home, 1 Search (guided, open), 2 Species, 3 Favourites, 4 Glossary,
 * 5 About, 6 Information (guide, information, FAQ, improve).
 */
public final class MenuAdapter extends BaseExpandableListAdapter {

    public static final int[] GROUPS = {R.string.menu_home, R.string.menu_search, R.string.menu_species,
            R.string.menu_favourites, R.string.menu_glossary, R.string.menu_about, R.string.menu_information};
    /**
     * The row order must follow GROUPS, and the two arrays must have the same length. An empty row
     * makes a group with no children. Search's children reuse the home buttons' strings.
     */
    public static final int[][] CHILDREN = {{}, {R.string.home_button_1, R.string.home_button_2}, {}, {}, {}, {},
            {R.string.menu_about_child_1, R.string.menu_about_child_2, R.string.menu_about_child_3, R.string.menu_about_child_4}};

    public final CSICActivity activity;

    public MenuAdapter(CSICActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getGroupCount() {
        return GROUPS.length;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return CHILDREN[groupPosition].length;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return activity.getString(GROUPS[groupPosition]);
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return activity.getString(CHILDREN[groupPosition][childPosition]);
    }

    @Override
    public final long getGroupId(int groupPosition) {
        // Ids are the positions. They stay stable because both tables are static and never change.
        return groupPosition;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // The child position alone is used, so the same id appears in several groups. Only
        // together with the group does it name one entry.
        return childPosition;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View v, ViewGroup parent) {
        // A recycled group row is only relabelled. The same layout id is used for every group, so
        // any passed-in view already fits.
        if (v == null) {
            v = activity.getLayoutInflater().inflate(R.layout.row_menu_group, parent, false);
        }
        ((TextView) v.findViewById(R.id.menuText)).setText((String) getGroup(groupPosition));
        return v;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View v, ViewGroup parent) {
        if (v == null) {
            v = activity.getLayoutInflater().inflate(R.layout.row_menu_child, parent, false);
        }
        ((TextView) v.findViewById(R.id.menuText)).setText((String) getChild(groupPosition, childPosition));
        return v;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every submenu entry can be selected, so a tap on any child reaches the list's child
        // handling.
        return true;
    }
}
