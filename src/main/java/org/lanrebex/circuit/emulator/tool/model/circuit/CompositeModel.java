package org.lanrebex.circuit.emulator.tool.model.circuit;

import app.display.CircuitModelFactory;
import app.resource.ComponentModel;
import app.resource.ResourceResolver;
import wiring.ModelPort;
import wiring.TerminalGroup;
import solver.element.CircuitNode;
import solver.element.VoltageSourceRecord;
import solver.engine.SimulationEngine;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.ArraysKt;

import org.lanrebex.circuit.emulator.tool.dump.json.CircuitSetupJson;
import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentAdapter;

import geometry.Point2;

import kotlin.Metadata;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

@Metadata(
        d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\b&\u0018\u00002\u00020\u0001B)\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u0010\u0004\u001a\u00020\u0002\u0012\u0006\u0010\u0005\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n"},
        d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/CompositeModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/BaseCircuitModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"},
        k = 1,
        mv = {1, 9, 0}
)
public abstract class CompositeModel extends BaseCircuitModel {
    public final ArrayList children = new ArrayList();
    public final ArrayList pinGroups = new ArrayList();
    public final ArrayList subLinks = new ArrayList();
    public boolean initialized;

    @Override
    public final int getInternalNodeCount() {
        return this.pinGroups.size() - this.getTerminalCount();
    }

    @Override
    public final void setTerminalNode(int pinIndex, int nodeNumber) {
        super.setTerminalNode(pinIndex, nodeNumber);
        ArrayList ports = ((TerminalGroup) this.pinGroups.get(pinIndex)).ports;
        final int size = ports.size();
        for (int i = 0; i < size; i++) {
            // set node for all terminals in this group
            final ModelPort port = (ModelPort) ports.get(i);
            port.component.setTerminalNode(port.pinIndex, nodeNumber);
        }
    }

    @Override
    public final void step() {
        final Iterator iterator = this.children.iterator();

        while (iterator.hasNext()) {
            ((ComponentModel) iterator.next()).step();
        }

    }

    @Override
    public final void setSolver(SimulationEngine solver) {
        this.solver = solver;
        final Iterator iterator = this.children.iterator();

        while (iterator.hasNext()) {
            ((ComponentModel) iterator.next()).setSolver(solver);
        }

    }

    @Override
    public final int getOutputCount() {
        return this.subLinks.size();
    }

    @Override
    public final double getVoltageAt(Point2 terminalPosition) {
        Intrinsics.checkNotNullParameter(terminalPosition, "terminalPosition");
        final CircuitNode[] ownTerminals = this.terminals;
        Intrinsics.checkNotNullExpressionValue(ownTerminals, "mTerminals");
        final int terminalCount = ownTerminals.length;
        CircuitNode found = null;
        for (int terminalIndex = 0; terminalIndex < terminalCount; ++terminalIndex) {
            if (Intrinsics.areEqual(ownTerminals[terminalIndex].position, terminalPosition)) {
                found = ownTerminals[terminalIndex];
                break;
            }
        }

        if (found == null) {
            return 0.0;
        } else {
            CircuitNode[] allTerminals = this.terminals;
            Intrinsics.checkNotNullExpressionValue(allTerminals, "mTerminals");
            final int groupIndex = ArraysKt.indexOf(allTerminals, found);
            final ArrayList ports = ((TerminalGroup) this.pinGroups.get(groupIndex)).ports;
            found.current = 0.0;
            int portIndex = 0;

            for (final int portCount = ports.size(); portIndex < portCount; ++portIndex) {
                final double previous = found.current;
                final ModelPort modelPort = (ModelPort) ports.get(portIndex);
                found.current = modelPort.component.getTerminalNodes()[modelPort.pinIndex].current + previous;
            }

            return found.current;
        }
    }

    @Override
    public final void setTerminalDirection(int pinIndex, int nodeNum) {
        VoltageSourceRecord record = (VoltageSourceRecord) this.subLinks.get(pinIndex);
        record.model.setTerminalDirection(record.vsNumForElement, nodeNum);
        record.vsNode = nodeNum;
    }

