package ui.listeners;

public final class DialogToggleCallback extends xi.n_2 implements wi.l_2 {
    public final g6.c_2 dialog;

    public DialogToggleCallback(g6.c_2 dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public final Object l(Object p1) {
        // Throws if p1 is null or not a Boolean.
        boolean enabled = ((Boolean) p1).booleanValue();
        s4.c_2.t0(this.dialog, enabled);
        return ji.p_2.a;
    }

}
