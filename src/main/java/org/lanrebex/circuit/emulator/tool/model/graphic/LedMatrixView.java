/*
 * Draws an 8x8 LED matrix on top of a chip graphic, tinting each dot by the model's LED wavelength
 * and its brightness by the matching entry of the model's voltages. initPoints must run before
 * drawing or getModifiablePoints, because it builds the 64 dot positions from the model's 16 pads:
 * pads 0 to 7 give the column x and pads 8 to 15 give the row y. The view links itself into
 * model.view and clears that link in dispose, and a RecolorAttribute change recomputes the color
 * in place.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import assets.AssetsHolder;
import attribute.LabelAttribute;
import attribute.RecolorAttribute;
import app.display.GraphicsUtils;
import graphics.Color2;
import com.badlogic.gdx.math.MathUtils;
import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.LedMatrixModel;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import app.resource.AttributeListener;

public final class LedMatrixView extends ChipGraphic<LedMatrixModel> implements AttributeListener {

  // Holds the batch color while a dot is drawn with the LED color
  private final Color2 tempColor = new Color2();
  /**
   * Built from the model wavelength scaled from 0..255 to 0..1; its alpha is overwritten for every
   * dot drawn.
   */
  private Color2 ledColor;

  /**
   * Row-major order, so dot i sits at row i / 8 and column i % 8, which is how pipelineDrawEffect
   * pairs it with voltages[i].
   */
  private List<Point2> dotPositions;

  private TextureRegion dotTexture, dotBackgroundTexture;

  public LedMatrixView(LedMatrixModel model) {
    super(model);
    model.view = this;
    var rgb = GraphicsUtils.wavelengthToRgb(model.wavelength);
    ledColor = new Color2(rgb[0] / 255f, rgb[1] / 255f, rgb[2] / 255f, 1f);
  }

  /**
   * Maps the ratio of c to brightnessCurrent through a log curve into 0..1; e.g. ratio 1 gives
   * 1.0, ratio 0.1 gives (ln 0.1 * 0.2 + 1) = 0.54, and ratios at or below about 0.0067, or any
   * zero or negative ratio, give 0.
   */
  private float getBrightnessAlpha(double c) {
    float br = (float) (c / mModel.brightnessCurrent);
    if (br > 0) {
      // Logarithmic brightness curve
      br = ((float) Math.log(br) * 0.2f + 1) * 255;
    }
    // Ratios above 1 exceed 255 here and are capped at full brightness.
    if (br > 255) {
      br = 255;
    }
    if (br < 0) {
      br = 0;
    }
    return br / 255f;
  }

  @Override
  public void dispose() {
    mModel.view = null;
  }

  @Override
  public String getInfo() {
    var resourceResolver = this.resourceResolver;
    return resourceResolver.formatValue(ComponentType.LED_MATRIX, null);
  }

  @Override
  public void initPoints() {
    super.initPoints();
    dotPositions = new ArrayList<>();
    // Each dot takes its x from a column pad and its y from a row pad
    for (int y = 0; y < 8; y++) {
      var yNode = mModel.nodes[y + 8];
      for (int x = 0; x < 8; x++) {
        var xNode = mModel.nodes[x];
        dotPositions.add(new Point2(xNode.position.x, yNode.position.y));
      }
    }
  }

  @Override
  public void initTextures(AssetsHolder assetsHolder) {
    super.initTextures(assetsHolder);
    dotTexture = assetsHolder.getTexture("circle");
    dotBackgroundTexture = assetsHolder.getTexture("led_dot_background");
  }

  @Override
  public void onAttributeChanged(LabelAttribute la) {
    if (la instanceof RecolorAttribute) {
      var rgb = GraphicsUtils.wavelengthToRgb(la.value);
      ledColor.set(rgb[0] / 255f, rgb[1] / 255f, rgb[2] / 255f, 1f);
    }
  }

  @Override
  public boolean canRotate() {
    return false;
  }

  @Override
  public void pipelineDrawEffect(Batch batch) {
    // All 64 backgrounds are drawn first so no background covers a lit dot drawn in the second
    // pass.
    for (int i = 0; i < 64; i++) {
      Point2 p = dotPositions.get(i);
      ((SpriteBatch) batch).draw(
        dotBackgroundTexture,
        p.x - 10, p.y - 10,
        20, 20
      );
    }
    for (int i = 0; i < 64; i++) {
      Point2 p = dotPositions.get(i);
      // The 0.1 floor keeps an unlit dot faintly visible instead of vanishing.
      ledColor.a = MathUtils.clamp(getBrightnessAlpha(getModel().voltages[i]), 0.1f, 1f);

      var spriteBatch = (SpriteBatch) batch;
      // The batch color is saved and restored around each dot so later draws are not tinted by the
      // LED color.
      tempColor.set(spriteBatch.getColor());
      spriteBatch.setColor(ledColor);
      spriteBatch.draw(
        dotTexture,
        p.x - 10, p.y - 10,
        20, 20
      );
      spriteBatch.setColor(tempColor);
    }
  }

  @Override
  public int getLabelX(int none) {
    // 160 is half of the 320 size, putting the label position at the top-left corner of the
    // matrix.
    return (int) getModelCenter().x - 160;
  }

  @Override
  public int getLabelY(int none) {
    return (int) getModelCenter().y - 160;
  }

  @Override
  public List<Point2> getModifiablePoints() {
    var points = new ArrayList<>(super.getModifiablePoints());
    // The 64 dots are returned after the base points, so they are handled together with the chip's
    // own points.
    points.addAll(dotPositions);
    return points;
  }

  @Override
  public int getCollideWidth() {
    return 320;
  }

  @Override
  public int getCollideHeight() {
    return 320;
  }

  @Override
  public int getWidth() {
    return 320;
  }

  @Override
  public int getHeight() {
    return 320;
  }
}
