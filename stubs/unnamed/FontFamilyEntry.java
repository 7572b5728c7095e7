// Stand-in for androidx.core's FontResourcesParserCompat family entry handed to createFromFamilyEntry.
package unnamed;

public final class FontFamilyEntry {
}
