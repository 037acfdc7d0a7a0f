/*
 * Returns a list of four exporters, each resolved as an Exporter qualified by named() with an
 * ExportType constant. The list order is fixed as THUMBNAIL, PNG, JPG, PDF, so code that indexes
 * or iterates it sees them in that sequence.
 */
package app.di2;

import kotlin.collections.CollectionsKt;

import app.export.ExportType;
import app.export.Exporter;
import java.util.List;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.QualifierKt;

public final class ExportFormatsDefinition extends Lambda implements Function2 {

    public static final ExportFormatsDefinition INSTANCE = new ExportFormatsDefinition(2);

    public ExportFormatsDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final List<Exporter> invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // Only the thumbnail qualifier is held in a local; the other three are created inline,
        // with the same effect.
        Qualifier named = QualifierKt.named(ExportType.THUMBNAIL);
        // Every Exporter must be registered under the matching ExportType qualifier; one missing
        // name throws and no list is returned.
        return CollectionsKt.listOf((Exporter) scope2.get(Reflection.getOrCreateKotlinClass(Exporter.class), named, null), (Exporter) scope2.get(Reflection.getOrCreateKotlinClass(Exporter.class), QualifierKt.named(ExportType.PNG), null), (Exporter) scope2.get(Reflection.getOrCreateKotlinClass(Exporter.class), QualifierKt.named(ExportType.JPG), null), (Exporter) scope2.get(Reflection.getOrCreateKotlinClass(Exporter.class), QualifierKt.named(ExportType.PDF), null));
    }
}
