package app.di2;

import app.export.ThumbnailExporter;
import parameter.ParametersHolder;
import scope.Scope;
import functions.Function2;
import runtime.Intrinsics;
import runtime.Lambda;

/**
 * Single binding that creates a ThumbnailExporter with no dependencies.
 */
public final class SimpleServiceDefinition extends Lambda implements Function2 {

    public static final SimpleServiceDefinition INSTANCE = new SimpleServiceDefinition(2);

    public SimpleServiceDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final ThumbnailExporter invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        // The checks reject a null scope or parameters holder before anything is built.
        Intrinsics.checkParameter("$this$single", scope2);
        Intrinsics.checkParameter("it", parametersHolder2);
        return new ThumbnailExporter();
    }
}
