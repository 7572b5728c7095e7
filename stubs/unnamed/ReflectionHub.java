// Stand-in for kotlin.jvm.internal.Reflection: holds the reflection factory.
package unnamed;

public final class ReflectionHub {
    public static final ReflectionHub factory = new ReflectionHub();
}
