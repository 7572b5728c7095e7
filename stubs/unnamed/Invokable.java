// Stand-in for Kotlin's two-argument function type; hands on to kotlin-stdlib's Function2.
package unnamed;

import kotlin.jvm.functions.Function2;

public interface Invokable extends Function2 {
}
