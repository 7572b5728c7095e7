/*
 * Chooses what a click does from the integer mode and casts owner to the class that mode expects.
 * An owner of the wrong class fails with ClassCastException only when clicked. Any mode other than
 * 0 and 3 falls through to the default and treats owner as a FullScreenActivity.
 */
package unnamed;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.view.View;

import com.daltetra.csic.botanic.activities.BusquedaAbiertaListMapActivity;
import com.daltetra.csic.botanic.activities.FullScreenActivity;
import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.fragments.AboutGuideFragmentInfo;
import com.daltetra.csic.botanic.fragments.BusquedaAbiertaListFragment;
import com.daltetra.csic.botanic.fragments.BusquedaAbiertaMapFragment;

/**
 * Mode 0: the about screen's map button opens the map screen. Mode 3: the province picker's right
 * text switches between the map and the alphabetical list. Mode 5: closes the full-screen images.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick, so it has to agree with the runtime class of owner.
     */
    public final int mode;
    public final Object owner;

    public ActionClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                AboutGuideFragmentInfo fragment = (AboutGuideFragmentInfo) owner;
                fragment.startActivity(new Intent(fragment.getActivity(), BusquedaAbiertaListMapActivity.class));
                return;
            }
            case 3: {
                BusquedaAbiertaListMapActivity activity = (BusquedaAbiertaListMapActivity) owner;
                // comesFromListMainMap is true while the list, reached from the map, is shown.
                activity.comesFromListMainMap = !activity.comesFromListMainMap;
                FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
                // Both directions use the same slide-in and slide-out animators.
                transaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_out_left);
                // The flag was flipped first, so this branch shows the opposite of what was on
                // screen: from the map the list comes in, and the label then offers the map back.
                if (activity.comesFromListMainMap) {
                    transaction.replace(R.id.main, new BusquedaAbiertaListFragment());
                    activity.rightTextView.setText(R.string.listmap_map);
                } else {
                    transaction.replace(R.id.main, new BusquedaAbiertaMapFragment());
                    activity.rightTextView.setText(R.string.listmap_list);
                }
                // commit schedules the replacement for later on the main thread, while the label
                // text has already changed.
                transaction.commit();
                return;
            }
            // Every mode other than 0 and 3 ends here, mode 5 among them.
            default:
                ((FullScreenActivity) owner).onBackPressed();
        }
    }
}
