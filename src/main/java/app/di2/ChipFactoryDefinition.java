/*
 * Resolves the ProjectManager type, which ProjectManagerDefinition also produces, and hands it to
 * a new TutorialViewModel; nothing else is read from the scope or from the parameters holder.
 */
package app.di2;

import data.ProjectManager;
import app.tutorial.ui.TutorialViewModel;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Factory binding: a new TutorialViewModel on each request, with the shared tutorials repository (ProjectManager).
 */
public final class ChipFactoryDefinition extends Lambda implements Function2 {

    /**
     * Shared stateless instance with arity 2, matching invoke's scope and parameters arguments.
     */
    public static final ChipFactoryDefinition INSTANCE = new ChipFactoryDefinition(2);

    public ChipFactoryDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final TutorialViewModel invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        // The label names the factory block's receiver, so a null scope fails with that name in
        // the message.
        Intrinsics.checkNotNullParameter(scope2, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder2, "it");
        // ProjectManager must be bound without a qualifier.
        return new TutorialViewModel((ProjectManager) scope2.get(Reflection.getOrCreateKotlinClass(ProjectManager.class), null, null));
    }
}
