/*
 * Passes the group and child positions of a tapped drawer entry to AppHelper.navigate.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.daltetra.csic.botanic.activities.CSICActivity;

/**
 * A drawer entry opens its screen through AppHelper.navigate.
 */
public final class ChildClickListener implements ExpandableListView.OnChildClickListener {

    public final CSICActivity activity;

    public ChildClickListener(CSICActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        AppHelper.navigate(activity, groupPosition, childPosition);
        // Returning true marks the click as handled, so the list does nothing more with it.
        return true;
    }
}
