package org.lanrebex.circuit.emulator.tool.settings;

import ji.p_2;

import m0.d1_2;

/**
 * No-argument callback that sets the given flag to true.
 */
public final class SetFlagAction extends xi.n_2 implements wi.a_2 {
   public final d1_2<Boolean> state;

   public SetFlagAction(d1_2<Boolean> state) {
      super(0);
      this.state = state;
   }

   @Override
   public final Object a() {
      this.state.setValue(Boolean.TRUE);
      return p_2.a;
   }
}
