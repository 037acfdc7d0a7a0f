/*
 * Keeps the launcher's content in step with two drawers told apart by view id: the left drawer and
 * the settings view. While a drawer slides, the circuit frame and a set of content containers
 * shift by the drawer's visible width, to the right for the left drawer and to the left for the
 * settings view. When the left drawer opens or closes, frameContainer2 is animated along a curved
 * path, either beside the drawer or back above imageView5. At the end of that animation,
 * imageView2's checked look is switched. For the settings view, only imageView5's checked look
 * changes. Every handler reads the activity's contentView and binding, so these must be set before
 * any drawer event arrives.
 */
package launcher;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.util.Property;
import android.view.View;

import app.binding.AbstractCircuitBinding;
import app.binding.CircuitModifierBindingBase;
import ui.listeners.HideOnScrollListener;

import androidx.appcompat.app.ActionBarDrawerToggle;

import com.yanme.electricbyroadin.R;

import org.lanrebex.circuit.emulator.tool.launcher.LauncherActivity;
import org.lanrebex.circuit.emulator.tool.widget.TouchableDrawer;

public final class LauncherDrawerListener extends ActionBarDrawerToggle {
    /**
     * Source of the content and circuit bindings, gapSize, viewVisibilityListener and the view
     * model used by every handler.
     */
    public final LauncherActivity activity;

