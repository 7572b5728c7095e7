// Stand-in for Kotlin's PackageReference: the container of top-level members of a file class.
package unnamed;

public final class PackageContainer extends ReflectionNode {
    public PackageContainer(Class jClass) {
        super(jClass);
    }
}
