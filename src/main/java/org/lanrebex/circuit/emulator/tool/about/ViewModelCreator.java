package org.lanrebex.circuit.emulator.tool.about;

import android.content.ComponentCallbacks;

import aboutpage.AboutViewModel;

import fk.a0_2;

import wi.a_2;

import xi.e0_2;
import xi.n_2;

public final class ViewModelCreator extends n_2 implements a_2 {
    public final ComponentCallbacks owner;

    public ViewModelCreator(ComponentCallbacks owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object a() {
        return a0_2.o(owner).a(null, e0_2.a.b(AboutViewModel.class), null);
    }
}
