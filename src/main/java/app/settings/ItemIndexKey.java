package app.settings;

import java.util.List;

import model.SettingsOption;

// Key provider for the lazy list; returning null keeps the default key.
public final class ItemIndexKey extends xi.n_2 implements wi.l_2<Integer, Object> {
    public final List<SettingsOption> $items;

    public ItemIndexKey(List list) {
        super(1);
        this.$items = list;
    }

    @Override // wi.l_2
    public final Object l(Integer index) {
        // The lookup throws for an out-of-range index; the result is discarded and null keeps the
        // list's default key.
        this.$items.get(index.intValue());
        return null;
    }
}
