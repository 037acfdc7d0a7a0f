/*
 * Wraps a kotlin-reflect TypeSystemContext so that callers ask about rigid types, their arguments
 * and flexible bounds through one object. Each method passes one call to the wrapped context and
 * returns its answer unchanged, with two exceptions: typeOf rejects a missing type, and the bound
 * methods cast their argument first.
 */
package typesystem

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance

typealias TypeRef = RigidTypeMarker

typealias TypeHandle = KotlinTypeMarker

/**
 * The questions DialogUtils' strict type equality asks of kotlin-reflect's type system, as plain
 * functions.
 */
class TypeContext(private val system: TypeSystemContext) {
    fun argCount(type: TypeRef): Int = system.argumentsCount(type)

    fun nullabilityOf(type: TypeRef): Boolean = system.isMarkedNullable(type)

    fun outerTypeOf(type: TypeRef): Any? = system.asDefinitelyNotNullType(type)

    fun equalTypes(a: TypeConstructorMarker, b: TypeConstructorMarker): Boolean = system.areEqualTypeConstructors(a, b)

    fun constructorOf(type: TypeRef): TypeConstructorMarker = system.typeConstructor(type)

    fun sameType(a: TypeRef, b: TypeRef): Boolean = system.identicalArguments(a, b)

    fun argumentAt(type: TypeRef, index: Int): TypeArgumentMarker = system.getArgument(type, index)

    fun isStarProjection(argument: TypeArgumentMarker): Boolean = system.isStarProjection(argument)

    fun variance(argument: TypeArgumentMarker): TypeVariance = system.getVariance(argument)

    /**
     * getType gives no type for a star projection, so checkNotNull throws IllegalStateException
     * with this message; check isStarProjection first.
     */
    fun typeOf(argument: TypeArgumentMarker): TypeHandle = checkNotNull(system.getType(argument)) { "A star projection has no type" }

    fun asSimpleType(type: TypeHandle): TypeRef? = system.asRigidType(type)

    fun asFlexibleType(type: TypeHandle): Any? = system.asFlexibleType(type)

    /**
     * The argument must be a non-null result of asFlexibleType, because null or any other value
     * fails the cast before lowerBound is reached. upperBoundOf below has the same rule.
     */
    fun lowerBoundOf(flexible: Any?): TypeRef = system.lowerBound(flexible as kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker)

    fun upperBoundOf(flexible: Any?): TypeRef = system.upperBound(flexible as kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker)
}
