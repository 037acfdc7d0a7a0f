package org.lanrebex.circuit.emulator.tool.model.circuit;

import app.resource.ComponentModel;
import app.resource.ResourceResolver;
import wiring.ModelPort;
import wiring.TerminalGroup;
import solver.element.CircuitNode;
import solver.element.VoltageSourceRecord;
import solver.engine.SimulationEngine;
import app.display.CircuitModelFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
   d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/CompositeChipModel;", "Lorg/lanrebex/circuit/emulator/tool/model/circuit/BaseChipModel;", "", "x", "y", "angle", "", "flip", "<init>", "(IIIZ)V", "core"},
   k = 1,
   mv = {1, 9, 0}
)
public abstract class CompositeChipModel extends BaseChipModel {
   public ArrayList children;
   public ArrayList pinGroups;
   public ArrayList subLinks;
   public boolean initialized;
   
   @Override
   public final int getInternalNodeCount() {
      return this.pinGroups.size() - this.getTerminalCount();
   }
   
   @Override
   public final void setTerminalNode(int pinIndex, int nodeNumber) {
      super.setTerminalNode(pinIndex, nodeNumber);
      ArrayList ports = ((TerminalGroup)this.pinGroups.get(pinIndex)).ports;
      int portIndex = 0;
      
      for(int portCount = ports.size(); portIndex < portCount; ++portIndex) {
         ((ModelPort)ports.get(portIndex)).component.setTerminalNode(((ModelPort)ports.get(portIndex)).pinIndex, nodeNumber);
      }
      
   }
   
   @Override
   public final void step() {
      Iterator iterator = this.children.iterator();
      
      while(iterator.hasNext()) {
         ((ComponentModel)iterator.next()).step();
      }
      
   }
   
   @Override
   public final void setSolver(SimulationEngine solver) {
      this.solver = solver;
      Iterator iterator = this.children.iterator();
      
      while(iterator.hasNext()) {
         ((ComponentModel)iterator.next()).setSolver(solver);
      }
      
   }
   
   @Override
   public final int getOutputCount() {
      return this.subLinks.size();
   }
   
   @Override
   public double getVoltageAt(Point2 terminalPosition) {
      CircuitNode[] ownTerminals = this.terminals;
      
      CircuitNode parentTerminal;
      for(int terminalIndex = 0; terminalIndex < ownTerminals.length; ++terminalIndex) {
         parentTerminal = ownTerminals[terminalIndex];
         if (Intrinsics.areEqual(terminalPosition, parentTerminal.position)) {
            double totalVoltage = 0.0;
            Iterator iterator = this.children.iterator();
            
            CircuitNode anotherTerminal;
            while(iterator.hasNext()) {
               ComponentModel component = (ComponentModel)iterator.next();
               CircuitNode[] componentTerminals = component.getTerminalNodes();
               Intrinsics.checkNotNullExpressionValue(componentTerminals, "getTerminals(...)");
               
               for(int componentTerminalIndex = 0; componentTerminalIndex < componentTerminals.length; ++componentTerminalIndex) {
                  anotherTerminal = componentTerminals[componentTerminalIndex];
                  if (anotherTerminal.nodeNumber == parentTerminal.nodeNumber) {
                      totalVoltage += anotherTerminal.current;
                  }
               }
            }
            parentTerminal.current = totalVoltage;
            return -totalVoltage;
         }
      }
      
      return 0.0;
   }
   
   @Override
   public final void setTerminalDirection(int pinIndex, int nodeNum) {
      VoltageSourceRecord record = (VoltageSourceRecord)this.subLinks.get(pinIndex);
      record.model.setTerminalDirection(record.vsNumForElement, nodeNum);
      record.vsNode = nodeNum;
   }
   
   @Override
   public final boolean isFmInput(int pinIndex) {
      // BFS algorithm
      ArrayList tasks = new ArrayList();
      tasks.add(pinIndex);
      
      for(int taskIndex = 0; taskIndex < tasks.size(); ++taskIndex) {
         int groupIndex = ((Number)tasks.get(taskIndex)).intValue();
         ArrayList groups = this.pinGroups;
         ArrayList ports = ((TerminalGroup)groups.get(groupIndex)).ports;
         int portIndex = 0;
         
         for(int portCount = ports.size(); portIndex < portCount; ++portIndex) {
            ModelPort port = (ModelPort)ports.get(portIndex);
            ComponentModel component = port.component;
            if (component.isFmInput(port.pinIndex)) {
               return true;
            }
            
            int otherPin = 0;
            
            for(int pinCount = component.getTerminalCount(); otherPin < pinCount; ++otherPin) {
               int ownPin = port.pinIndex;
               if (otherPin != ownPin && component.canConnect(ownPin, otherPin)) {
                  int node = component.getNode(otherPin);
                    int candidate = 0;

                    while (candidate != groups.size()) {
                        if (this.getNode(candidate) == node && !tasks.contains(candidate)) {
                            tasks.add(candidate);
                        }
                        candidate++;
                    }
               }
            }
         }
      }
      
      return false;
   }
   
