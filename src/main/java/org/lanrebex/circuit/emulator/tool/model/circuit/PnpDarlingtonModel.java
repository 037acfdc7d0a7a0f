/*
 * Describes a PNP Darlington part for the editor. It names its component type, places three
 * terminals around the anchor point, pairs each terminal slot with a numeric id, and hands back a
 * fixed resource string. Both constructors defer entirely to the base Darlington model, so
 * position, angle and flip are handled there. The layout here only decides where the three
 * connection points land.
 */
package org.lanrebex.circuit.emulator.tool.model.circuit;

import kotlin.collections.ArraysKt;


import java.util.List;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;

import solver.element.CircuitNode;

public final class PnpDarlingtonModel extends DarlingtonModel {
  public PnpDarlingtonModel(int x, int y, int angle, boolean flip) {
    super(x, y, angle, flip);
  }
  
  public PnpDarlingtonModel(ModelJson json) {
    super(json);
  }
  
  @Override
  public ComponentType getComponentType() {
    return ComponentType.DARLINGTON_PNP;
  }
  
  @Override
  public void layoutTerminals(int x, int y) {
    // A new three-slot array is made on every call, so any earlier terminal objects are dropped.
    // The two right-hand terminals are mirrored about the anchor's row: for an anchor at (100,
    // 100) the points are (68, 100), (132, 68) and (132, 132).
    terminals = new CircuitNode[3];
    this.terminals[0] = new CircuitNode(x - 32, y);
    this.terminals[1] = new CircuitNode(x + 32, y - 32);
    this.terminals[2] = new CircuitNode(x + 32, y + 32);
  }
  
  @Override
  public List<Integer> getTerminalIds() {
    // Ids line up with the terminal array by position, so slot 0 maps to 1, slot 1 to 2 and slot 2
    // to 4. Reordering either the ids or the layout changes which point each id names. The
    // returned list wraps the array rather than copying it.
    return ArraysKt.asList(new Integer[] {1, 2, 4});
  }
  
