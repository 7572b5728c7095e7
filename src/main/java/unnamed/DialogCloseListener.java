package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.daltetra.csic.botanic.activities.BusquedaAbiertaListMapActivity;
import com.daltetra.csic.botanic.activities.FullScreenActivity;
import com.daltetra.csic.botanic.datamodel.Location;
import com.daltetra.csic.botanic.fragments.FichaFragment;

/**
 * Mode 0: a dialog's button dismisses the dialog and finishes its activity. Mode 3: a genus
 * sheet's map button opens the map of its provinces. Mode 4: a glossary image opens full screen.
 * Mode 6: a location row returns its province and acronym to the open search.
 */
public final class DialogCloseListener implements View.OnClickListener {

    public final int mode;
    public final Object owner;
    public final Object value;

    public DialogCloseListener(Dialog dialog, Activity activity) {
        this.mode = 0;
        this.owner = activity;
        this.value = dialog;
    }

    public DialogCloseListener(Object owner, int mode, Object value) {
        this.mode = mode;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                ((Dialog) value).dismiss();
                ((Activity) owner).finish();
                return;
            case 3:
                ((FichaFragment) owner).openMapActivity((String) value);
                return;
            case 4: {
                Activity activity = ((ResultsAdapter) owner).activity;
                Intent intent = new Intent(activity, FullScreenActivity.class);
                intent.putExtra("imageName", (String) value);
                intent.putExtra("one", true);
                activity.startActivity(intent);
                return;
            }
            default: {
                Location location = ((LocationRow) value).location;
                ((BusquedaAbiertaListMapActivity) ((ResultsAdapter) owner).activity)
                        .returnResult(location.getProvince(), location.getAcronym());
            }
        }
    }
}
