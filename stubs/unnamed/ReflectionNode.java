// Stand-in for Kotlin's reflected declaration container: the Java class it describes.
package unnamed;

public abstract class ReflectionNode {
    public final Class jClass;

    public ReflectionNode(Class jClass) {
        this.jClass = jClass;
    }
}
