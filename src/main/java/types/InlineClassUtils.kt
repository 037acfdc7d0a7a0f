package types

import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutionKt

/** The simple type behind a type (kotlin-reflect's TypeSubstitutionKt.asSimpleType). */
object InlineClassUtils {
    fun getUnboxedType(type: SimpleType): SimpleType = TypeSubstitutionKt.asSimpleType(type)
}
