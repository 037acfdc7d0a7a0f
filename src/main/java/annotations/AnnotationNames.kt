package annotations

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.name.FqName

/** The name kotlin-reflect gives a Java annotation class. */
object AnnotationNames {
    class Named(val fqName: FqName)

    fun javaClassOf(annotationClass: Class<*>): Named = Named(ReflectClassUtilKt.getClassId(annotationClass).asSingleFqName())
}
