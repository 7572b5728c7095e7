package unnamed;

/**
 * Letter header of the species list; EspeciesAdapter shows its title.
 */
public final class EspecieHeaderRow {
    public final String title;

    public EspecieHeaderRow(String title) {
        this.title = title;
    }
}
