package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.daltetra.csic.botanic.activities.CSICActivity;

/**
 * A drawer group with entries expands or collapses as usual; one without opens its screen
 * through AppHelper.navigate, with submenu -1 as the screens save it.
 */
public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    public final MenuAdapter adapter;
    public final CSICActivity activity;

    public GroupClickListener(MenuAdapter adapter, CSICActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (adapter.getChildrenCount(groupPosition) > 0) {
            return false;
        }
        AppHelper.navigate(activity, groupPosition, -1);
        return true;
    }
}
