package types

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeUtils

/** kotlin-reflect's TypeUtils nullability check under the name DialogUtils calls. */
object SpecialTypes {
    fun isSpecial(type: KotlinType): Boolean = TypeUtils.isNullableType(type)
}
