package unnamed;

/**
 * Letter header of the glossary list; ResultsAdapter shows its title.
 */
public final class GlosarioHeaderRow {
    public final String title;

    public GlosarioHeaderRow(String title) {
        this.title = title;
    }
}
