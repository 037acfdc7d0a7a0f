/*
 * Inserts a circuit described by a setup string into the editor as one block, placed where
 * GraphicsUtils finds room among the existing components. The string is parsed and turned into
 * models, and each model gets a view. The views' combined bounding box is then measured, and every
 * view is shifted so the box's centre lands on the returned position. The models are appended to
 * the scene renderer, and the views to the editor's component list, only when that position is not
 * Point2.ZERO. A redraw is queued through RefreshViewAction in every case, even when there is no
 * circuit screen.
 */
package launcher;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.display.GraphicsUtils;
import solver.engine.CircuitErrors;
import com.badlogic.gdx.math.Rectangle;
import geometry.Point2;
import app.resource.ComponentModel;
import app.resource.ComponentView;
import app.scene.SceneRenderer;
import app.simulator.CircuitScreen;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class AlignCircuitComponentsAction extends Lambda implements Function0 {
    public final String circuitName;
    public final LauncherViewModel presenter;

    public AlignCircuitComponentsAction(LauncherViewModel launcherPresenter, String circuitName) {
        super(0);
        this.presenter = launcherPresenter;
        this.circuitName = circuitName;
    }

    @Override
    public final Object invoke() {
        LauncherViewModel launcherPresenter = this.presenter;
        CircuitScreen circuitScreen = launcherPresenter.circuitScreen;
        if (circuitScreen != null) {
            String circuit = this.circuitName;
            Intrinsics.checkNotNullParameter(circuit, "circuit");
            // An empty parse result gives an empty list, which the next check turns into a no-op
            // apart from the redraw.
            ArrayList models = circuitScreen.createModels(circuitScreen.parseCircuitSetup(circuit));
            app.circuit.CircuitScreen circuitEditor = circuitScreen.screen;
            if (circuitEditor != null && !models.isEmpty()) {
                // Presized to the model count. The loop adds exactly one view per model, so views
                // and models stay parallel.
                ArrayList views = new ArrayList(CollectionsKt.collectionSizeOrDefault(models, 10));
                Iterator modelIterator = models.iterator();
                while (modelIterator.hasNext()) {
                    ComponentView view = circuitEditor.createView((ComponentModel) modelIterator.next());
                    // A null view stops the whole insert here, before any bounds are measured.
                    Intrinsics.checkNotNull(view);
                    views.add(view);
                }
                Iterator minXIterator = views.iterator();
                // views has one entry per model and models is non-empty, so this throw and the
                // three like it below are not reached.
                if (!minXIterator.hasNext()) {
                    throw new NoSuchElementException();
                }
                ComponentView firstForMinX = (ComponentView) minXIterator.next();
                // Bounds x and y are used as the component's centre, so each extent is the centre
                // minus or plus half the collision rectangle. Example: views at x=10 with width 4
                // and at x=30 with width 6 give minX = min(8, 27) = 8 and maxX = max(12, 33) = 33.
                float minX = firstForMinX.getModel().getBounds().x - (firstForMinX.getCollideRectangle().width / 2.0f);
                while (minXIterator.hasNext()) {
                    ComponentView next = (ComponentView) minXIterator.next();
                    minX = Math.min(minX, next.getModel().getBounds().x - (next.getCollideRectangle().width / 2.0f));
                }
                Iterator maxXIterator = views.iterator();
                if (!maxXIterator.hasNext()) {
                    throw new NoSuchElementException();
                }
                ComponentView firstForMaxX = (ComponentView) maxXIterator.next();
                float maxX = firstForMaxX.getModel().getBounds().x + (firstForMaxX.getCollideRectangle().width / 2.0f);
                while (maxXIterator.hasNext()) {
                    ComponentView next = (ComponentView) maxXIterator.next();
                    maxX = Math.max(maxX, next.getModel().getBounds().x + (next.getCollideRectangle().width / 2.0f));
                }
                Iterator minYIterator = views.iterator();
                if (!minYIterator.hasNext()) {
                    throw new NoSuchElementException();
                }
                ComponentView firstForMinY = (ComponentView) minYIterator.next();
                float minY = firstForMinY.getModel().getBounds().y - (firstForMinY.getCollideRectangle().height / 2.0f);
                while (minYIterator.hasNext()) {
                    ComponentView next = (ComponentView) minYIterator.next();
                    minY = Math.min(minY, next.getModel().getBounds().y - (next.getCollideRectangle().height / 2.0f));
                }
                Iterator maxYIterator = views.iterator();
                if (!maxYIterator.hasNext()) {
                    throw new NoSuchElementException();
                }
                ComponentView firstForMaxY = (ComponentView) maxYIterator.next();
                float maxY = firstForMaxY.getModel().getBounds().y + (firstForMaxY.getCollideRectangle().height / 2.0f);
                while (maxYIterator.hasNext()) {
                    ComponentView next = (ComponentView) maxYIterator.next();
                    maxY = Math.max(maxY, next.getModel().getBounds().y + (next.getCollideRectangle().height / 2.0f));
                }
                // In the example, width = 33 - 8 = 25. The rectangle sits at the origin because
                // only its size matters to the layout call.
                float width = maxX - minX;
                float height = maxY - minY;
                Rectangle rectangle = new Rectangle(0.0f, 0.0f, width, height);
                ArrayList components = circuitEditor.getComponents();
                Point2 position = GraphicsUtils.layoutComponents(circuitEditor.camera, components, rectangle, circuitEditor.getBounds());
                // maxX - width/2 is the box centre (33 - 12.5 = 20.5 in the example), so the
                // offset moves that centre onto the returned position. A position with x=100 gives
                // offsetX = 79.5.
                float offsetX = position.x - (maxX - (width / 2.0f));
                float offsetY = position.y - (maxY - (height / 2.0f));
                Iterator moveIterator = views.iterator();
                while (moveIterator.hasNext()) {
                    ComponentView view = (ComponentView) moveIterator.next();
                    Point2 bounds = view.getModel().getBounds();
                    // New coordinates are cast to int, so fractional parts are truncated toward
                    // zero for each view.
                    view.move((int) (bounds.x + offsetX), (int) (bounds.y + offsetY));
                }
                // Point2.ZERO from layoutComponents is taken to mean no free area. The error is
                // shown and neither models nor views are added, although the views were already
                // moved above.
                if (Intrinsics.areEqual(position, Point2.ZERO)) {
                    circuitEditor.getApplication().simulatorResolver.showError(CircuitErrors.CircuitError.NO_SPACE_FOR_CIRCUIT, null, null);
                } else {
                    Iterator ordinalIterator = models.iterator();
                    while (ordinalIterator.hasNext()) {
                        ((ComponentModel) ordinalIterator.next()).setOrdinal(0);
                    }
                    SceneRenderer sceneRenderer = circuitEditor.getCircuit();
                    // The renderer's model collection is copied into a new list with the new
                    // models appended, and the whole list is handed back through attachModels
                    // rather than changed in place.
                    ArrayList mutableModels = new ArrayList((Collection) sceneRenderer.getModels());
                    mutableModels.addAll(models);
                    sceneRenderer.attachModels(mutableModels);
                    components.addAll(views);
                    circuitEditor.updateOrdinals();
                }
            }
        }
        // Runs outside the null checks, so a redraw is requested even when nothing was inserted.
        LauncherViewModel.runAction(launcherPresenter, new RefreshViewAction(launcherPresenter));
        return Unit.INSTANCE;
    }
}
