/*
 * A no-argument callback that sets the given state to false each time it is invoked and returns
 * Unit.
 */
package org.lanrebex.circuit.emulator.tool.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

public final class ResetPendingFlagAction extends Lambda implements Function0 {
   public final MutableState<Boolean> state;

   public ResetPendingFlagAction(MutableState<Boolean> state) {
      super(0);
      this.state = state;
   }

   @Override
   public final Object invoke() {
      // Idempotent: repeated calls leave the state false.
      this.state.setValue(Boolean.FALSE);
      return Unit.INSTANCE;
   }
}
