package unnamed;

import com.daltetra.csic.botanic.datamodel.Tree;

/**
 * One tree of the species list (one family in the family tab).
 */
public final class EspecieRow {
    public final Tree tree;

    public EspecieRow(Tree tree) {
        this.tree = tree;
    }
}
