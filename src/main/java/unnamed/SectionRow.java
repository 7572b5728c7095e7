package unnamed;

/**
 * Letter header of the locations list; ResultsAdapter shows its title.
 */
public final class SectionRow {
    public final String title;

    public SectionRow(String title) {
        this.title = title;
    }
}
