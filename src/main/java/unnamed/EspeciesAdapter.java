/*
 * Builds list rows from a mixed items list of EspecieHeaderRow and EspecieRow objects, choosing
 * the layout by the row's class, and acts as the click listener for tree rows. Each tree row
 * carries its Tree as the view tag, and onClick reads it back. In family mode a click rewrites the
 * owning activity's trees, filteredTrees, allTrees and family fields, then calls its refresh
 * methods. The class never assigns context, activity, sortMode or items; it only reads them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltetra.csic.botanic.activities.FichaActivity;
import com.daltetra.csic.botanic.activities.ListadoEspeciesActivity;
import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.datamodel.Tree;

import java.util.ArrayList;

/**
 * Species list rows: letter headers and trees. sortMode 1 and 2 show the scientific or the common
 * name first, with a thumbnail (WorkerTask case 0); sortMode 3 shows one row per family, and
 * tapping it lists that family's species (the activity's showingFamily drill-down). Any other tree
 * row opens its sheet.
 */
public final class EspeciesAdapter extends BaseAdapter implements View.OnClickListener {
    public Context context;
    public ListadoEspeciesActivity activity;
    public int sortMode;
    /**
     * Raw list: getView casts any element that is not an EspecieHeaderRow to EspecieRow.
     */
    public ArrayList items;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Separate view types keep the header and tree layouts apart, so a recycled view always
        // fits its row's class.
        return items.get(position) instanceof EspecieHeaderRow ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers are disabled, so they can't be selected or clicked.
        return getItemViewType(position) == 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        Object row = items.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (row instanceof EspecieHeaderRow) {
            if (v == null) {
                v = inflater.inflate(R.layout.row_section, parent, false);
            }
            ((TextView) v.findViewById(R.id.textView1)).setText(((EspecieHeaderRow) row).title);
            return v;
        }
        if (v == null) {
            v = inflater.inflate(R.layout.row_especie_item, parent, false);
        }
        Tree tree = ((EspecieRow) row).tree;
        TextView title = (TextView) v.findViewById(R.id.title);
        TextView subtitle = (TextView) v.findViewById(R.id.subtitle);
        ImageView image = (ImageView) v.findViewById(R.id.image);
        // A family row shows only the common family name; subtitle and thumbnail are hidden.
        if (sortMode == 3) {
            title.setText(tree.getFamilia_t_comun());
            subtitle.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
        } else {
            CharSequence scientific = Html.fromHtml("<i>" + tree.getNombre_cientifico_especie() + "</i>");
            // sortMode 2 puts the common name on top and the italic scientific name below; any
            // other mode does the reverse.
            title.setText(sortMode == 2 ? tree.getNombre_comun_destacado() : scientific);
            subtitle.setText(sortMode == 2 ? scientific : tree.getNombre_comun_destacado());
            subtitle.setVisibility(View.VISIBLE);
            image.setVisibility(View.VISIBLE);
            // getView runs on the UI thread, so runOnUiThread runs the thumbnail task at once.
            activity.runOnUiThread(new WorkerTask(this, image, row, 0));
        }
        // The tag is set in both modes, so onClick can recover the tree from any tree row.
        v.setTag(tree);
        v.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        Tree tree = (Tree) v.getTag();
        if (sortMode != 3) {
            Intent intent = new Intent(activity, FichaActivity.class);
            intent.putExtra("id", tree.getIdespecie());
            activity.startSlideActivity(intent);
            return;
        }
        // The family's species replace the list; back and cancel restore the families.
        ArrayList list = new ArrayList();
        // Membership is by equal common family name, so the tapped row's tree only supplies the
        // name; matching trees keep their order in the current list.
        for (Object o : activity.trees) {
            if (((Tree) o).getFamilia_t_comun().equals(tree.getFamilia_t_comun())) {
                list.add(o);
            }
        }
        activity.showingFamily = true;
        activity.familyName = tree.getFamilia_t_comun();
        // The list from before the drill-down, that back restores after a typed query.
        activity.allTrees = activity.trees;
        // From here trees and filteredTrees refer to the same list object.
        activity.trees = list;
        activity.filteredTrees = list;
        // While one family is shown, the family option is hidden and option 1 is selected instead.
        activity.familyOption.setVisibility(View.GONE);
        activity.resetOptionStyles();
        activity.selectOption(1);
        activity.setMenuIcon(false);
        activity.updateSubtitle();
    }
}
