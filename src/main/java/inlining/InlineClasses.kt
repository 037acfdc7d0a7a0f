package inlining

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * kotlin-reflect's value-class checks (InlineClassesUtilsKt) under the names DialogUtils calls.
 */
object InlineClasses {
    fun isInlineClass(descriptor: DeclarationDescriptor): Boolean = InlineClassesUtilsKt.isInlineClass(descriptor)

    /** The type an inline class wraps, as declared. */
    fun getSuperclassType(type: KotlinType): KotlinType? = InlineClassesUtilsKt.unsubstitutedUnderlyingType(type)

    /** A getter of the property an inline class wraps. */
    fun isInlineClassKind(getter: PropertyGetterDescriptor): Boolean =
        InlineClassesUtilsKt.isUnderlyingPropertyOfInlineClass(getter.correspondingProperty)

    fun hasUnderlyingProperties(type: KotlinType): Boolean = InlineClassesUtilsKt.needsMfvcFlattening(type)

    fun isSpecialFunction(descriptor: CallableMemberDescriptor): Boolean =
        descriptor is PropertyGetterDescriptor && isInlineClassKind(descriptor)

    fun isTargetType(type: KotlinType): Boolean = InlineClassesUtilsKt.isValueClassType(type)
}
