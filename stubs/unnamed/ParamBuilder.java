// Stand-in for the builder of Google Analytics' event parameter message.
package unnamed;

public final class ParamBuilder {
    public String name;
    public Object value;

    public ParamBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public ParamBuilder setValue(Object value) {
        this.value = value;
        return this;
    }

    public Param build() {
        return new Param(name, value);
    }
}
