package unnamed;

/**
 * Sort modes 1, 2 and 3 (scientific, common, family) as list indexes 0, 1 and 2.
 */
public final class SortModeUtils {

    /**
     * 1 gives 0, 2 gives 1, 3 gives 2; any other mode gives -1.
     */
    public static int ordinal(int sortMode) {
        return sortMode >= 1 && sortMode <= 3 ? sortMode - 1 : -1;
    }

    /**
     * Appends the number to the prefix, e.g. (1, "faq.question.") gives "faq.question.1".
     */
    public static String concat(int number, String prefix) {
        return prefix + number;
    }
}