   @Override
   public void updateState() {
      CircuitNode[] ownTerminals = this.terminals;
      Intrinsics.checkNotNullExpressionValue(ownTerminals, "getTerminals(...)");
      int terminalIndex = 0;
      
      for(int terminalCount = ownTerminals.length; terminalIndex < terminalCount; ++terminalIndex) {
          ownTerminals[terminalIndex].current = 0.0;
      }
      
   }
   
   @Override
   public final void prepare() {
      Iterator iterator = this.children.iterator();
      
      while(iterator.hasNext()) {
         ((ComponentModel)iterator.next()).prepare();
      }
      
   }
   
   public void onLoaded() {
      // called once the inner circuit has been loaded
   }
   
   @Override
   public final void setVoltage(int phase, double f) {
      super.setVoltage(phase, f);
      ArrayList ports = ((TerminalGroup)this.pinGroups.get(phase)).ports;
      int portIndex = 0;
      
      for(int portCount = ports.size(); portIndex < portCount; ++portIndex) {
         ((ModelPort)ports.get(portIndex)).component.setVoltage(((ModelPort)ports.get(portIndex)).pinIndex, f);
      }
      
   }
   
   @Override
   public final void postStep() {
      Iterator iterator = this.children.iterator();
      
      while(iterator.hasNext()) {
         ((ComponentModel)iterator.next()).postStep();
      }
      
   }
   
   @Override
   public final int getTerminalCount() {
      return this.getTerminalIds().size();
   }
   
   @Override
   public final void init() {
      Iterator iterator = this.children.iterator();
      
      while(iterator.hasNext()) {
         ((ComponentModel)iterator.next()).init();
      }
      
   }
   
   @Override
   public final boolean canConnect(int n1, int n2) {
      ArrayList tasks = new ArrayList();
      tasks.add(n1);
      
      for(int taskIndex = 0; taskIndex < tasks.size(); ++taskIndex) {
         int groupIndex = ((Number)tasks.get(taskIndex)).intValue();
         if (groupIndex == n2) {
            return true;
         }
         
         ArrayList ports = ((TerminalGroup)this.pinGroups.get(groupIndex)).ports;
         int portIndex = 0;
         
         for(int portCount = ports.size(); portIndex < portCount; ++portIndex) {
            ModelPort port = (ModelPort)ports.get(portIndex);
            ComponentModel component = port.component;
            int otherPin = 0;
            
            for(int pinCount = component.getTerminalCount(); otherPin < pinCount; ++otherPin) {
               int ownPin = port.pinIndex;
               if (otherPin != ownPin && component.canConnect(ownPin, otherPin)) {
                  int node = component.getNode(otherPin);
                  if (node == 0) {
                     return true;
                  }

                  int candidate = 0;
                  while (candidate != pinGroups.size()) {
                     if (getNode(candidate) == node && !tasks.contains(candidate)) {
                        tasks.add(candidate);
                     }
                     candidate++;
                  }
               }
            }
         }
      }
      
      return false;
   }
   
   @Override
   public final double getPower() {
      double totalPower = 0.0;
      Iterator iterator = this.children.iterator();
      
      while(iterator.hasNext()) {
         ComponentModel component = (ComponentModel)iterator.next();
         totalPower += component.getPower();
      }
      
      return totalPower;
   }
   