    @Override
    public final boolean isFmInput(int pinIndex) {
        // BFS algorithm
        final ArrayList tasks = new ArrayList();
        tasks.add(pinIndex);

        for (int taskIndex = 0; taskIndex < tasks.size(); ++taskIndex) {
            final int groupIndex = ((Number) tasks.get(taskIndex)).intValue();
            final ArrayList groups = this.pinGroups;
            final ArrayList ports = ((TerminalGroup) groups.get(groupIndex)).ports;
            int portIndex = 0;

            for (final int portCount = ports.size(); portIndex < portCount; ++portIndex) {
                final ModelPort port = (ModelPort) ports.get(portIndex);
                final ComponentModel component = port.component;
                if (component.isFmInput(port.pinIndex)) {
                    return true;
                }

                int otherPin = 0;

                for (final int pinCount = component.getTerminalCount(); otherPin < pinCount; ++otherPin) {
                    final int ownPin = port.pinIndex;
                    if (otherPin != ownPin && component.canConnect(ownPin, otherPin)) {
                        final int node = component.getNode(otherPin);
                        int pinGroupIndex = 0;
                        while (pinGroupIndex != groups.size()) {
                            if (getNode(pinGroupIndex) == node && !tasks.contains(pinGroupIndex)) {
                                tasks.add(pinGroupIndex);
                            }
                            pinGroupIndex++;
                        }
                    }
                }
            }
        }

        return false;
    }

    @Override
    public final void updateState() {
        CircuitNode[] ownTerminals = this.terminals;
        Intrinsics.checkNotNullExpressionValue(ownTerminals, "getTerminals(...)");
        int terminalIndex = 0;

        for (final int terminalCount = ownTerminals.length; terminalIndex < terminalCount; ++terminalIndex) {
            ownTerminals[terminalIndex].current = 0.0;
        }

    }

    @Override
    public final void prepare() {
        final Iterator iterator = this.children.iterator();

        while (iterator.hasNext()) {
            ((ComponentModel) iterator.next()).prepare();
        }

    }

    @Override
    public final void setVoltage(int phase, double f) {
        super.setVoltage(phase, f);
        final ArrayList ports = ((TerminalGroup) this.pinGroups.get(phase)).ports;
        int portIndex = 0;

        for (final int portCount = ports.size(); portIndex < portCount; ++portIndex) {
            ((ModelPort) ports.get(portIndex)).component.setVoltage(((ModelPort) ports.get(portIndex)).pinIndex, f);
        }

    }

    @Override
    public void postStep() {
        final Iterator iterator = this.children.iterator();

        while (iterator.hasNext()) {
            ((ComponentModel) iterator.next()).postStep();
        }

    }

    @Override
    public final int getTerminalCount() {
        return this.getTerminalIds().size();
    }

    @Override
    public final void init() {
        final Iterator iterator = this.children.iterator();

        while (iterator.hasNext()) {
            ((ComponentModel) iterator.next()).init();
        }

    }

