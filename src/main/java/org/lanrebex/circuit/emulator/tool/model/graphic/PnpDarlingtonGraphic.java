/*
 * Reuses the Darlington transistor drawing unchanged for the PNP model.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import org.lanrebex.circuit.emulator.tool.model.circuit.PnpDarlingtonModel;

public final class PnpDarlingtonGraphic extends DarlingtonTransistorGraphic {
    public PnpDarlingtonGraphic(PnpDarlingtonModel pnpDarlingtonModel) {
        super(pnpDarlingtonModel);
    }
}
