package app.di2;

import data.TutorialRepository;
import app.tutorial.ui.TutorialViewModel;
import parameter.ParametersHolder;
import scope.Scope;
import functions.Function2;
import runtime.Intrinsics;
import runtime.Lambda;
import runtime.Reflection;

/**
 * Factory binding: a new TutorialViewModel on each request, with a shared TutorialRepository.
 */
public final class ChipFactoryDefinition extends Lambda implements Function2 {

    public static final ChipFactoryDefinition INSTANCE = new ChipFactoryDefinition(2);

    public ChipFactoryDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final TutorialViewModel invoke(Object scope, Object parametersHolder) {
        Scope scope2 = (Scope) scope;
        ParametersHolder parametersHolder2 = (ParametersHolder) parametersHolder;
        // The "$this$factory" label marks a factory, so no instance is shared between callers.
        Intrinsics.checkParameter("$this$factory", scope2);
        Intrinsics.checkParameter("it", parametersHolder2);
        // TutorialRepository must be bound without a qualifier.
        return new TutorialViewModel((TutorialRepository) scope2.get(null, Reflection.factory.getOrCreateKotlinClass(TutorialRepository.class), null));
    }
}
