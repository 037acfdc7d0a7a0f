/*
 * Zero-argument click handler that holds one option and the click callback, and on every
 * invocation calls the callback with that same option. The row code stores it with the composer
 * and reuses it until composer.F reports a change to the callback or the option.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import model.SettingsOption;

public final class SelectOnClick extends Lambda implements Function0<Unit> {
    public final Function1<SettingsOption, Unit> $onClick;
    public final SettingsOption $option;

    public SelectOnClick(Function1<? super SettingsOption, Unit> onClick, SettingsOption option) {
        super(0);
        this.$onClick = (Function1<SettingsOption, Unit>) onClick;
        this.$option = option;
    }

    @Override // Function0
    public final Unit invoke() {
        this.$onClick.invoke(this.$option);
        return Unit.INSTANCE;
    }
}
