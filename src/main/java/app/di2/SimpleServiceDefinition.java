/*
 * Returns a new ThumbnailExporter built with no arguments; this definition has no dependencies on
 * the Koin scope or the request parameters.
 */
package app.di2;

import app.export.ThumbnailExporter;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SimpleServiceDefinition extends Lambda implements Function2 {

    /**
     * Shared stateless instance with arity 2.
     */
    public static final SimpleServiceDefinition INSTANCE = new SimpleServiceDefinition(2);

    public SimpleServiceDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final ThumbnailExporter invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // ExportFormatsDefinition asks for an Exporter named THUMBNAIL; this builds a
        // ThumbnailExporter but does not register any name itself.
        return new ThumbnailExporter();
    }
}
