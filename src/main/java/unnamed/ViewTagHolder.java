package unnamed;

import java.util.WeakHashMap;

/**
 * Static per-view state shared by the view helpers; views are held weakly.
 */
public final class ViewTagHolder {

    public static final WeakHashMap viewMap = new WeakHashMap();
}
