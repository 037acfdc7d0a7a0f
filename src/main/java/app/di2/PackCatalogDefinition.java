/*
 * Builds a map from the keys returned by the AKt accessors to ProductType pack values; it takes
 * nothing from the scope and ignores the parameters holder.
 */
package app.di2;

import app.billing.ProductType;
import com.proto.circuitsimulator.da.AKt;
import java.util.Map;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PackCatalogDefinition extends Lambda implements Function2 {

    /**
     * Shared stateless instance; arity 2 matches invoke.
     */
    public static final PackCatalogDefinition INSTANCE = new PackCatalogDefinition(2);

    public PackCatalogDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final Map<String, ProductType> invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        Intrinsics.checkNotNullParameter(scope2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // Nine pairs are given; mapOf keeps insertion order, and if two accessors returned the
        // same key the later pair would overwrite the earlier one, leaving fewer entries. p6 and
        // p7 feed CircuitStore in ProtoStoreDefinition instead.
        return MapsKt.mapOf(new Pair(AKt.p1(), ProductType.DIGITAL_PACK), new Pair(AKt.p2(), ProductType.SCOPE_PACK), new Pair(AKt.p3(), ProductType.SENSORS_PACK), new Pair(AKt.p4(), ProductType.BUNDLE_PACK), new Pair(AKt.p5(), ProductType.MISC_PACK), new Pair(AKt.p8(), ProductType.ANALOG_PACK), new Pair(AKt.p9(), ProductType.TTL_7400_PACK), new Pair(AKt.p12(), ProductType.CMOS_4000_PACK), new Pair(AKt.p13(), ProductType.JAVA_SCRIPT_PACK));
    }
}