    @Override
    public final boolean canConnect(int n1, int n2) {
        final ArrayList tasks = new ArrayList();
        tasks.add(n1);
        for (int taskIndex = 0; taskIndex < tasks.size(); taskIndex++) {
            final int task = ((Number) tasks.get(taskIndex)).intValue();
            if (task == n2) return true;
            final ArrayList groups = this.pinGroups;
            final ArrayList ports = ((TerminalGroup) groups.get(task)).ports;
            final int portCount = ports.size();
            for (int portIndex = 0; portIndex < portCount; portIndex++) {
                final ModelPort port = (ModelPort) ports.get(portIndex);
                final ComponentModel c = port.component;
                final int pinCount = c.getTerminalCount();
                for (int j = 0; j < pinCount; j++) {
                    final int ownPin = port.pinIndex;
                    if (j != ownPin && c.canConnect(ownPin, j)) {
                        final int n = c.getNode(j);
                        if (n == 0) return true;
                        for (int k = 0; k != groups.size(); k++) {
                            if (getNode(k) == n && !tasks.contains(k)) tasks.add(k);
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final double getPower() {
        double sum = 0.0;
        final Iterator iterator = this.children.iterator();

        while (iterator.hasNext()) {
            sum += ((ComponentModel) iterator.next()).getPower();
        }

        return sum;
    }

    @Override
    public final void setAllCurrents(int vsNode, double currentDiff) {
        final ArrayList links = this.subLinks;
        final int linkCount = links.size();

        for (int linkIndex = 0; linkIndex < linkCount; ++linkIndex) {
            if (((VoltageSourceRecord) links.get(linkIndex)).vsNode == vsNode) {
                ((VoltageSourceRecord) links.get(linkIndex)).model.setAllCurrents(vsNode, currentDiff);
            }
        }

    }

    public abstract String getResourcePath();

    public abstract List<Integer> getTerminalIds();

    @Override
    public final boolean isBulb() {
        return true;
    }

    @Override
    public final void reset() {
        final Iterator iterator = this.children.iterator();

        while (iterator.hasNext()) {
            ((ComponentModel) iterator.next()).reset();
        }

    }

    @Override
    public final void setResourceResolver(ResourceResolver resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        resolver = resources;
        if (this.initialized) return;
        String modelSetupStr = resources.resolveString(this.getResourcePath());
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new ComponentAdapter());
        Moshi jsonFactory = builder.build();
        JsonAdapter adapter = jsonFactory.adapter(CircuitSetupJson.class);
        CircuitSetupJson modelSetup;
        try {
            modelSetup = (CircuitSetupJson) adapter.fromJson(modelSetupStr);
        } catch (IOException e) {
            e.printStackTrace();
            modelSetup = new CircuitSetupJson(null, null, null, 7, null);
        }
        if (modelSetup == null) {
            modelSetup = new CircuitSetupJson(null, null, null, 7, null);
        }
        HashMap<Integer, TerminalGroup> pinGroupsMap = new HashMap();
        Iterator componentIterator = ((Iterable) modelSetup.getComponents()).iterator();
        while (componentIterator.hasNext()) {
            ModelJson componentJson = (ModelJson) componentIterator.next();
            BaseCircuitModel component = CircuitModelFactory.createModel(componentJson);
            Intrinsics.checkNotNull(component);
            children.add(component);
            int i = 0;
            final int pinCount = component.getTerminalCount();
            while (i < pinCount) {
                int node = component.getNode(i);
                ModelPort port = new ModelPort();
                port.pinIndex = i;
                port.component = component;
                if (!pinGroupsMap.containsKey(node)) {
                    TerminalGroup group = new TerminalGroup();
                    group.ports.add(port);
                    pinGroupsMap.put(node, group);
                } else {
                    TerminalGroup existingGroup = (TerminalGroup) pinGroupsMap.get(node);
                    if (existingGroup != null) {
                        ArrayList ports = existingGroup.ports;
                        if (ports != null) {
                            ports.add(port);
                        }
                    }
                }
                i++;
            }
        }
        List<Integer> terminalIds = getTerminalIds();
        int idIndex = 0;

        for (final int idCount = terminalIds.size(); idIndex < idCount; ++idIndex) {
            if (pinGroupsMap.containsKey(terminalIds.get(idIndex))) {
                Object group = pinGroupsMap.get(terminalIds.get(idIndex));
                Intrinsics.checkNotNull(group);
                pinGroups.add(group);
                pinGroupsMap.remove(terminalIds.get(idIndex));
            }
        }

        Iterator entryIterator = pinGroupsMap.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Object group = pinGroupsMap.get(((Map.Entry) entryIterator.next()).getKey());
            Intrinsics.checkNotNull(group);
            pinGroups.add(group);
        }
        int childIndex = 0;

        for (int childCount = children.size(); childIndex < childCount; ++childIndex) {
            ComponentModel component = (ComponentModel) children.get(childIndex);
            int extraPin = 0;

            for (final int extraCount = component.getInternalNodeCount(); extraPin < extraCount; ++extraPin) {
                ModelPort port = new ModelPort();
                port.pinIndex = component.getTerminalCount() + extraPin;
                port.component = component;
                TerminalGroup group = new TerminalGroup();
                group.ports.add(port);
                pinGroups.add(group);
            }
        }
        childIndex = 0;

        for (int childCount = children.size(); childIndex < childCount; ++childIndex) {
            int outputCount = ((ComponentModel) children.get(childIndex)).getOutputCount();
            int output = 0;

            while (output < outputCount) {
                VoltageSourceRecord link = new VoltageSourceRecord(output, (ComponentModel) children.get(childIndex));
                subLinks.add(link);
                ++output;
            }
        }

        CircuitNode[] oldTerminals = (CircuitNode[]) this.terminals.clone();
        int ownCount = this.getTerminalCount();
        this.terminals = new CircuitNode[this.getInternalNodeCount() + ownCount];

        for (int terminalIndex = 0; terminalIndex < oldTerminals.length; ++terminalIndex) {
            this.terminals[terminalIndex] = oldTerminals[terminalIndex];
            // outer terminals take the node numbers listed by getTerminalIds()
            this.terminals[terminalIndex].nodeNumber = ((Number) terminalIds.get(terminalIndex)).intValue();
        }

        int terminalIndex = this.getTerminalCount();
        int terminalCount = this.terminals.length;

        while (terminalIndex < terminalCount) {
            if (this.terminals[terminalIndex] == null) {
                this.terminals[terminalIndex] = new CircuitNode(0, 0, true, true);
            }

            ++terminalIndex;
        }

        this.initialized = true;
    }

    public CompositeModel(int x, int y, int angle, boolean flip) {
        super(x, y, angle, flip);
    }

    public CompositeModel(ModelJson modelJson) {
        super(modelJson);
        Intrinsics.checkNotNullParameter(modelJson, "modelJson");
    }

}
