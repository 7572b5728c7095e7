package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.daltetra.csic.botanic.activities.ListadoEspeciesActivity;
import com.daltetra.csic.botanic.datamodel.Tree;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Mode 0: the species list's search bar. The typed query keeps the trees whose scientific, common
 * or family name contains it, ignoring case and accents. allTrees keeps the list from before the
 * first query, so a new query searches that whole list again and cancel or back can restore it.
 * In a family's drill-down (showingFamily) the query searches that family's trees (filteredTrees) and
 * allTrees keeps the list from before the drill-down, that back returns to.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final ListadoEspeciesActivity activity;
    public final int mode;

    public SearchEditorActionListener(ListadoEspeciesActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public static boolean matches(String name, String query) {
        return name != null && KeyboardUtils.normalize(name.toLowerCase(Locale.getDefault())).contains(query);
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The enter key's release repeats its press, so only the press searches.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        String query = KeyboardUtils.normalize(v.getText().toString().trim().toLowerCase(Locale.getDefault()));
        if (activity.searchQuery == null && !activity.showingFamily) {
            activity.allTrees = activity.trees;
        }
        activity.searchQuery = query;
        ArrayList found = new ArrayList();
        for (Object o : activity.showingFamily ? activity.filteredTrees : activity.allTrees) {
            Tree tree = (Tree) o;
            if (matches(tree.getNombre_cientifico_especie(), query) || matches(tree.getNombre_comun_destacado(), query)
                    || matches(tree.getFamilia_t_comun(), query)) {
                found.add(tree);
            }
        }
        activity.trees = found;
        activity.updateSubtitle();
        activity.selectOption(activity.selectedOption);
        KeyboardUtils.hideKeyboard(activity, v);
        return true;
    }
}
