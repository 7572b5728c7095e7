// Stand-in for the font request's Callable whose result WorkerTask case 3 hands to a ResultCallback.
package unnamed;

public interface ResultCallable {
    Object call() throws Exception;
}
