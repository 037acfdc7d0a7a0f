package app.settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import model.SettingsOption;

// Key provider for the lazy list; returning null keeps the default key.
public final class ItemIndexKey extends Lambda implements Function1<Integer, Object> {
    public final List<SettingsOption> $items;

    public ItemIndexKey(List list) {
        super(1);
        this.$items = list;
    }

    @Override // Function1
    public final Object invoke(Integer index) {
        // The lookup throws for an out-of-range index; the result is discarded and null keeps the
        // list's default key.
        this.$items.get(index.intValue());
        return null;
    }
}
