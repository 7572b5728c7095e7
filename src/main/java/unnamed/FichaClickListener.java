package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.daltetra.csic.botanic.fragments.FichaFragment;

/**
 * Mode 0: a species sheet's map button opens the map of the tree's provinces. Mode 1 makes the
 * sheet's texts bigger and mode 2 smaller again; each hands the button to the other mode.
 */
public final class FichaClickListener implements View.OnClickListener {

    public final FichaFragment fragment;
    public final int mode;

    public FichaClickListener(FichaFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        if (mode == 0) {
            fragment.openMapActivity(fragment.tree.getProvincias());
            return;
        }
        // 1.25 and 0.8 cancel out, so bigger then smaller gives back the first size.
        float factor = mode == 1 ? 1.25f : 0.8f;
        TextView[] texts = {fragment.nameText, fragment.descriptionText, fragment.distributionText,
                fragment.ecologyText, fragment.curiosityText, fragment.moreInfoText};
        for (TextView text : texts) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * factor);
        }
        v.setOnClickListener(mode == 1 ? fragment.smallTextListener : fragment.bigTextListener);
    }
}
