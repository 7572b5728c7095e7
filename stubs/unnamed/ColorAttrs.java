// Stand-in for androidx.core's R.attr ids that a colour-state-list item may carry: app:alpha and app:lStar (resolved from the app's R).
package unnamed;

import com.daltetra.csic.botanic.canarias.R;

public final class ColorAttrs {
    public static final int alpha = R.attr.alpha;
    public static final int lStar = R.attr.lStar;
}