   @Override
   public final void setAllCurrents(int vsNode, double currentDiff) {
      CircuitNode[] ownTerminals = this.terminals;
      Intrinsics.checkNotNullExpressionValue(ownTerminals, "getTerminals(...)");
      int terminalIndex = 0;
      
      for(int terminalCount = ownTerminals.length; terminalIndex < terminalCount; ++terminalIndex) {
         CircuitNode currentTerminal = ownTerminals[terminalIndex];
         if (vsNode == currentTerminal.rank) {
             currentTerminal.current = currentDiff;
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
      Iterator iterator = this.children.iterator();
      
      while(iterator.hasNext()) {
         ((ComponentModel)iterator.next()).reset();
      }
      
   }
   
   @Override
   public final void setResourceResolver(ResourceResolver resources) {
      Intrinsics.checkNotNullParameter(resources, "resources");
      resolver = resources;
      if (this.initialized) {
         return;
      }
      
      String modelSetupStr = resources.resolveString(this.getResourcePath());
      Moshi.Builder builder = new Moshi.Builder();
      builder.add(new ComponentAdapter());
      JsonAdapter adapter = builder.build().adapter(CircuitSetupJson.class);
      CircuitSetupJson modelSetup;
      try {
         modelSetup = (CircuitSetupJson)adapter.fromJson(modelSetupStr);
      } catch (IOException e) {
         e.printStackTrace();
         modelSetup = new CircuitSetupJson(null, null, null, 7, null);
      }
      if (modelSetup == null) {
         modelSetup = new CircuitSetupJson(null, null, null, 7, null);
      }

      HashMap<Integer,TerminalGroup> map = new HashMap();

      Iterator componentIterator = ((Iterable)modelSetup.getComponents()).iterator();
      
      while(componentIterator.hasNext()) {
         ModelJson componentJson = (ModelJson)componentIterator.next();
         BaseCircuitModel component = CircuitModelFactory.createModel(componentJson);
         Intrinsics.checkNotNull(component);
         this.children.add(component);
         int pin = 0;
         
         for(int pinCount = component.getTerminalCount(); pin < pinCount; ++pin) {
            int node = component.getNode(pin);
            ModelPort port = new ModelPort();
            port.pinIndex = pin;
            port.component = component;
            if (!map.containsKey(node)) {
               TerminalGroup newGroup = new TerminalGroup();
               newGroup.ports.add(port);
               map.put(node, newGroup);
            } else {
               TerminalGroup group = (TerminalGroup)map.get(node);
               if (group != null) {
                  ArrayList ports = group.ports;
                  if (ports != null) {
                     ports.add(port);
                  }
               }
            }
         }
      }
      
      List<Integer> terminalIds = this.getTerminalIds();
      int idIndex = 0;
      
      for(int idCount = terminalIds.size(); idIndex < idCount; ++idIndex) {
         if (map.containsKey(terminalIds.get(idIndex))) {
            Object group = map.get(terminalIds.get(idIndex));
            Intrinsics.checkNotNull(group);
            this.pinGroups.add(group);
            map.remove(terminalIds.get(idIndex));
         }
      }
      
      Iterator entryIterator = map.entrySet().iterator();
      
      while(entryIterator.hasNext()) {
         Object group = map.get(((Map.Entry)entryIterator.next()).getKey());
         Intrinsics.checkNotNull(group);
         this.pinGroups.add(group);
      }
      
      int childIndex = 0;
      
      for(int childCount = this.children.size(); childIndex < childCount; ++childIndex) {
         ComponentModel component = (ComponentModel)this.children.get(childIndex);
         int extraPin = 0;
         
         for(int extraCount = component.getInternalNodeCount(); extraPin < extraCount; ++extraPin) {
            ModelPort port = new ModelPort();
            port.pinIndex = component.getTerminalCount() + extraPin;
            port.component = component;
            TerminalGroup group = new TerminalGroup();
            group.ports.add(port);
            this.pinGroups.add(group);
         }
      }
      
      childIndex = 0;
      
      for(int childCount = this.children.size(); childIndex < childCount; ++childIndex) {
         int outputCount = ((ComponentModel)this.children.get(childIndex)).getOutputCount();
         
         for(int output = 0; output < outputCount; ++output) {
            VoltageSourceRecord link = new VoltageSourceRecord(output, (ComponentModel)this.children.get(childIndex));
            this.subLinks.add(link);
         }
      }
      
      CircuitNode[] oldTerminals = (CircuitNode[])this.terminals.clone();
      
      this.terminals = new CircuitNode[this.getTerminalCount() + this.getInternalNodeCount()];
      
      for(int terminalIndex = 0; terminalIndex < oldTerminals.length; ++terminalIndex) {
          this.terminals[terminalIndex] = oldTerminals[terminalIndex];
      }
      
      int terminalIndex = this.getTerminalCount();
      int terminalCount = this.terminals.length;
      
      while(terminalIndex < terminalCount) {
         if (this.terminals[terminalIndex] == null) {
             this.terminals[terminalIndex] = new CircuitNode(0, 0, true, true);
         }
         
         ++terminalIndex;
      }
      
      this.initialized = true;
      this.onLoaded();
   }
   
   public CompositeChipModel(int x, int y, int angle, boolean flip) {
      super(x, y, angle, flip);
      this.children = new ArrayList();
      this.pinGroups = new ArrayList();
      this.subLinks = new ArrayList();
   }
   
   public CompositeChipModel(ModelJson information) {
      super(information);
      this.children = new ArrayList();
      this.pinGroups = new ArrayList();
      this.subLinks = new ArrayList();
   }
}
