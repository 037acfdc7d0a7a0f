/*
 * Registers five root-scope Singleton bindings: four Exporter implementations, each told apart by
 * a qualifier named after an ExportType value, and one unqualified List built by
 * ExportFormatsDefinition. Each singleton is built on its first lookup and then shared, and the
 * module flag, read once, decides for all five whether they are queued for creation at start.
 */
package app.di2;

import org.koin.core.definition.BeanDefinition;
import java.util.Collections;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.qualifier.StringQualifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.export.ExportType;
import app.export.Exporter;

import java.util.List;

public final class ThumbnailModule extends Lambda implements Function1 {
    public static final ThumbnailModule INSTANCE = new ThumbnailModule(1);

    public ThumbnailModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Module $this$module = (Module) obj;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        // To reach a given Exporter, a lookup must pass the same named qualifier for that
        // ExportType value; since all four Exporter bindings are qualified, an unqualified
        // Exporter lookup finds none of them.
        Qualifier thumbnailQualifier = QualifierKt.named(ExportType.THUMBNAIL);
        SimpleServiceDefinition definition = SimpleServiceDefinition.INSTANCE;
        StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Singleton;
        // The third argument carries the binding qualifier and the first stays the root scope
        // qualifier; the key is Exporter plus thumbnailQualifier, so the four Exporter bindings
        // get distinct keys.
        BeanDefinition beanDef = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(Exporter.class), thumbnailQualifier, definition, kind, Collections.emptyList());
        SingleInstanceFactory singleFactory = new SingleInstanceFactory<>(beanDef);
        $this$module.indexPrimaryType(singleFactory);
        // The flag is read once and reused for all five bindings; AppModules wraps this body with
        // false, so none is created at start there.
        boolean createdAtStart = $this$module.get_createdAtStart();
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(singleFactory);
        }
        Qualifier pngQualifier = QualifierKt.named(ExportType.PNG);
        ContextServiceDefinition definition2 = ContextServiceDefinition.INSTANCE;
        StringQualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // PNG lookups reach the instance from ContextServiceDefinition, JPG lookups the one from
        // ContextHelperDefinition and PDF lookups the one from ContextDefinition; each is a
        // separate cached object.
        BeanDefinition beanDef2 = new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(Exporter.class), pngQualifier, definition2, kind, Collections.emptyList());
        SingleInstanceFactory singleFactory2 = new SingleInstanceFactory<>(beanDef2);
        $this$module.indexPrimaryType(singleFactory2);
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(singleFactory2);
        }
        Qualifier jpgQualifier = QualifierKt.named(ExportType.JPG);
        ContextHelperDefinition definition3 = ContextHelperDefinition.INSTANCE;
        StringQualifier qualifier2 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDef3 = new BeanDefinition<>(qualifier2, Reflection.getOrCreateKotlinClass(Exporter.class), jpgQualifier, definition3, kind, Collections.emptyList());
        SingleInstanceFactory singleFactory3 = new SingleInstanceFactory<>(beanDef3);
        $this$module.indexPrimaryType(singleFactory3);
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(singleFactory3);
        }
        Qualifier pdfQualifier = QualifierKt.named(ExportType.PDF);
        ContextDefinition definition4 = ContextDefinition.INSTANCE;
        StringQualifier qualifier3 = ScopeRegistry.Companion.getRootScopeQualifier();
        BeanDefinition beanDef4 = new BeanDefinition<>(qualifier3, Reflection.getOrCreateKotlinClass(Exporter.class), pdfQualifier, definition4, kind, Collections.emptyList());
        SingleInstanceFactory singleFactory4 = new SingleInstanceFactory<>(beanDef4);
        $this$module.indexPrimaryType(singleFactory4);
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(singleFactory4);
        }
        ExportFormatsDefinition definition5 = ExportFormatsDefinition.INSTANCE;
        StringQualifier qualifier4 = ScopeRegistry.Companion.getRootScopeQualifier();
        // The binding is keyed by the erased List class with no qualifier, so any unqualified
        // root-scope List lookup, whatever element type the caller expects, gets this one
        // instance.
        BeanDefinition beanDef5 = new BeanDefinition<>(qualifier4, Reflection.getOrCreateKotlinClass(List.class), null, definition5, kind, Collections.emptyList());
        SingleInstanceFactory singleFactory5 = new SingleInstanceFactory<>(beanDef5);
        $this$module.indexPrimaryType(singleFactory5);
        if (createdAtStart) {
            $this$module.prepareForCreationAtStart(singleFactory5);
        }
        // Registration order does not matter for lookups; each definition runs only when its
        // binding is first resolved.
        return Unit.INSTANCE;
    }
}
