/*
 * Adjusts a SnackbarHost's action-mode view and status-bar guard when window insets are applied,
 * then forwards the insets, possibly with a new top value. When the action view is shown, the
 * insets the sub-decor would fit are computed, the view's top, left and right margins are set from
 * them, and a guard view matching the top margin is created or resized. A guard being present
 * makes the overlay flag true, which colors and shows the guard and, unless overlayActionMode is
 * set, zeroes the top inset passed on. The reflective lookup result is kept in FitWindowsHelper
 * statics shared across calls.
 */
package app.support;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pridelor.common.R;

import contextutil.ContextHelper;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

import viewcompat.InsetsData;
import viewcompat.InsetsListener;
import viewcompat.ViewState;
import viewcompat.ViewSupport;

import viewutil.FitWindowsHelper;

public final class WindowInsetsApplier implements InsetsListener {
    public final SnackbarHost host;

    public WindowInsetsApplier(SnackbarHost host) {
        this.host = host;
    }

    @Override
    public InsetsData onApplyInsets(View view, InsetsData insets) {
        // Original top value; it is compared with top at the end to decide whether a modified
        // insets object is needed.
        int oldTop = insets.top();
        SnackbarHost host = this.host;
        host.getClass();
        int top = insets.top();
        View actionView = host.actionModeView;
        // Becomes true only when the action view is shown and a guard view exists; it drives the
        // guard's final visibility.
        boolean isOverlay = false;
        if (actionView != null && (actionView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) actionView.getLayoutParams();
            boolean isShown = actionView.isShown();
            boolean lpChanged = false;
            if (isShown) {
                // The two rects are created on first use and reused by later calls.
                if (host.insetsRect == null) {
                    host.insetsRect = new Rect();
                    host.localInsetsRect = new Rect();
                }
                Rect rect = host.insetsRect;
                Rect localRect = host.localInsetsRect;
                rect.set(insets.left(), insets.top(), insets.right(), insets.bottom());
                ViewGroup subDecor = host.subDecor;
                // From API 29 the computation goes through FitWindowsHelper.Api29; below that it
                // uses the reflective method.
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean lookedUp = FitWindowsHelper.methodLookedUp;
                    FitWindowsHelper.Api29.compute(subDecor, rect, localRect);
                } else {
                    // Older platforms expose computeFitSystemWindows only through reflection.
                    if (!FitWindowsHelper.methodLookedUp) {
                        // The flag is set before the lookup, so a failed lookup is not retried and
                        // fitMethod stays null, skipping the computation on later calls.
                        FitWindowsHelper.methodLookedUp = true;
                        try {
                            Method declaredMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            FitWindowsHelper.fitMethod = declaredMethod;
                            if (!declaredMethod.isAccessible()) {
                                FitWindowsHelper.fitMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method method = FitWindowsHelper.fitMethod;
                    if (method != null) {
                        try {
                            method.invoke(subDecor, rect, localRect);
                        } catch (Exception e) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }
                // After the computation rect supplies the action view's margins; a top of 63 sets
                // topMargin to 63 and later the guard's height to 63.
                int guardTop = rect.top;
                int left = rect.left;
                int right = rect.right;
                ViewGroup decor = host.subDecor;
                WeakHashMap<View, ViewState> weakHashMap = ViewSupport.viewStates;
                InsetsData rootWindowInsets = ViewSupport.Api23.rootInsets(decor);
                // Root insets give the guard's side margins; with no root insets both are 0.
                int rootLeft = rootWindowInsets == null ? 0 : rootWindowInsets.left();
                int rootRight = rootWindowInsets == null ? 0 : rootWindowInsets.right();
                // Margins are written only on change, and setLayoutParams is called once at the
                // end, so an unchanged layout is not requested again.
                if (lp.topMargin != guardTop || lp.leftMargin != left || lp.rightMargin != right) {
                    lp.topMargin = guardTop;
                    lp.leftMargin = left;
                    lp.rightMargin = right;
                    lpChanged = true;
                }
                Context context = host.context;
                // No guard is created while the top inset is 0 or less; an existing guard is
                // resized whatever the top.
                if (guardTop <= 0 || host.statusGuard != null) {
                    View existingGuard = host.statusGuard;
                    if (existingGuard != null) {
                        ViewGroup.MarginLayoutParams guardLp = (ViewGroup.MarginLayoutParams) existingGuard.getLayoutParams();
                        if (guardLp.height != lp.topMargin || guardLp.leftMargin != rootLeft || guardLp.rightMargin != rootRight) {
                            guardLp.height = lp.topMargin;
                            guardLp.leftMargin = rootLeft;
                            guardLp.rightMargin = rootRight;
                            host.statusGuard.setLayoutParams(guardLp);
                        }
                    }
                } else {
                    // A new guard starts GONE (8) and is added to the sub-decor with MATCH_PARENT
                    // width (-1), the action view's top margin as height, and gravity 51, which is
                    // TOP | LEFT.
                    host.statusGuard = new View(context);
                    host.statusGuard.setVisibility(8);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, lp.topMargin, 51);
                    params.leftMargin = rootLeft;
                    params.rightMargin = rootRight;
                    host.subDecor.addView(host.statusGuard, -1, params);
                }
                View statusbar = host.statusGuard;
                if (statusbar != null) {
                    isOverlay = true;
                }
                // The color is set while the guard is not VISIBLE; flag 8192 is
                // View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and picks the light guard color.
                if (isOverlay && statusbar.getVisibility() != 0) {
                    View guardView = host.statusGuard;
                    guardView.setBackgroundColor(ContextHelper.ContextColors.getColor(context, (guardView.getWindowSystemUiVisibility() & 8192) != 0 ? R.color.abc_decor_view_status_guard_light : R.color.abc_decor_view_status_guard));
                }
                // With a guard present and overlayActionMode false, the top inset passed on
                // becomes 0.
                if (!host.overlayActionMode && isOverlay) {
                    top = 0;
                }
            } else if (lp.topMargin != 0) {
                lp.topMargin = 0;
                lpChanged = true;
            }
            if (lpChanged) {
                actionView.setLayoutParams(lp);
            }
        }
        // Visibility is set even when the action view is missing, so a guard without overlay on
        // this pass is hidden (GONE).
        View guardView = host.statusGuard;
        if (guardView != null) {
            guardView.setVisibility(isOverlay ? 0 : 8);
        }
        // A new insets object is built only when top changed; otherwise the received one is
        // forwarded unchanged.
        return ViewSupport.dispatchApplyInsets(view, oldTop != top ? insets.withSystemInsets(insets.left(), top, insets.right(), insets.bottom()) : insets);
    }
}
