// Stand-in for the builder of Google Analytics' default event parameters message (copy on write after build).
package unnamed;

public final class EventParamsBuilder {
    public EventParams instance;
    private boolean built;

    EventParamsBuilder(EventParams instance) {
        this.instance = instance;
    }

    /** Makes the message the builder edits its own, once build has handed it out. */
    public void copyOnWrite() {
        if (built) {
            instance = instance.copy();
            built = false;
        }
    }

    public EventParamsBuilder addParam(ParamBuilder param) {
        copyOnWrite();
        instance.params.add(param.build());
        return this;
    }

    public EventParams build() {
        built = true;
        return instance;
    }
}
