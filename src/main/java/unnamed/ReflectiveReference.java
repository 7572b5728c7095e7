/*
 * Base for references that name a member by owner class, name and signature, optionally bound to a
 * receiver. Subclasses supply the target through computeTarget. The transient reflected field is
 * left out of serialization. getOwner wraps the owner class as a package container when isTopLevel
 * is set, else as a class container.
 */
package unnamed;

import java.io.Serializable;

public abstract class ReflectiveReference implements Reflectable, Serializable {
    public transient Reflectable reflected;
    
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;

    public ReflectiveReference(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    public abstract Reflectable computeTarget();

    public final ReflectionNode getOwner() {
        if (isTopLevel) {
            ReflectionHub.factory.getClass();
            return new PackageContainer(owner);
        }

        ReflectionHub.factory.getClass();
        return new ClassContainer(owner);
    }
}
