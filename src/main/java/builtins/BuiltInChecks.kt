package builtins

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/** kotlin-reflect's KotlinBuiltIns primitive check under the name DialogUtils calls. */
object BuiltInChecks {
    fun isNothingOrNullable(type: KotlinType): Boolean = KotlinBuiltIns.isPrimitiveType(type)
}
