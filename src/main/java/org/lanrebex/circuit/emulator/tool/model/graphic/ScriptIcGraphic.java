/*
 * Adds a multi-line label with the chip name, drawn at the model center in the effect pass; the
 * label is built in initTextures after the parent's initTextures has run.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;

import assets.AssetsHolder;
import org.lanrebex.circuit.emulator.tool.model.circuit.script.ScriptIcModel;
import com.badlogic.gdx.graphics.g2d.Batch;

public final class ScriptIcGraphic extends ScriptIcGraphic2 {

  private MultiLineLabel labelDrawer;

  @Override
  public void initTextures(AssetsHolder assetsHolder) {
    super.initTextures(assetsHolder);
    com.badlogic.gdx.graphics.g2d.BitmapFont terminalFont = getTerminalFont();
    String chipName = getChipName();
    GlyphLayout glyphLayout = this.glyphLayout;
    this.labelDrawer = new MultiLineLabel(terminalFont, chipName, glyphLayout);
  }

  @Override
  public void pipelineDrawEffect(Batch batch) {
    // Until initTextures has run the label is null and the effect pass draws nothing.
    if (this.labelDrawer != null) {
      this.labelDrawer.draw(batch, getModelCenter().x, getModelCenter().y);
    }
  }

  public ScriptIcGraphic(ScriptIcModel icModel) {
    super(icModel);
  }
}