  @Override
  public String getResourcePath() {
    // The string is returned as it stands, with no processing in this class.
    return "TuMjd1OWtMErmE/L3awJc47+Ed497vhwJWXSfFOqloNNwC1KSxt+5siTwThalOO3nKx6H1dyAFqYHB7ipyzRBfWEUxDvimOu0xzrPMRBTJEIsoVh9rV5bCHkZd8z3vIH0xzrPMRBTJEB5zp4tHOFLLS0qDuqTlderChHIMToSHasKxe2O6BDj5eDip9N9j9RDLwLEbgF11gtm6VlEGlxrn2Am6AUuiJgrfHrhf1YGRqE35eVMIa4k3S2d5R3FsDa0xzrPMRBTJFs9PX/RbBFLdMc6zzEQUyR3YmYbQXzo/dGMxIR8G4q8r68MG0gbaXq0xzrPMRBTJFzY95AH2b0kJhwoqrv03Uk0xzrPMRBTJHTHOs8xEFMkRMr9sL9DLh8rfHrhf1YGRrTHOs8xEFMkXg1qDu6EYSU0xzrPMRBTJHWMLJGDT1OzP0EVioGBYFT0xzrPMRBTJGYxLl/EMeOXvBeOaeBaZd3lyB6/C25eH3THOs8xEFMkfpGiyPEoKwK0xzrPMRBTJG+vDBtIG2l6tMc6zzEQUyR7lDaATunQ+tlRNevsdUN5NMc6zzEQUyR0xzrPMRBTJHgdhQ9zNTgWAy8CxG4BddY0xzrPMRBTJHEqhGHi0+rLeTYZHWXNVW00xzrPMRBTJH6UgwL+JM4rdMc6zzEQUyRVCkXcDVhUwc6duPLM8ieidMc6zzEQUyRrCsXtjugQ4/cAQ+aBqaUKVHNJy67q4afrfHrhf1YGRpJgJCRIPP9RNMc6zzEQUyRbPT1/0WwRS3THOs8xEFMkd2JmG0F86P3RjMSEfBuKvK+vDBtIG2l6tMc6zzEQUyRc2PeQB9m9JCJo33qREiVztMc6zzEQUyR0xzrPMRBTJEUwFKciWsi5q3x64X9WBka0xzrPMRBTJF4Nag7uhGElNMc6zzEQUyR1jCyRg09TsxVEqGdMu2Dc9Mc6zzEQUyRmMS5fxDHjl5pRHGPaxGYgJjC8d3e/6J40xzrPMRBTJGhdA1zytiNSVKaWzdi7zUUrCsXtjugQ48vT50pEywZbP0EVioGBYFTDr9pSyOZncjdfi/PNeWaJf6HxaS+EMhUrfHrhf1YGRqDewMkBc7EOkW2lQ1c0iSJL8H8xIfu2M7THOs8xEFMkc4kpmmTOQZzAOWJLFhXILcEzdmnoavcuNMc6zzEQUyRd45aSoN5M2nYhLTOV9GsLtMc6zzEQUyRnncn6t8a8ksFAe0uSQp1MmUaHcq8u0TprChHIMToSHasKxe2O6BDj7/3+VLAiI7JDLwLEbgF11hTxf1MxJwpAe8meKnJ8TYKrChHIMToSHZs9PX/RbBFLawrF7Y7oEOPouOYkvDJk6a9cIsJiCMElpehgnzqypBx6onZnhshJtqt8euF/VgZGmVhc4T2h5y47JtjY6Eg/FTTHOs8xEFMkWJTLOUolRQF3qDqukmFZ8pJgJCRIPP9RNMc6zzEQUyRFuaw99AMWQ2s3pA1kgBF0Jk6HZMrGUgK7xnLk3LG7cxbS6xZ6+Wggz3B1s9OFZLWTqRMIaMg20MrUF3DZHbXK4XsnWS4OhLH0xzrPMRBTJGsKxe2O6BDjwYyqsjiVLntQ3wWKSq4QVbTHOs8xEFMkf+kzhv+tyKKUMZIRQaxdJbTHOs8xEFMkdMc6zzEQUyR2NKFsP/uCkJTOquM5onmVNMc6zzEQUyRIb/JG96p/ePTHOs8xEFMkZ4HkP1WZlCYoY4MsGDIIu3THOs8xEFMkR3D4rKb7MmCuLKLoeOZnvBpRCnmQtU8EdMc6zzEQUyRIb/JG96p/ePTHOs8xEFMkej4bw46Ybny0xzrPMRBTJFlgNecO0ux6jolI8qBt1fw0xzrPMRBTJHTHOs8xEFMkc5ImGz4nyTW266Vu9SiRmfTHOs8xEFMkeDD1bfDFZM0jUIdMFatuKHTHOs8xEFMkUmAkJEg8/1E0xzrPMRBTJGsKxe2O6BDjyRUTTzmSzAfrfHrhf1YGRrTHOs8xEFMkSkaQosn54DiGm8J1UrYOV+h5cCWbmnX58iKT4QVj7RnrfHrhf1YGRpFnPAaObQZwtMc6zzEQUyRAy0FVCSoFfe7LKpDcUzxQ70j8geyW8ui0xzrPMRBTJFlYXOE9oecuMITWRl5ypiZ0xzrPMRBTJHTHOs8xEFMkW/z+pkEC7CitLSoO6pOV17THOs8xEFMkfpGiyPEoKwK0xzrPMRBTJFeYBc42Q9C/yn0FkM9kAWi0xzrPMRBTJGfAXvjJCHkqO/Vtfd4tUlFpaRMwKvJz3TTHOs8xEFMkeEHO3xZZidFwMuJMtXGR8vTHOs8xEFMkb12Iv7D+ZiROO3k3N57UGmsKxe2O6BDj9ylluFU6fFFIhoukY7xE369I/IHslvLoqwrF7Y7oEOPzEdHwuLvKC5TY8MNad+onq3x64X9WBkag3sDJAXOxDqoKvNONYvMIC/B/MSH7tjO0xzrPMRBTJFFFBbwQ6MyNyAhACKM2a1SrfHrhf1YGRrH7g2OwvFjHG3A3beuryJs8gBqCacHd8VJgJCRIPP9RNMc6zzEQUyRP68twnny2plr7C0cau3psZk6HZMrGUgKCkwxKG29CC0+2YSINDL1XcoXWZJd8A8X";
  }
}
