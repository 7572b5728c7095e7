package unnamed;

import com.daltetra.csic.botanic.datamodel.GlosarioTermino;

/**
 * One term of the glossary list; ResultsAdapter shows it and WorkerTask case 1 loads its images.
 */
public final class GlossaryItem {
    public final GlosarioTermino glosario;

    public GlossaryItem(GlosarioTermino glosario) {
        this.glosario = glosario;
    }
}
