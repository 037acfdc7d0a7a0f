package classvalue;

import kotlin.reflect.jvm.internal.UtilKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

/**
 * The Java class of a kotlin-reflect class descriptor, or null when it cannot be loaded.
 */
public final class JavaClassMapper {
    private JavaClassMapper() {
    }

    public static Class<?> toJava(ClassDescriptor descriptor) {
        return UtilKt.toJavaClass(descriptor);
    }
}
