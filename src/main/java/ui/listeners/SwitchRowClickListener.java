/*
 * Handles a click on one attribute's active switch. It stores the switch state as that attribute's
 * active flag and shows its container only while the switch is on. It then keeps the shared list
 * of attribute configurations consistent by clicking other rows' views. Two counts drive that
 * step: activeCount, for attributes both active and analyzed, and activeTotal, for attributes that
 * are active. Views come from owner.analyzeViews and owner.activeSwitches, keyed by attribute, and
 * an attribute with no mapped view gets no click.
 */
package ui.listeners;

import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import androidx.appcompat.widget.LinearLayoutCompat;

import scope.Attribute;

import scope.ScopeAttributeConfiguration;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchRowClickListener implements android.view.View.OnClickListener {
    public final SwitchMaterial switchView;
    public final LinearLayoutCompat container;
    public final ScopeAttributeConfiguration currentConfiguration;
    public final List allConfigurations;
    public final NumericFieldState owner;

    public SwitchRowClickListener(SwitchMaterial switchView,
                           LinearLayoutCompat container,
                           ScopeAttributeConfiguration currentConfiguration,
                           List allConfigurations,
                           NumericFieldState owner) {
        this.switchView = switchView;
        this.container = container;
        this.currentConfiguration = currentConfiguration;
        this.allConfigurations = allConfigurations;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ScopeAttributeConfiguration current = currentConfiguration;
        Intrinsics.checkNotNullParameter(current, "$currentConfiguration");
        List<ScopeAttributeConfiguration> list = allConfigurations;
        Intrinsics.checkNotNullParameter(list, "$allConfigurations");
        NumericFieldState owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Reads the switch rather than the clicked view, so the flag follows the switch state
        // after the click.
        boolean isChecked = this.switchView.isChecked();
        this.container.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        current.active = isChecked;
        int activeCount = 0;
        for (ScopeAttributeConfiguration configuration2 : list) {
            if (configuration2.analyze && configuration2.active) {
                activeCount++;
                if (activeCount < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        Attribute currentAttribute = current.attribute;
        // When no attribute is both active and analyzed and this one has just been switched on,
        // its own analyze view is clicked.
        if (activeCount == 0 && isChecked) {
            View view2 = ((LinkedHashMap<Attribute,View>)owner.analyzeViews).get(currentAttribute);
            if (view2 != null) {
                view2.performClick();
            }
        }
        // activeTotal is counted after any analyze click above and includes the current
        // attribute's new state.
        int activeTotal = 0;
        for (ScopeAttributeConfiguration configuration2 : list) {
            if (configuration2.active) {
                activeTotal++;
                if (activeTotal < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        // This branch runs when allowEmpty is set or at most one attribute is active; without
        // allowEmpty, two or more active attributes fall to the else branch.
        if (owner.allowEmpty || activeTotal <= 1) {
            View view2 = null;
            // Reached only with allowEmpty set, since otherwise activeTotal is at most one here;
            // with three or more active, the first other active attribute's switch is clicked and
            // the walk stops.
            if (activeTotal > 2) {
                int size = list.size();
                int index = 0;
                while (index < size) {
                    if (list.get(index).attribute != currentAttribute && list.get(index).active) {
                        View it0 = (View) ((LinkedHashMap<Attribute,View>)owner.activeSwitches).get(list.get(index).attribute);
                        if (it0 != null) {
                            it0.performClick();
                        }
                        return;
                    }
                    index++;
                }
            } else if (activeTotal == 0) {
                // Nothing is active, for example after turning off A in a list of A and B; the
                // first attribute other than the current one, here B, gets its switch clicked.
                Iterator iterator = list.iterator();

                Object next;
                do {
                    if (!iterator.hasNext()) {
                        next = null;
                        break;
                    }

                    next = iterator.next();
                } while(((ScopeAttributeConfiguration)next).attribute == currentAttribute);

                ScopeAttributeConfiguration attributeFiltered = (ScopeAttributeConfiguration)next;
                Attribute attribute = attributeFiltered != null ? attributeFiltered.attribute : null;
                if (attribute != null) {
                    view2 = ((LinkedHashMap<Attribute,View>)owner.activeSwitches).get(attribute);
                    if (view2 != null) {
                        view2.performClick();
                    }
                }
            } else if (activeCount == 0) {
                // One or two attributes are active but none is analyzed. activeCount is still the
                // value from before the earlier click, not a recount. The first active attribute's
                // analyze view is clicked.
                Iterator iterator = list.iterator();

                Object next;
                do {
                    if (!iterator.hasNext()) {
                        next = null;
                        break;
                    }

                    next = iterator.next();
                } while(!((ScopeAttributeConfiguration)next).active);

                ScopeAttributeConfiguration attributeFiltered = (ScopeAttributeConfiguration)next;
                Attribute attributeFin = attributeFiltered != null ? attributeFiltered.attribute : null;
                if (attributeFin != null) {
                    view2 = ((LinkedHashMap<Attribute,View>)owner.analyzeViews).get(attributeFin);
                    if (view2 != null) {
                        view2.performClick();
                    }
                }
            }
        } else {
            // Without allowEmpty and with two or more active, as when B is turned on while A is
            // active, the first other active attribute, A, has its switch clicked, and the loop
            // stops after that one attempt.
            int size = list.size();
            int index = 0;
            while (index < size) {
                if (list.get(index).attribute != currentAttribute && list.get(index).active) {
                    View view2 = ((LinkedHashMap<Attribute,View>)owner.activeSwitches).get(list.get(index).attribute);
                    if (view2 == null) {
                        return;
                    }
                    view2.performClick();
                    return;
                }
                index++;
            }
        }
    }
}
