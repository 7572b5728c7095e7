// Stand-in for androidx.core's typeface-compat implementation type (package-private there) that AppHelper's font loader half implements.
package unnamed;

public interface FontLoader {
}
