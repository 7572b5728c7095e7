// Stand-in for the font request's result consumer, called on the handler's thread.
package unnamed;

public interface ResultCallback {
    void onResult(Object result);
}
