/*
 * List adapter whose behaviour is chosen by the type field, which is fixed at construction: mode 0
 * binds Answer rows, mode 1 binds glossary items with header rows, and any other value binds
 * location rows with section rows. Each mode casts activity and list items to the classes it
 * expects, so a mismatched list or activity throws ClassCastException. getViewTypeCount and
 * getItemViewType declare two recyclable row layouts in modes 1 and 2, and getView relies on
 * getItemViewType to pick the layout and item class. Image loading and click handling are passed
 * to helper objects.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltetra.csic.botanic.activities.BusquedaAbiertaListMapActivity;
import com.daltetra.csic.botanic.activities.BusquedaGuiadaActivity;
import com.daltetra.csic.botanic.activities.CSICActivity;
import com.daltetra.csic.botanic.activities.GlosarioActivity;
import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.datamodel.Answer;
import com.daltetra.csic.botanic.datamodel.Location;

import java.util.ArrayList;
import java.util.List;

public final class ResultsAdapter extends BaseAdapter {
    public CSICActivity activity;

    public List items;
    public final int type;

    @Override
    public int getItemViewType(int position)
    {
        int returnType = 0;

        // Mode 1 marks header rows as view type 1 and everything else as 0. Mode 2 marks
        // SectionRow as 1 and leaves other rows at 0. Other modes defer to BaseAdapter.
        switch (type) {
            case 1:
                if (items.get(position) instanceof GlosarioHeaderRow)
                    returnType = 1;
                else
                    returnType = 0;

                break;
            case 2:
                if (items.get(position) instanceof SectionRow)
                    returnType = 1;

                break;
            default:
                return super.getItemViewType(position);
        }

        return returnType;
    }

    @Override
    public int getViewTypeCount() {
        int returnType = 0;

        // Two layouts are declared, which must cover every value getItemViewType returns in these
        // modes (0 and 1).
        switch (type) {
            case 1:
            case 2:
                returnType = 2;

                break;
            default:
                return super.getViewTypeCount();
        }

        return returnType;
    }

    @Override
    public boolean isEnabled(int position) {
        boolean returnValue = true;

        // In modes 1 and 2 every row, not only headers, is non-selectable, although rows can still
        // react to listeners set on their views in getView.
        switch (type) {
            case 1:
            case 2:
                returnValue = false;

                break;
            default:
                return super.isEnabled(position);
        }

        return returnValue;
    }

    public ResultsAdapter(BusquedaGuiadaActivity activity, ArrayList items) {
        super();

        this.type = 0;
        this.activity = activity;
        this.items = items;
    }


    @Override
    public final int getCount() {
        int returnValue = 0;

        // Every mode returns the list size; the branches give the same result.
        switch (type) {
            case 0:
                returnValue = items.size();
                break;
            case 1:
                returnValue = items.size();
                break;
            default:
                returnValue = items.size();
        }

        return returnValue;
    }

    @Override
    public final Object getItem(int position) {
        Object returnValue = null;

        switch (type) {
            case 0:
                returnValue = items.get(position);
                break;
            case 1:
                returnValue = items.get(position);
                break;
            default:
                returnValue = items.get(position);
        }

        return returnValue;
    }

    @Override
    public final long getItemId(int position) {
        long returnValue = 0;

        // The row position serves as the id in every mode, so an item's id changes if the list is
        // reordered.
        switch (type) {
            case 0:
                returnValue = position;
                break;
            case 1:
                returnValue = position;
                break;
            default:
                returnValue = position;
        }

        return returnValue;
    }

    @Override
    public final View getView(final int position, View v, final ViewGroup parent) {
        View returnValue = null;

        switch (type) {
            case 0: {
                BusquedaGuiadaActivity ctx = (BusquedaGuiadaActivity)activity;
                LayoutInflater selectedInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // A recycled view is reused as is, and a new row is inflated only when none is
                // passed in.
                if (v == null) {
                    v = selectedInflater.inflate(R.layout.row_answer_guiada_item, parent, false);
                }

                Answer answer = (Answer) items.get(position);

                AppHelper.linkifyGlossary(ctx, (TextView) v.findViewById(R.id.text), answer.getTexto());

                ImageButton yesButton = (ImageButton) v.findViewById(R.id.buttonYes);
                // A following id that is non-null and not blank after trimming gives the yes
                // button a listener built with 1; a null or whitespace-only id gives one built
                // with 0.
                if (answer.getFollowing_idclave() != null && answer.getFollowing_idclave().trim().length() != 0) {
                    yesButton.setOnClickListener(new AnswerClickListener(this, answer, 1));
                } else {
                    yesButton.setOnClickListener(new AnswerClickListener(this, answer, 0));
                }

                LinearLayout imagesLayout = (LinearLayout) v.findViewById(R.id.imagesLayout);
                // A new images layout is inflated on every call, even for a recycled row, and
                // passed to ImageLoadTask with the row's existing imagesLayout.
                LinearLayout imagesLayoutNew = (LinearLayout) selectedInflater.inflate(R.layout.row_images, parent, false);

                // getView normally runs on the UI thread, where runOnUiThread executes the task at
                // once instead of queuing it.
                ctx.runOnUiThread(new ImageLoadTask(this, answer, imagesLayout, imagesLayoutNew, 0));

                returnValue = v;
            }

            break;
            case 1: {
                // Because two view types are reported, a recycled v always comes from rows of the
                // same type and so has the layout this branch expects.
                int itemType = getItemViewType(position);
                if (itemType == 0) {
                    LayoutInflater selectedInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    if (v == null) {
                        v = selectedInflater.inflate(R.layout.row_glosario_item, parent, false);
                    }

                    GlossaryItem item = (GlossaryItem) items.get(position);
                    TextView title = (TextView) v.findViewById(R.id.title);
                    TextView text = (TextView) v.findViewById(R.id.text);

                    title.setText(item.glosario.getTermino());

                    // The glossary text is parsed as HTML, so its markup is rendered as styled
                    // text instead of being shown literally.
                    text.setText(Html.fromHtml(item.glosario.getTexto()));

                    LinearLayout imagesLayout = (LinearLayout) v.findViewById(R.id.imagesLayoutNew);

                    GlosarioActivity ac = (GlosarioActivity)activity;
                    ac.runOnUiThread(new WorkerTask(this, imagesLayout, item,1));
                } else {
                    if (v == null) {
                        LayoutInflater selectedInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        v = selectedInflater.inflate(R.layout.row_section, parent, false);
                    }

                    GlosarioHeaderRow headerRow = (GlosarioHeaderRow) items.get(position);

                    TextView header = (TextView) v.findViewById(R.id.textView1);
                    header.setText(headerRow.title);
                }

                returnValue = v;
            }

            break;
            default: {
                // Only Context methods are used here, but the cast still throws if activity is not
                // a BusquedaAbiertaListMapActivity.
                Context ctx = (BusquedaAbiertaListMapActivity)activity;
                int itemType = getItemViewType(position);

                if (itemType == 0) {
                    LayoutInflater selectedInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    if (v == null) {
                        v = selectedInflater.inflate(R.layout.row_location_item, parent, false);
                    }

                    LocationRow item = (LocationRow) items.get(position);
                    TextView title = (TextView) v.findViewById(R.id.title);

                    Location loc = item.location;

                    title.setText(loc.getProvince());

                    // The country picks the title colour, ignoring case: Portugal and Andorra each
                    // get their own green and every other country gets the default green; a null
                    // country throws NullPointerException.
                    if (loc.getCountry().equalsIgnoreCase("Portugal")) {
                        title.setTextColor(ctx.getResources().getColor(R.color.csic_green_portugal));
                    } else if (loc.getCountry().equalsIgnoreCase("Andorra")) {
                        title.setTextColor(ctx.getResources().getColor(R.color.csic_green_androrra));
                    } else {
                        title.setTextColor(ctx.getResources().getColor(R.color.csic_green));
                    }

                    // In this mode the click is handled by the row view itself, with the
                    // LocationRow passed to the listener.
                    v.setOnClickListener(new DialogCloseListener(this, 6, item));
                } else {
                    if (v == null) {
                        LayoutInflater selectedInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        v = selectedInflater.inflate(R.layout.row_section, parent, false);
                    }

                    SectionRow sectionRow = (SectionRow) items.get(position);

                    TextView header = (TextView) v.findViewById(R.id.textView1);

                    header.setText(sectionRow.title);
                }

                returnValue = v;
            }

            break;
        }

        return returnValue;
    }

    /**
     * Leaves activity and items null, so both must be assigned before the list asks for counts or
     * views.
     */
    public ResultsAdapter(int type) {
        super();

        this.type = type;
    }
}
