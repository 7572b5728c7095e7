package unnamed;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltetra.csic.botanic.activities.BusquedaAbiertaActivity;
import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.datamodel.Answer;

import java.util.ArrayList;

/**
 * Answers of the open search's current key. An answer that leads to a following key is a
 * category: it lists below its text what is already chosen in it (collectTexts, or the province
 * for the map key M1) and opens that key. Other answers are choices, marked when selected. The
 * key's tipo decides the row look: "TEXTO2" rows are text only, other rows also show the answer's
 * first clave_ image.
 */
public final class TreeListAdapter extends BaseAdapter implements View.OnClickListener {
    public final BusquedaAbiertaActivity activity;
    public final ArrayList items;
    public final String type;

    public TreeListAdapter(BusquedaAbiertaActivity activity, ArrayList items, String type) {
        this.activity = activity;
        this.items = items;
        this.type = type;
    }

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
    public View getView(int position, View v, ViewGroup parent) {
        if (v == null) {
            v = LayoutInflater.from(activity).inflate(R.layout.row_open_answer, parent, false);
        }
        Answer a = (Answer) items.get(position);
        String next = following(a);
        ((TextView) v.findViewById(R.id.text)).setText(Html.fromHtml(a.getTexto()));

        String chosen = next.equals("M1") ? activity.province : TextUtils.join(", ", activity.collectTexts(next));
        TextView chosenView = (TextView) v.findViewById(R.id.chosen);
        chosenView.setText(Html.fromHtml(chosen));
        chosenView.setVisibility(chosen.length() == 0 ? View.GONE : View.VISIBLE);
        v.findViewById(R.id.check).setVisibility(next.length() == 0 && a.isSelected() ? View.VISIBLE : View.INVISIBLE);

        ImageView image = (ImageView) v.findViewById(R.id.image);
        image.setVisibility(View.GONE);
        if (!type.equals("TEXTO2")) {
            ArrayList<String> names = AppHelper.findDrawableNames(activity, a.getId(), 2);
            if (!names.isEmpty() && AppHelper.loadScaledDrawable(names.get(0), image, activity, 70, 70)) {
                image.setVisibility(View.VISIBLE);
            }
        }
        v.setTag(a);
        v.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        Answer a = (Answer) v.getTag();
        String next = following(a);
        // A category stays selected, so collectOptionPairs walks the key it leads to.
        if (next.length() > 0) {
            a.setSelected(true);
            activity.showKey(next, true, false);
            return;
        }
        String key = activity.currentKey.getIdclave();
        if (activity.currentKey.getSeleccion().equalsIgnoreCase("MULTIPLE")) {
            a.setSelected(!a.isSelected());
        } else {
            activity.deselectAnswers(key, a.getId());
            a.setSelected(true);
        }
        // showKey appends the key to the history again, so its entry is dropped first. It then
        // redraws the key and recounts the results.
        activity.keyHistory.remove(activity.keyHistory.size() - 1);
        activity.showKey(key, false, false);
    }

    public static String following(Answer a) {
        return a.getFollowing_idclave() == null ? "" : a.getFollowing_idclave().trim();
    }
}
