/*
 * A no-argument callback that checks loaded. If it holds Boolean.TRUE, it sets result to TRUE.
 * Otherwise it builds a SettingsResumeLambda from navigator and route and passes it, with scope,
 * to b9.a_2.D.
 */
package org.lanrebex.circuit.emulator.tool.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import k0.s1_2;

import m0.c3_2;
import m0.d1_2;

import ql.b0_2;

public final class CheckStateAction extends Lambda implements Function0 {
   public final c3_2<Boolean> loaded;
   public final d1_2<Boolean> result;
   public final b0_2 scope;
   public final s1_2 navigator;
   public final String route;

   public CheckStateAction(c3_2<Boolean> loaded, d1_2<Boolean> result, b0_2 scope, s1_2 navigator, String route) {
      super(0);
      this.loaded = loaded;
      this.result = result;
      this.scope = scope;
      this.navigator = navigator;
      this.route = route;
   }

   @Override
   public final Object invoke() {
      Object value = this.loaded.getValue();
      Boolean flag = Boolean.TRUE;
      // Intrinsics.areEqual tolerates null, so both a null and a FALSE value take the else branch.
      if (Intrinsics.areEqual(value, flag)) {
         this.result.setValue(flag);
      } else {
         SettingsResumeLambda job = new SettingsResumeLambda(this.navigator, this.route, null);
         b9.a_2.D(this.scope, null, null, job, 3);
      }
      return Unit.INSTANCE;
   }
}
