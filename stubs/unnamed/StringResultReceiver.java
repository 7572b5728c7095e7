// Stand-in for Google Analytics' result receiver binder: keeps the string answer it was sent.
package unnamed;

public final class StringResultReceiver {
    public String value;
    public int answers;

    public void receive(String result) {
        value = result;
        answers++;
    }
}
