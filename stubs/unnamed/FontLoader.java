// Stand-in for androidx.core's typeface-compat implementation type that AppHelper's font loader half implements.
package unnamed;

public interface FontLoader {
}
