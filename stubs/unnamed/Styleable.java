// Stand-in for androidx.core's R.styleable.ColorStateListItem: the attributes read from a selector item and their indices.
package unnamed;

import java.util.Arrays;

/**
 * Sorts the five attribute ids, then finds each index by binary search in that sorted array.
 */
public final class Styleable {
    private static final int[] ATTRS = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar,
            ColorAttrs.alpha, ColorAttrs.lStar};

    /** Sorted by id, as obtainAttributes expects. */
    public static final int[] ColorStateListItem = sorted();
    public static final int ColorStateListItem_android_color = indexOf(android.R.attr.color);
    public static final int ColorStateListItem_android_alpha = indexOf(android.R.attr.alpha);
    public static final int ColorStateListItem_android_lStar = indexOf(android.R.attr.lStar);
    public static final int ColorStateListItem_alpha = indexOf(ColorAttrs.alpha);
    public static final int ColorStateListItem_lStar = indexOf(ColorAttrs.lStar);

    private static int[] sorted() {
        int[] ids = ATTRS.clone();
        Arrays.sort(ids);
        return ids;
    }

    private static int indexOf(int attr) {
        return Arrays.binarySearch(ColorStateListItem, attr);
    }
}
