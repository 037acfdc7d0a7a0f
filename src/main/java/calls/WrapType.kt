@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package calls

import kotlin.reflect.jvm.internal.calls.Caller
import kotlin.reflect.jvm.internal.calls.ValueClassAwareCaller
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

/** A kotlin-reflect caller of a function. */
typealias WrapType = Caller<*>

/** The caller that boxes and unboxes value classes around the given one (kotlin-reflect's ValueClassAwareCaller). */
@Suppress("FunctionName")
fun WrapTypeImpl(function: WrapType, descriptor: FunctionDescriptor, isDefault: Boolean): WrapType =
    ValueClassAwareCaller(descriptor, function, isDefault)
