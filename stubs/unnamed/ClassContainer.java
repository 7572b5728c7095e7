// Stand-in for Kotlin's ClassReference: the container of a class's members.
package unnamed;

public final class ClassContainer extends ReflectionNode {
    public ClassContainer(Class jClass) {
        super(jClass);
    }
}
