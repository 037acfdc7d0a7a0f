/*
 * Looks up the class id of a classifier descriptor through kotlin-reflect's internal descriptor
 * utilities; the result is nullable, so callers must handle a missing id.
 */
package descriptorutils

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

/** The class id of a descriptor (kotlin-reflect's DescriptorUtilsKt.getClassId). */
object ClassIds {
    fun fromDescriptor(descriptor: ClassifierDescriptor): ClassId? = DescriptorUtilsKt.getClassId(descriptor)
}
