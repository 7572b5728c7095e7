// Stand-in for Google Analytics' event parameter message: a name and a String, Long or Double value.
package unnamed;

public final class Param {
    public final String name;
    public final Object value;

    public Param(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public static ParamBuilder newBuilder() {
        return new ParamBuilder();
    }
}
