/*
 * Owns a SolverEngine built from ScopeSettings and ties component models to it. The constructor
 * copies settings fields into the engine, attaches the given models, stores the settings, calls
 * configure and marks the engine running. attachModels gives each model the component editor as
 * its display, the resource resolver and the engine, then hands the list to the engine and sets it
 * running. setModels copies a list and goes through attachModels, so each list the engine receives
 * through this class has those references set.
 */
package app.scene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.resource.ComponentEditor;
import app.resource.ComponentModel;
import app.resource.ResourceResolver;

import scope.ScopeSettings;

import solver.engine.SolverEngine;

import kotlin.jvm.internal.Intrinsics;

public final class SceneRenderer {
    public final ResourceResolver resourceResolver;
    public final ComponentEditor sensorResolver;
    public final SolverEngine engine;
    public float scale;
    public ScopeSettings settings;
    public boolean ready = true;
    /** Set while the simulation runs; the editor then advances it every frame. */
    public boolean running;
    /** Frame time not yet run as simulation steps. */
    public float accumulator;

    /**
     * scopeSettings is read without a null check, so a null settings argument fails at the first
     * field read.
     */
    public SceneRenderer(ArrayList arrayList, ScopeSettings scopeSettings, ResourceResolver resourceResolver, ComponentEditor componentEditor) {
        Intrinsics.checkNotNullParameter(resourceResolver, "resourceResolver");
        Intrinsics.checkNotNullParameter(componentEditor, "sensorResolver");
        this.resourceResolver = resourceResolver;
        this.sensorResolver = componentEditor;
        SolverEngine solverEngine = new SolverEngine();
        // The engine's node map, wire list and source list start empty before any model is
        // attached.
        solverEngine.nodeMap = new HashMap();
        solverEngine.wires = new ArrayList();
        solverEngine.sources = new ArrayList();
        // Each engine field takes one settings field as shown; configure later receives the whole
        // settings object as well.
        solverEngine.timeStep = scopeSettings.threshold;
        solverEngine.currentSpeed = scopeSettings.length;
        solverEngine.simulationSpeed = scopeSettings.index;
        solverEngine.wiresResistance = scopeSettings.enabled;
        this.engine = solverEngine;
        // Models are attached before configure runs, so configure sees an engine that already
        // holds them.
        attachModels(arrayList);
        this.settings = scopeSettings;
        SolverEngine solverEngine2 = this.engine;
        if (solverEngine2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("engine");
            throw null;
        }
        solverEngine2.configure(scopeSettings);
        enableEngine();
    }

    /**
     * Returns whatever list the engine holds in its models field; checkNotNullExpressionValue
     * throws if that field is null.
     */
    public final List<ComponentModel> getModels() {
        SolverEngine solverEngine = this.engine;
        if (solverEngine == null) {
            Intrinsics.throwUninitializedPropertyAccessException("engine");
            throw null;
        }
        List<ComponentModel> models = solverEngine.models;
        Intrinsics.checkNotNullExpressionValue(models, "getModels(...)");
        return models;
    }

    public final void attachModels(ArrayList arrayList) {
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ComponentModel componentModel = (ComponentModel) it.next();
            // The ComponentEditor stored as sensorResolver becomes each model's display.
            componentModel.setDisplay(this.sensorResolver);
            componentModel.setResourceResolver(this.resourceResolver);
            SolverEngine solverEngine = this.engine;
            if (solverEngine == null) {
                Intrinsics.throwUninitializedPropertyAccessException("engine");
                throw null;
            }
            componentModel.setSolver(solverEngine);
        }
        SolverEngine solverEngine2 = this.engine;
        if (solverEngine2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("engine");
            throw null;
        }
        // The engine gets the list only after every model has its display, resolver and solver
        // set.
        solverEngine2.setModels(arrayList);
        // Attaching models also sets the engine's running flag to true again.
        enableEngine();
    }

    /**
     * Sets the engine's own running flag, not this renderer's running field.
     */
    public final void enableEngine() {
        SolverEngine solverEngine = this.engine;
        if (solverEngine != null) {
            solverEngine.running = true;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("engine");
            throw null;
        }
    }

    /** The models in drawing order become the engine's models (each with its resolvers, as attachModels gives them). */
    public final void setModels(List<ComponentModel> models) {
        // The copy keeps the caller's list apart from the ArrayList handed to the engine.
        attachModels(new ArrayList<>(models));
    }

    /** Starts the simulation again from time 0. */
    public final void reset() {
        engine.restart();
    }
}
