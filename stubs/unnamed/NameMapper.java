// Stand-in for Google Analytics' name mapper and log formatter of event and parameter names.
package unnamed;

public final class NameMapper {
    /** The name in to at the index of name in from, or null when from lacks it. */
    public static String mapName(String name, String[] from, String[] to) {
        for (int i = 0; i < Math.min(from.length, to.length); i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }

    /** The name, followed by its public name in brackets when it has one. */
    public String formatName(String name) {
        String mapped = mapName(name, EventNameTables.fromNames, EventNameTables.toNames);
        return mapped == null ? name : name + "(" + mapped + ")";
    }

    public String formatParamName(String name) {
        return formatName(name);
    }
}
