package unnamed;

/**
 * A screen whose bar icon switches between the drawer icon and a back arrow.
 */
public interface MenuIconListener {

    void setMenuIcon(boolean drawer);
}
