/*
 * Pairs the P-channel model with MosfetGraphic, which supplies all drawing behaviour.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import org.lanrebex.circuit.emulator.tool.model.circuit.PMosfetModel;

public final class PMosfetGraphic extends MosfetGraphic<PMosfetModel>
{
	public PMosfetGraphic(PMosfetModel model)
	{
		super(model);
	}
}
