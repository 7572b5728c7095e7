package unnamed;

import com.daltetra.csic.botanic.datamodel.Location;

/**
 * One location of the province picker's list; tapping it returns its province.
 */
public final class LocationRow {
    public final Location location;

    public LocationRow(Location location) {
        this.location = location;
    }
}
