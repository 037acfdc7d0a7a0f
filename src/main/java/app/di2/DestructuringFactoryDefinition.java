/*
 * Koin factory definition that builds an EditScope from the first request parameter, read as a
 * LabelAttribute; unlike the other definitions here it reads the parameters holder and takes
 * nothing from the scope.
 */
package app.di2;

import attribute.LabelAttribute;
import org.koin.core.parameter.ParametersHolder;
import app.selsarix.EditScope;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class DestructuringFactoryDefinition extends Lambda implements Function2 {

    public static final DestructuringFactoryDefinition INSTANCE = new DestructuringFactoryDefinition(2);

    public DestructuringFactoryDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final EditScope invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$factory");
        // The label reflects that the holder is destructured; a null holder fails here.
        Intrinsics.checkNotNullParameter(parametersHolder2, "<name for destructuring parameter 0>");
        // Callers must pass a LabelAttribute as parameter 0 when requesting an EditScope.
        return new EditScope((LabelAttribute) parametersHolder2.elementAt(0, Reflection.getOrCreateKotlinClass(LabelAttribute.class)));
    }
}
