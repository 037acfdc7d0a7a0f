/*
 * Draws one row of the settings list for a given index. It reads the option at that index from the
 * captured list and builds a click modifier whose handler calls the captured callback with that
 * option. When the option's theme is the selected theme, it adds a width-2 border in the accent
 * colour. The handler object is stored through composer.B and reused from composer.f() unless the
 * change check forces a new one. The row then lays out the option's icon and its title text in the
 * option's text colour, using a modifier built from padding_medium and centre alignment.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import k0.m3_2;
import k0.o3_2;
import k0.p3_2;

import m0.g3_2;
import m0.j_2$a_2$a;
import m0.l2_2;
import m0.o1_2;

import model.ChartTheme;
import model.SettingsOption;

import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.ui.node.e_2$a;

import u1.e_2$a_2$a;

public final class SettingsItemRow extends Lambda implements Function4<a0.b_2, Integer, m0.j_2, Integer, Unit> {
    public final List<SettingsOption> $items;
    public final ChartTheme $selected;
    public final List<SettingsOption> $allItems;
    public final Function1 $onItemClick;

    public SettingsItemRow(List list, ChartTheme selected, List allItems, Function1 onItemClick) {
        super(4);
        this.$items = list;
        this.$selected = selected;
        this.$allItems = allItems;
        this.$onItemClick = onItemClick;
    }

    @Override // Function4
    public final Unit invoke(a0.b_2 itemScope, Integer index, m0.j_2 composer, Integer changedFlags) {
        int intValue = index.intValue();
        int intValue2 = changedFlags.intValue();
        // Fills in flag bits only when the caller left them clear: 4 or 2 under mask 14 from
        // composer.F(itemScope), then 32 or 16 under mask 112 from composer.h(index).
        if ((intValue2 & 14) == 0) {
            intValue2 |= composer.F(itemScope) ? 4 : 2;
        }
        if ((intValue2 & 112) == 0) {
            intValue2 |= composer.h(intValue) ? 32 : 16;
        }
        // Draws unless the flags masked with 731 equal 146 and composer.s() is true. For example,
        // flags 18 (2 | 16) give 18, which is not 146, so the row draws.
        if ((intValue2 & 731) != 146 || !composer.s()) {
            SettingsOption option = this.$items.get(intValue);
            int keyFlags = intValue2 & 112 | intValue2 & 14;
            ChartTheme optionTheme = option.theme;
            j_2$a_2$a emptyMarker = m0.j_2.a_2.a;
            z0.f_2.a_2 modifierCompanion = z0.f_2.a_2.b;
            ChartTheme selected = this.$selected;
            Function1 onItemClick = this.$onItemClick;
            z0.f_2 modifier;
            if (selected == optionTheme) {
                composer.e(-138975887);
                // Only the first and last rows get rounded outer corners on their border.
                f1.o0_2 shape;
                if (intValue == 0) {
                    // Radius 10 goes to the first two corner arguments for index 0 and to the last
                    // two for the final index. A one-item list takes the index-0 case, so its
                    // bottom corners stay square.
                    float radius = 10;
                    shape = e0.f_2.b(radius, radius, 0.0F, 0.0F, 12);
                } else if (intValue == this.$allItems.size() - 1) {
                    float radius = 10;
                    shape = e0.f_2.b(0.0F, 0.0F, radius, radius, 3);
                } else {
                    shape = f1.j0_2.a;
                }
                composer.e(-138975500);
                // keyFlags holds no bits at 0x380, so the masked value XOR 0x180 is 384, which
                // exceeds 256. The whole expression therefore reduces to composer.F(onItemClick) |
                // composer.F(option).
                boolean invalid = composer.F(onItemClick) | (((keyFlags & 0x380 ^ 0x180) <= 256 || !composer.F(option)) && (keyFlags & 0x180) != 256 ? false : true);
                Object remembered = composer.f();
                // A new handler is made only when that check is true or composer.f() returns the
                // empty marker; otherwise the stored one is reused, keeping the same object across
                // calls.
                if (invalid || remembered == emptyMarker) {
                    remembered = new SelectedOptionOnClick(onItemClick, option);
                    composer.B(remembered);
                }
                Function0 onClickAction = (Function0) remembered;
                composer.D();
                z0.f_2 clickable = androidx.compose.foundation.e_2.c(modifierCompanion, onClickAction);
                // The border colour comes from colorAccent and is wrapped in a solid fill; the
                // border element is chained after the click modifier through clickable.b.
                long accent = z1.b_2.a(com.pridelor.common.R.color.colorAccent, composer);
                f1.r0_2 brush = new f1.r0_2(accent);
                modifier = clickable.b(new BorderModifierNodeElement(2, brush, shape));
            } else {
                // Unselected rows get only the click modifier with no border. Their two composer.e
                // keys pair with the composer.D after the handler and the one after the branch.
                composer.e(-138975311);
                composer.e(-138975301);
                boolean invalid = composer.F(onItemClick) | (((keyFlags & 0x380 ^ 0x180) <= 256 || !composer.F(option)) && (keyFlags & 0x180) != 256 ? false : true);
                Object remembered = composer.f();
                if (invalid || remembered == emptyMarker) {
                    remembered = new SelectOnClick(onItemClick, option);
                    composer.B(remembered);
                }
                Function0 onClickAction = (Function0) remembered;
                composer.D();
                modifier = androidx.compose.foundation.e_2.c(modifierCompanion, onClickAction);
            }
            composer.D();

            composer.e(733328855);
            z0.b_2 alignCenter = z0.a_2.a_3.a;
            s1.d0_2 measurePolicy = z.f_2.c(alignCenter, false, composer);
            composer.e(-1323940314);
            int compositeKeyHash = composer.C();
            o1_2 currentCompositionLocalMap = composer.z();
            u1.e_2.A.getClass();
            e_2$a constructor = u1.e_2.a_2.b_5;
            u0.a_2 modifierMaterializer = s1.u_2.a(modifier);
            // If composer.t() is not an m0.d_2, a4.a_2.u0() is called, and the throw after it is
            // reached only if that call returns.
            if (!(composer.t() instanceof m0.d_2)) {
                a4.a_2.u0();
                throw null;
            }
            composer.r();
            if (composer.m()) {
                composer.w(constructor);
            } else {
                composer.A();
            }
            g3_2.m(composer, measurePolicy, u1.e_2.a_2.e);
            g3_2.m(composer, currentCompositionLocalMap, u1.e_2.a_2.d_4);
            e_2$a_2$a setCompositeKeyHash = u1.e_2.a_2.f;
            // a7.k_2.C runs only when composer.m() is true or the value from composer.f() differs
            // from compositeKeyHash, so an unchanged hash skips it.
            if (composer.m() || !Intrinsics.areEqual(composer.f(), Integer.valueOf(compositeKeyHash))) {
                a7.k_2.C(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            a2.v_2.C(0, modifierMaterializer, new l2_2<>(composer), composer, 2058660585);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            // option.icon, option.title and option.textColor are each looked up with the composer.
            w.n0_2.a(z1.d_2.a(option.icon, composer), null, androidx.compose.foundation.layout.e_2.a, null, s1.f_2.a_2.a, 0.0F, null, composer, 25016, 104);
            String title = s4.c_2.x0(option.title, composer);
            long textColor = z1.b_2.a(option.textColor, composer);
            // The text style is field e of the value composer.y returns for p3_2.a_10, cast to
            // o3_2.
            c2.z_2 textStyle = ((o3_2) composer.y(p3_2.a_10)).e;
            m3_2.b(title, boxScope.a(androidx.compose.foundation.layout.d_2.d(modifierCompanion, a4.a_2.L(com.yanme.electricbyroadin.R.dimen.padding_medium, composer)), alignCenter), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65528);
            composer.D();
            composer.E();
            composer.D();
            composer.D();
            return Unit.INSTANCE;
        }
        // Reached only when the masked flags equal 146 and composer.s() is true; the row then
        // draws nothing.
        composer.u();
        return Unit.INSTANCE;
    }
}
