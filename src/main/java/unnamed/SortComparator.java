package unnamed;

import com.daltetra.csic.botanic.datamodel.GlosarioTermino;
import com.daltetra.csic.botanic.datamodel.Location;
import com.daltetra.csic.botanic.datamodel.Tree;

import java.util.Comparator;

/**
 * Alphabetical order, ignoring case and accents, of the text that the mode picks: 1 a Location's
 * province, 2 the String itself, 3 a GlosarioTermino's term, 4, 5 and 6 a Tree's scientific,
 * common and family name. Accents are folded as the list sections fold them, so each letter's
 * section stays in one piece.
 */
public final class SortComparator implements Comparator<Object> {

    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    public final String sortText(Object o) {
        switch (mode) {
            case 1:
                return ((Location) o).getProvince();
            case 3:
                return ((GlosarioTermino) o).getTermino();
            case 4:
                return ((Tree) o).getNombre_cientifico_especie();
            case 5:
                return ((Tree) o).getNombre_comun_destacado();
            case 6:
                return ((Tree) o).getFamilia_t_comun();
            default:
                return (String) o;
        }
    }

    @Override
    public final int compare(Object a, Object b) {
        return KeyboardUtils.normalize(sortText(a)).compareToIgnoreCase(KeyboardUtils.normalize(sortText(b)));
    }
}
