package app.di2;

import attributes.LabelAttribute;
import parameter.ParametersHolder;
import app.selsarix.EditScope;
import scope.Scope;
import functions.Function2;
import runtime.Intrinsics;
import runtime.Lambda;
import runtime.Reflection;

/**
 * Factory binding that takes a caller-supplied parameter instead of resolving it from the scope.
 */
public final class DestructuringFactoryDefinition extends Lambda implements Function2 {

    public static final DestructuringFactoryDefinition INSTANCE = new DestructuringFactoryDefinition(2);

    public DestructuringFactoryDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final EditScope invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkParameter("$this$factory", scope2);
        // The destructuring label means the first parameter is unpacked directly.
        Intrinsics.checkParameter("<name for destructuring parameter 0>", parametersHolder2);
        // Index 0 must hold a LabelAttribute; the caller has to pass it, or the lookup fails.
        return new EditScope((LabelAttribute) parametersHolder2.get(0, Reflection.factory.getOrCreateKotlinClass(LabelAttribute.class)));
    }
}
