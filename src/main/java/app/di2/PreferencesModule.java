/*
 * Registers two unqualified bindings in the root scope: a Singleton for ProjectManager, built by
 * ProjectManagerDefinition, and a Factory for TutorialViewModel, built by ChipFactoryDefinition.
 */
package app.di2;

import org.koin.core.definition.BeanDefinition;
import java.util.Collections;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.qualifier.StringQualifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import data.ProjectManager;
import app.tutorial.ui.TutorialViewModel;

/**
 * ProjectManager is a shared Singleton. TutorialViewModel is a Factory, giving a new instance on
 * each lookup.
 */
public final class PreferencesModule extends Lambda implements Function1 {
    public static final PreferencesModule INSTANCE = new PreferencesModule(1);

    public PreferencesModule(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Module $this$module = (Module) obj;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ProjectManagerDefinition definition = ProjectManagerDefinition.INSTANCE;
        StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Singleton;
        // ProjectManager is built on the first lookup and then returned to every later caller in
        // the container, whatever parameters they pass.
        SingleInstanceFactory singleFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ProjectManager.class), null, definition, kind, Collections.emptyList()));
        $this$module.indexPrimaryType(singleFactory);
        // Only the Singleton is checked against the module flag; AppModules passes false, so
        // ProjectManager stays lazy there.
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(singleFactory);
        }
        ChipFactoryDefinition definition$iv$iv = ChipFactoryDefinition.INSTANCE;
        Kind kind$iv$iv = Kind.Factory;
        // The root qualifier fetched for the first binding is reused, so both bindings share the
        // root scope; this one keeps no instance and runs ChipFactoryDefinition on each lookup.
        BeanDefinition beanDef$iv$iv = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(TutorialViewModel.class), null, definition$iv$iv, kind$iv$iv, Collections.emptyList());
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(beanDef$iv$iv));
        return Unit.INSTANCE;
    }
}
