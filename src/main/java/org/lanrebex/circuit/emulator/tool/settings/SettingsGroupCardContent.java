/*
 * Three-argument composable body that draws a settings card: a padded title, the activity's
 * settings group for the view model, and one check row for the item whose key matches the view
 * model's selected key. The constructor captures the activity, view model, two states, the item
 * list, a coroutine scope and a host state. invoke reads the checked state for the row's initial
 * value and hands the checked state, toggle state, scope, host state and a resolved message string
 * to a new CheckStateAction, which becomes the row's callback.
 */
package org.lanrebex.circuit.emulator.tool.settings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import app.settings.AppSettingsViewModel;

import kotlin.Unit;

import k0.m3_2;
import k0.o3_2;
import k0.p3_2;
import k0.s1_2;

import m0.Composer;
import m0.c3_2;
import m0.d1_2;
import m0.e3_2;

import org.lanrebex.circuit.emulator.tool.R;

import ql.b0_2;

import settingitems.SettingItem;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

public final class SettingsGroupCardContent extends Lambda implements Function3 {

    public final AppSettingsActivity activity;

    public final AppSettingsViewModel viewModel;

    public final c3_2<Boolean> checkedState;

    public final List<SettingItem> items;

    public final d1_2<Boolean> toggleState;

    public final b0_2 scope;

    public final s1_2 hostState;

    /**
     * The list is kept by reference, so later changes to it show up on the next invoke.
     */
    public SettingsGroupCardContent(AppSettingsActivity appSettingsActivity, AppSettingsViewModel appSettingsViewModel, d1_2 state, ArrayList list, d1_2 toggleState, b0_2 coroutineScope, s1_2 hostState) {
        super(3);
        this.activity = appSettingsActivity;
        this.viewModel = appSettingsViewModel;
        // The checked state is the shared state passed in by the caller.
        this.checkedState = state;
        this.items = list;
        this.toggleState = toggleState;
        this.scope = coroutineScope;
        this.hostState = hostState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        z.j_2 columnScope = (z.j_2) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // Drawing happens unless the flag bits under mask 81 read exactly 16 while composer.s() is
        // true; in that case only composer.u() runs, at the bottom.
        if ((intValue & 81) != 16 || !composer.s()) {
            String title = s4.c_2.x0(R.string.aj, composer);
            long titleColor = z1.b_2.a(R.color.ao, composer);
            z0.f_2.a_2 modifier = z0.f_2.a_2.b;
            // The first three layout values all come from R.dimen.xh and the fourth is 0, so the
            // title gets no spacing on that last side.
            m3_2.b(title, androidx.compose.foundation.layout.d_2.g(modifier, a4.a_2.L(R.dimen.xh, composer), a4.a_2.L(R.dimen.xh, composer), a4.a_2.L(R.dimen.xh, composer), 0, 8), titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((o3_2) composer.y(p3_2.a_10)).h, composer, 0, 0, 0xFFF8);
            AppSettingsViewModel appSettingsViewModel = this.viewModel;
            AppSettingsActivity.settingsGroup(this.activity, appSettingsViewModel, composer, 72);
            String message = s4.c_2.x0(R.string.s1, composer);
            AppSettingsActivity settingsActivity = this.activity;
            Boolean checkedValue = this.checkedState.getValue();
            // A null checked value counts as unchecked, so the row starts cleared instead of
            // failing on unboxing.
            boolean checked = false;
            if(checkedValue != null) {
                checked = checkedValue.booleanValue();
            }
            // selectedKey.d() is read again on every pass, so the match uses whatever the view
            // model holds while the loop runs.
            Iterator iterator = ((Iterable)this.items).iterator();
            Object item;
            // the first item whose key matches the view model's current selection
            while(true) {
                if(!iterator.hasNext()) {
                    // With an empty list or no matching key the card throws here and the row is
                    // never drawn, so the list must always contain the selected key.
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                Object candidate = iterator.next();
                if(((SettingItem)candidate).key == appSettingsViewModel.selectedKey.d()) {
                    item = candidate;
                    break;
                }
            }
            // The message is resolved before the loop, so the action carries the text for the
            // current composition.
            AppSettingsActivity.checkSettingRow(settingsActivity, checked, (SettingItem)item, new CheckStateAction(this.checkedState, this.toggleState, this.scope, this.hostState, message), composer, 4096);
            return Unit.INSTANCE;
        }
        composer.u();
        return Unit.INSTANCE;
    }
}