    public LauncherDrawerListener(LauncherActivity launcherActivity, TouchableDrawer touchableDrawer) {
        // The two string resources go to ActionBarDrawerToggle as the accessibility descriptions
        // for its open and close actions.
        super(launcherActivity, touchableDrawer, R.string.editor_drawer_open, R.string.editor_drawer_close);
        this.activity = launcherActivity;
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
        super.onDrawerClosed(drawerView);
        int id = drawerView.getId();
        LauncherActivity launcherActivity = this.activity;
        if (id == R.id.circuit_left_drawer) {
            CircuitModifierBindingBase contentForTargetX = launcherActivity.contentView;
            // contentView is read again before every use. If it is still unset, each check throws
            // UninitializedPropertyAccessException naming content, instead of returning quietly.
            if (contentForTargetX == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            float targetX = contentForTargetX.imageView5.getX();
            CircuitModifierBindingBase contentForTargetY = launcherActivity.contentView;
            if (contentForTargetY == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            float targetY = contentForTargetY.imageView5.getY();
            CircuitModifierBindingBase contentForHeight = launcherActivity.contentView;
            if (contentForHeight == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            // The end point sits one image height plus gapSize above imageView5's top. Example:
            // imageView5 at y=800 with height 100 and gapSize 16 gives endY = 800 - 100 - 16 =
            // 684.
            float endY = (targetY - contentForHeight.imageView5.getHeight()) - launcherActivity.gapSize;
            Path path = new Path();
            CircuitModifierBindingBase contentForStartX = launcherActivity.contentView;
            if (contentForStartX == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            float startX = contentForStartX.frameContainer2.getX();
            CircuitModifierBindingBase contentForStartY = launcherActivity.contentView;
            if (contentForStartY == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            // The path begins at frameContainer2's current position, so the motion starts without
            // a jump.
            path.moveTo(startX, contentForStartY.frameContainer2.getY());
            CircuitModifierBindingBase contentForControlX = launcherActivity.contentView;
            if (contentForControlX == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            float controlX = contentForControlX.rootLayout.getWidth() * 0.9f;
            CircuitModifierBindingBase contentForControlY = launcherActivity.contentView;
            if (contentForControlY == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            // The control point at 90% of the root width and 30% of its height bends the path
            // toward the upper right. For a 1000 by 2000 root, that point is (900, 600).
            path.quadTo(controlX, contentForControlY.rootLayout.getHeight() * 0.3f, targetX, endY);
            CircuitModifierBindingBase contentForAnimator = launcherActivity.contentView;
            if (contentForAnimator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            // One animator drives both View.X and View.Y from the path's coordinates.
            final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(contentForAnimator.frameContainer2, (Property<View, Float>) View.X, (Property<View, Float>) View.Y, path);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animator) {
                    Intrinsics.checkNotNullParameter(animator, "animator");
                    objectAnimator.removeAllListeners();
                    CircuitModifierBindingBase content = launcherActivity.contentView;
                    if (content != null) {
                        // The negated state_checked leaves imageView2 without the checked state,
                        // and true merges this with the view's base state. This runs only when the
                        // move ends, not when the drawer closes.
                        content.imageView2.setImageState(new int[]{-android.R.attr.state_checked}, true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("content");
                        throw null;
                    }
                }
            });
            objectAnimator.start();
        } else if (id != R.id.circuit_settings_view) {
            // Any drawer other than these two returns here. The view model therefore hears
            // onDrawerClosed only for the left drawer and the settings view.
            return;
        } else {
            CircuitModifierBindingBase content = launcherActivity.contentView;
            if (content == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            content.imageView5.setImageState(new int[]{-android.R.attr.state_checked}, true);
        }
        // Called right after the animation is started, not when it ends.
        launcherActivity.getViewModel().onDrawerClosed();
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
        super.onDrawerOpened(drawerView);
        final int id = drawerView.getId();
        final LauncherActivity launcherActivity = this.activity;
        if (id == R.id.circuit_left_drawer) {
            // The target lies gapSize to the right of the drawer's right edge and gapSize below
            // the top. Example: drawer x=0, width 300 and gapSize 16 give the point (316, 16).
            float width = drawerView.getWidth() + drawerView.getX();
            float gapSize = launcherActivity.gapSize;
            float targetX = width + gapSize;
            Path path = new Path();
            CircuitModifierBindingBase contentForStartX = launcherActivity.contentView;
            if (contentForStartX == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            float startX = contentForStartX.frameContainer2.getX();
            CircuitModifierBindingBase contentForStartY = launcherActivity.contentView;
            if (contentForStartY == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            path.moveTo(startX, contentForStartY.frameContainer2.getY());
            CircuitModifierBindingBase contentForControlX = launcherActivity.contentView;
            if (contentForControlX == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            float controlX = contentForControlX.rootLayout.getWidth() * 0.9f;
            CircuitModifierBindingBase contentForControlY = launcherActivity.contentView;
            if (contentForControlY == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            path.quadTo(controlX, contentForControlY.rootLayout.getHeight() * 0.3f, targetX, gapSize);
            CircuitModifierBindingBase contentForAnimator = launcherActivity.contentView;
            if (contentForAnimator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(contentForAnimator.frameContainer2, (Property<View, Float>) View.X, (Property<View, Float>) View.Y, path);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animator) {
                    Intrinsics.checkNotNullParameter(animator, "animator");
                    objectAnimator.removeAllListeners();
                    CircuitModifierBindingBase content = launcherActivity.contentView;
                    if (content != null) {
                        // Here state_checked is positive, so imageView2 is marked checked once the
                        // move finishes.
                        content.imageView2.setImageState(new int[]{android.R.attr.state_checked}, true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("content");
                        throw null;
                    }
                }
            });
            objectAnimator.start();
            // Shown as soon as the animation starts. An unset viewVisibilityListener throws
            // instead.
            HideOnScrollListener viewVisibilityListener = launcherActivity.viewVisibilityListener;
            if (viewVisibilityListener != null) {
                viewVisibilityListener.show();
                // Neither this branch nor the settings branch calls the view model, so opening a
                // drawer is never reported to it.
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewVisibilityListener");
            throw null;
        } else if (id == R.id.circuit_settings_view) {
            CircuitModifierBindingBase content = launcherActivity.contentView;
            if (content != null) {
                content.imageView5.setImageState(new int[]{android.R.attr.state_checked}, true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
        }
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        Intrinsics.checkNotNullParameter(drawerView, "drawerView");
        // slideOffset runs from 0 when closed to 1 when fully open, so this is the drawer's
        // visible width. Example: a 300-pixel drawer at offset 0.5 gives 150.
        float width = drawerView.getWidth() * slideOffset;
        final int id = drawerView.getId();
        final LauncherActivity launcherActivity = this.activity;
        if (id == R.id.circuit_left_drawer) {
            CircuitModifierBindingBase content = launcherActivity.contentView;
            if (content == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            AbstractCircuitBinding circuitBinding = launcherActivity.binding;
            if (circuitBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // circuitFrame is placed absolutely with setX, while the views below move by
            // translation from their layout positions.
            circuitBinding.circuitFrame.setX(width);
            content.frameContainer1.setTranslationX(width);
            content.frameContainer8.setTranslationX(width);
            content.frameContainer10.setTranslationX(width);
            content.frameContainer9.setTranslationX(width);
            content.frameContainer6.setTranslationX(width);
            content.frameContainer5.setTranslationX(width);
            content.frameContainer7.setTranslationX(width);
            content.modifierView.setTranslationX(width);
            View view = content.frameContainer2;
            // frameContainer2 follows the drawer only while its top is in the upper half of the
            // root; lower down it stays put. In the example, with gapSize 16, it is placed at x =
            // 166.
            if (view.getY() < content.rootLayout.getHeight() * 0.5f) {
                view.setX(width + launcherActivity.gapSize);
            }
        } else if (id != R.id.circuit_settings_view) {
            // Other drawers get only the toggle's default slide handling and skip onDrawerSlide on
            // the view model. The two drawers handled above skip that default handling instead.
            super.onDrawerSlide(drawerView, slideOffset);
            return;
        } else {
            CircuitModifierBindingBase content = launcherActivity.contentView;
            if (content == null) {
                Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            AbstractCircuitBinding circuitBinding = launcherActivity.binding;
            if (circuitBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Negated so the settings view pushes content to the left. At 150 visible pixels, each
            // listed view shifts by -150.
            float offset = -width;
            circuitBinding.circuitFrame.setTranslationX(offset);
            content.imageView5.setTranslationX(offset);
            content.frameContainer2.setTranslationX(offset);
            content.frameContainer4.setTranslationX(offset);
            content.frameContainer12.setTranslationX(offset);
            content.modifierView.setTranslationX(offset);
        }
        // Runs on every slide step of the two handled drawers.
        launcherActivity.getViewModel().onDrawerSlide();
    }
}
