package app.di2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.export.ExportType;
import app.export.Exporter;

import java.util.List;

/**
 * Binds four Exporter singletons that differ only by qualifier, plus a List singleton.
 */
public final class ThumbnailModule extends Lambda implements Function1 {
    public static final ThumbnailModule INSTANCE = new ThumbnailModule(1);

    public ThumbnailModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        cn.a_2 $this$module = (cn.a_2) obj;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        // The qualifier is the only thing that separates the Exporter bindings. Two bindings with
        // the same ExportType would collide, and a lookup without a qualifier matches none of
        // them.
        en.b_2 thumbnailQualifier = b9.a_2.F(ExportType.THUMBNAIL);
        SimpleServiceDefinition definition = SimpleServiceDefinition.INSTANCE;
        en.b_2 rootQualifier = fn.b_2.c;
        // One kind is shared by all five bindings, so changing it affects every exporter and the
        // list.
        ym.b_2 kind = ym.b_2.Singleton;
        ym.a_2 beanDef = new ym.a_2<>(rootQualifier, Reflection.getOrCreateKotlinClass(Exporter.class), thumbnailQualifier, definition, kind);
        an.c_2 singleFactory = x4.a_2.a(beanDef, $this$module);
        // Read once. When it is true, every singleton below is also handed to b for eager
        // creation.
        boolean createdAtStart = $this$module.a;
        if (createdAtStart) {
            $this$module.b(singleFactory);
        }
        en.b_2 pngQualifier = b9.a_2.F(ExportType.PNG);
        ContextServiceDefinition definition2 = ContextServiceDefinition.INSTANCE;
        en.b_2 qualifier = fn.b_2.c;
        ym.a_2 beanDef2 = new ym.a_2<>(qualifier, Reflection.getOrCreateKotlinClass(Exporter.class), pngQualifier, definition2, kind);
        an.c_2 singleFactory2 = x4.a_2.a(beanDef2, $this$module);
        if (createdAtStart) {
            $this$module.b(singleFactory2);
        }
        en.b_2 jpgQualifier = b9.a_2.F(ExportType.JPG);
        ContextHelperDefinition definition3 = ContextHelperDefinition.INSTANCE;
        en.b_2 qualifier2 = fn.b_2.c;
        ym.a_2 beanDef3 = new ym.a_2<>(qualifier2, Reflection.getOrCreateKotlinClass(Exporter.class), jpgQualifier, definition3, kind);
        an.c_2 singleFactory3 = x4.a_2.a(beanDef3, $this$module);
        if (createdAtStart) {
            $this$module.b(singleFactory3);
        }
        en.b_2 pdfQualifier = b9.a_2.F(ExportType.PDF);
        ContextDefinition definition4 = ContextDefinition.INSTANCE;
        en.b_2 qualifier3 = fn.b_2.c;
        ym.a_2 beanDef4 = new ym.a_2<>(qualifier3, Reflection.getOrCreateKotlinClass(Exporter.class), pdfQualifier, definition4, kind);
        an.c_2 singleFactory4 = x4.a_2.a(beanDef4, $this$module);
        if (createdAtStart) {
            $this$module.b(singleFactory4);
        }
        // The List binding has no qualifier, so it is the only unqualified List binding this
        // module provides.
        ExportFormatsDefinition definition5 = ExportFormatsDefinition.INSTANCE;
        en.b_2 qualifier4 = fn.b_2.c;
        ym.a_2 beanDef5 = new ym.a_2<>(qualifier4, Reflection.getOrCreateKotlinClass(List.class), null, definition5, kind);
        an.c_2 singleFactory5 = x4.a_2.a(beanDef5, $this$module);
        if (createdAtStart) {
            $this$module.b(singleFactory5);
        }
        return Unit.INSTANCE;
    }
}
