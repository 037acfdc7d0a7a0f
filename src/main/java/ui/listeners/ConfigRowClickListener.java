/*
 * Handles a click on one attribute's analyze switch: it stores the switch state as that
 * attribute's analyze flag, then counts the analyzed attributes in the shared list. With exactly
 * one analyzed it stops. With none, it clicks the analyze view of another active attribute,
 * falling back to any active one. With two or more, it clicks the analyze view of the first other
 * analyzed attribute. Views come from owner.analyzeViews, keyed by attribute, and a missing view
 * means no click.
 */
package ui.listeners;

import android.view.View;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import scope.Attribute;

import scope.ScopeAttributeConfiguration;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigRowClickListener implements android.view.View.OnClickListener {
    public final ScopeAttributeConfiguration currentConfiguration;
    public final com.google.android.material.switchmaterial.SwitchMaterial switchView;
    public final List allConfigurations;
    public final NumericFieldState owner;

    public ConfigRowClickListener(ScopeAttributeConfiguration currentConfiguration,
                                  com.google.android.material.switchmaterial.SwitchMaterial switchView,
                                  List allConfigurations,
                                  NumericFieldState owner) {
        this.currentConfiguration = currentConfiguration;
        this.switchView = switchView;
        this.allConfigurations = allConfigurations;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ScopeAttributeConfiguration current = currentConfiguration;
        List<ScopeAttributeConfiguration> list =  allConfigurations;
        NumericFieldState owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Reads the switch, not the clicked view, so the flag follows the switch after the click.
        current.analyze = this.switchView.isChecked();
        int size = 0;
        for (ScopeAttributeConfiguration configuration : list) {
            if (configuration.analyze) {
                size++;
                // An int count that wraps past its maximum turns negative, and this check stops it
                // there with an exception.
                if (size < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        int index = 0;
        if (size <= 1) {
            View view2 = null;
            // Exactly one analyzed attribute is left as it is.
            if (size != 0 ) {
                return;
            }
            Attribute currentAttribute = current.attribute;
            Iterator iterator = list.iterator();
            ScopeAttributeConfiguration found;
            // Finds the first attribute that is active and is not the current one; for example,
            // with A current, B inactive and C active, it picks C.
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }

                found = (ScopeAttributeConfiguration)iterator.next();
            } while(found.attribute == currentAttribute || !found.active);

            Attribute attribute;
            if (found != null) {
                attribute = found.attribute;
            } else {
                attribute = null;
            }

            // No other active attribute was found, so the first active one is taken, which may be
            // the current attribute itself.
            if (attribute == null) {
                iterator = list.iterator();
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }

                    found = (ScopeAttributeConfiguration)iterator.next();
                } while(!found.active);

                Attribute attributeFin;
                if (found != null) {
                    attributeFin = found.attribute;
                } else {
                    attributeFin = null;
                }

                // Nothing in the list is active, so nothing is clicked.
                if (attributeFin == null) {
                    return;
                }

                view2 = ((LinkedHashMap<Attribute,View>)owner.analyzeViews).get(attributeFin);
                if (view2 == null) {
                    return;
                }
            } else {
                view2 = ((LinkedHashMap<Attribute,View>) owner.analyzeViews).get(attribute);
                if (view2 == null) {
                    return;
                }
            }

            view2.performClick();
        } else {
            // Two or more are analyzed: the first analyzed attribute other than the current one
            // has its view clicked, and the walk stops after that one attempt; for example,
            // checking A while C is analyzed clicks C's view.
            Attribute currentAttribute = current.attribute;
            int calculatedIndex = list.size();
            while (index < calculatedIndex) {
                if (list.get(index).attribute == currentAttribute || !list.get(index).analyze) {
                    index++;
                } else {
                    View view2 = ((LinkedHashMap<Attribute,View>) owner.analyzeViews).get(list.get(index).attribute);
                    if (view2 == null) {
                        return;
                    }
                    view2.performClick();
                    return;
                }
            }
        }
    }
}
