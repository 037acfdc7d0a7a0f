/*
 * Three-argument function that picks one of two 24-by-24 vector images from the boolean: the
 * builder named Filled.FullscreenExit when it is true and Filled.Fullscreen when it is false. Each
 * image is built from a fixed path the first time it is needed and kept in a static field for
 * later calls. The chosen image goes to k0.i0_2.b with the colorPrimaryText colour. Each branch
 * calls composer.e with its own key, and the single composer.D() at the end follows whichever
 * branch ran.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import com.yanme.electricbyroadin.R;

public final class FullscreenToggleIcon extends Lambda implements Function3<Boolean, m0.j_2, Integer, Unit> {
    public static final FullscreenToggleIcon INSTANCE = new FullscreenToggleIcon(3);

    public FullscreenToggleIcon(int arity) {
        super(arity);
    }

    @Override // Function3
    public final Unit invoke(Boolean isFullscreen, m0.j_2 composer, Integer changed) {
        invoke(isFullscreen.booleanValue(), composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean isFullscreen, m0.j_2 composer, int changed) {
        // If the bits under mask 14 are clear, 4 or 2 is ORed in depending on
        // composer.c(isFullscreen), and the result masked with 91 must equal 18 for the early
        // composer.u() return. For example, changed 0 with c false gives 2, and 2 & 91 = 2, so it
        // draws. Changed 16 with c false gives 18, which matches and can skip.
        if ((((changed & 14) == 0 ? changed | (composer.c(isFullscreen) ? 4 : 2) : changed) & 91) == 18 && composer.s()) {
            composer.u();
            return;
        }
        j1.d_2 icon;
        if (isFullscreen) {
            composer.e(-662809646);
            // The "exit fullscreen" vector is built once and cached.
            icon = i0.b_2.a;
            // A null field means no earlier call has stored this image, so the build below runs
            // only then.
            if (icon == null) {
                j1.d_2.a_2 builder = new j1.d_2.a_2("Filled.FullscreenExit", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = j1.l_2.a;
                f1.r0_2 fill = new f1.r0_2(f1.s_2.b);
                j1.e_2 path = new j1.e_2();
                path.e(5.0F, 16.0F);
                path.c(3.0F);
                path.g(3.0F);
                path.c(2.0F);
                path.g(-5.0F);
                path.d(5.0F, 14.0F);
                path.g(2.0F);
                path.a();
                path.e(8.0F, 8.0F);
                path.d(5.0F, 8.0F);
                path.g(2.0F);
                path.c(5.0F);
                path.d(10.0F, 5.0F);
                path.d(8.0F, 5.0F);
                path.g(3.0F);
                path.a();
                path.e(14.0F, 19.0F);
                path.c(2.0F);
                path.g(-3.0F);
                path.c(3.0F);
                path.g(-2.0F);
                path.c(-5.0F);
                path.g(5.0F);
                path.a();
                path.e(16.0F, 8.0F);
                path.d(16.0F, 5.0F);
                path.c(-2.0F);
                path.g(5.0F);
                path.c(5.0F);
                path.d(19.0F, 8.0F);
                path.c(-3.0F);
                path.a();
                // The path list in path.a and the solid fill are handed to the builder here, so
                // every path command must already be recorded before builder.b() is called.
                j1.d_2.a_2.a(builder, path.a, fill);
                icon = builder.b();
                // Storing the result in i0.b_2.a makes later calls with isFullscreen true skip the
                // whole build.
                i0.b_2.a = icon;
            }
        } else {
            composer.e(-662809383);
            // The "enter fullscreen" vector is built once and cached.
            icon = i0.c_2.a;
            if (icon == null) {
                j1.d_2.a_2 builder = new j1.d_2.a_2("Filled.Fullscreen", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = j1.l_2.a;
                f1.r0_2 fill = new f1.r0_2(f1.s_2.b);
                j1.e_2 path = new j1.e_2();
                path.e(7.0F, 14.0F);
                path.d(5.0F, 14.0F);
                path.g(5.0F);
                path.c(5.0F);
                path.g(-2.0F);
                path.d(7.0F, 17.0F);
                path.g(-3.0F);
                path.a();
                path.e(5.0F, 10.0F);
                path.c(2.0F);
                path.d(7.0F, 7.0F);
                path.c(3.0F);
                path.d(10.0F, 5.0F);
                path.d(5.0F, 5.0F);
                path.g(5.0F);
                path.a();
                path.e(17.0F, 17.0F);
                path.c(-3.0F);
                path.g(2.0F);
                path.c(5.0F);
                path.g(-5.0F);
                path.c(-2.0F);
                path.g(3.0F);
                path.a();
                path.e(14.0F, 5.0F);
                path.g(2.0F);
                path.c(3.0F);
                path.g(3.0F);
                path.c(2.0F);
                path.d(19.0F, 5.0F);
                path.c(-5.0F);
                path.a();
                j1.d_2.a_2.a(builder, path.a, fill);
                icon = builder.b();
                // The false branch caches the same way in i0.c_2.a, so each image is built at most
                // once while its field stays set.
                i0.c_2.a = icon;
            }
        }
        // Both branches arrive here with the chosen image; the following composer.D() balances
        // whichever composer.e key the branch used.
        k0.i0_2.b(icon, null, null, z1.b_2.a(R.color.colorPrimaryText, composer), composer, 48, 4);
        composer.D();
    }
}
