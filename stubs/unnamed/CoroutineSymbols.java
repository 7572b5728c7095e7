// Stand-in for kotlinx.coroutines' internal symbols: the CLOSED marker of a segment list.
package unnamed;

public final class CoroutineSymbols {
    public static final Object CLOSED = new Object();
}
