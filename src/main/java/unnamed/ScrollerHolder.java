/*
 * Mutable holder for one OverScroller, which stays null until assigned.
 */
package unnamed;

import android.widget.OverScroller;

public final class ScrollerHolder {

    public OverScroller scroller;

    public ScrollerHolder() {
    }
}
