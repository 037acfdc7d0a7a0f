package org.lanrebex.circuit.emulator.tool.model.circuit;

import org.lanrebex.circuit.emulator.tool.dump.json.ModelJson;
import org.lanrebex.circuit.emulator.tool.model.mask.MaskLayerModel;

import kotlin.Metadata;

@Metadata(d1 = "\0\n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001\u00a8\u0006\u0002", d2 = {"Lorg/lanrebex/circuit/emulator/tool/model/circuit/UnknownModel;",
        "Lorg/lanrebex/circuit/emulator/tool/model/mask/MaskLayerModel;", "core"}, k = 1, mv = {1, 9, 0})
public final class UnknownModel extends MaskLayerModel {
    public final ModelJson json;

    @Override
    public final ModelJson getJson() {
        return this.json;
    }

    public UnknownModel(ModelJson json) {
        super(json);
        this.json = json;
    }
}
