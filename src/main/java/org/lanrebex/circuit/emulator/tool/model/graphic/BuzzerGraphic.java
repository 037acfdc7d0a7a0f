/*
 * Draws a buzzer component and plays its looping alarm sound. initPoints builds the leads and
 * buzzer point lists around the model center, and the draw methods read them by fixed index. Each
 * draw call checks the model's alarmOn flag and starts or stops the sound. soundId is the state
 * shared by startSound, stopSound, onAttributeChanged and dispose. The Sound is loaded in
 * initTextures, so nothing can play before that runs.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import assets.AssetsHolder;
import attribute.LabelAttribute;
import attribute.VolumeComponent;
import app.resource.AttributeListener;
import app.resource.ComponentModel;
import geometry.GeometryUtils;
import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentType;
import org.lanrebex.circuit.emulator.tool.model.circuit.BuzzerModel;
import app.display.Colors;
import app.display.NumberFormats;
import vellalor.datastore.preferences.protobuf.PointFactory;
import geometry.Point2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import shapes.ShapeRenderer;
import com.badlogic.gdx.audio.Sound;

public final class BuzzerGraphic extends BaseComponentGraphic<BuzzerModel> implements AttributeListener {
  private List<Point2> buzzer;
  private List<Point2> leads;
  private Sound sound;
  /**
   * Instance id returned by Sound.play, or -1 while nothing plays; startSound only plays when it
   * is below zero, so this graphic runs at most one loop.
   */
  private long soundId = -1L;

  private final void startSound() {
    // Returning early while a loop plays lets draw call this every frame without stacking sounds.
    if (this.soundId >= 0) {
      return;
    }

    // Before initTextures loads the sound there is nothing to play, and soundId stays -1 so a
    // later call tries again.
    if (this.sound == null) {
      return;
    }

    // Model volume is a percentage mapped to the 0..1 range, e.g. volume 80 plays at 0.8; if play
    // fails it returns -1 and the next draw retries.
    this.soundId = this.sound.play(this.getModel().volume / 100.0F);
    Sound sound = this.sound;

    if (sound != null) {
      // Without looping the clip would play once and, with soundId still set, never restart while
      // alarmOn stays true.
      sound.setLooping(this.soundId, true);
    }
  }

  private final void stopSound() {
    if (this.soundId >= 0) {
      Sound sound = this.sound;

      if (sound != null) {
        sound.stop(this.soundId);
      }

      // Resetting lets startSound play a fresh instance the next time alarmOn is set.
      this.soundId = -1L;
    }
  }

  @Override
  public void draw(Batch batch, DrawPart drawPart) {
    super.draw(batch, drawPart);

    // Sound follows the model every frame, so toggling alarmOn is heard on the next draw.
    if (this.getModel().alarmOn) {
      this.startSound();
    }
    else {
      this.stopSound();
    }
  }

  @Override
  public int getBoundingCenterX() {
    // Shifted 32 units left, toward the body, which initPoints places at negative x offsets.
    return (int) this.getModelCenter().x - 32;
  }

  @Override
  public int getScopeWidth() {
    return 96;
  }

  @Override
  public String getInfo() {
    super.getInfo();
    StringBuilder stringBuilder = this.stringBuilder;

    // Type, current I, nominal voltage V and resistance R go into the inherited stringBuilder, one
    // per line; the value super.getInfo() returns is not used.
    GeometryUtils.appendType(this.resourceResolver, ComponentType.BUZZER, null, stringBuilder, "\n");
    stringBuilder.append("I = ");
    stringBuilder.append(NumberFormats.format2Unit("A", this.mModel.getValue()));
    stringBuilder.append("\n");
    stringBuilder.append("V = ");
    PointFactory.appendFormatted("V", this.mModel.nominalVoltage, stringBuilder, "\n");
    stringBuilder.append("R = ").append(NumberFormats.formatAuto("Ω", this.mModel.r));
    String string = this.stringBuilder.toString();

    return string;
  }

  @Override
  public int getLabelX(int i) {
    // Angle 0 gives center.x + 32 and 180 gives center.x - 32; any other angle centers a label of
    // width i, e.g. i = 40 gives center.x - 20.
    int angle = this.getModel().angle;

    if (angle != 0) {
      if (angle != 180) {
        return (int) this.getModelCenter().x - i / 2;
      }

      return (int) this.getModelCenter().x - 32;
    }

    return (int) this.getModelCenter().x + 32;
  }

  @Override
  public int getLabelY(int i) {
    // Angle 90 gives center.y + 32 and 270 gives center.y - 32; other angles add half of i, e.g. i
    // = 24 gives center.y + 12.
    int angle = this.getModel().angle;

    if (angle != 90) {
      if (angle != 270) {
        return (int) this.getModelCenter().y + i / 2;
      }

      return (int) this.getModelCenter().y - 32;
    }

    return (int) this.getModelCenter().y + 32;
  }

  @Override
  public void initPoints() {
    // The draw methods read leads at 0 and 1 and buzzer up to index 12 by position, so adding,
    // removing or reordering an offset here changes what they draw.
    ArrayList arrayList = new ArrayList();
    this.leads = arrayList;
    PointFactory.addOffsetCopyOf(this.getModelCenter(), this.getModelCenter(),0.0f, -16.0f, arrayList);

    List<Point2> leads = this.leads;

    this.buzzer = PointFactory.addOffsetCopyAndNewList(this.getModelCenter(), this.getModelCenter(), 0.0F, 16.0F, leads);

    PointFactory.addOffsetCopyOf(this.getModelCenter(), this.getModelCenter(), -17f, -16f, this.buzzer);
    List<Point2> p = this.buzzer;

    GeometryUtils.addOffsetPoint(this.getModelCenter(), this.getModelCenter(), -17f, 16f, p);
    GeometryUtils.addOffsetPoint(this.getModelCenter(), this.getModelCenter(), -14f, 0f, p);
    // From here the offsets form mirrored pairs about y = 0: (-15, ±11), (-20, ±22), (-30, ±34),
    // (-40, ±40), (-57, ±44). They run out along +y, then back along -y.
    GeometryUtils.addOffsetPoint(this.getModelCenter(), this.getModelCenter(), -15f, 11f, p);
    GeometryUtils.addOffsetPoint(this.getModelCenter(), this.getModelCenter(), -20f, 22f, p);
    GeometryUtils.addOffsetPoint(this.getModelCenter(), this.getModelCenter(), -30f, 34f, p);
    GeometryUtils.addOffsetPoint(this.getModelCenter(), this.getModelCenter(), -40f, 40f, p);
    GeometryUtils.addOffsetPoint(this.getModelCenter(), this.getModelCenter(), -57f, 44f, p);
    GeometryUtils.addOffsetPoint(this.getModelCenter(), this.getModelCenter(), -57f, -44f, p);
    GeometryUtils.addOffsetPoint(this.getModelCenter(), this.getModelCenter(), -40f, -40f, p);
    GeometryUtils.addOffsetPoint(this.getModelCenter(), this.getModelCenter(), -30f, -34f, p);
    GeometryUtils.addOffsetPoint(this.getModelCenter(), this.getModelCenter(), -20f, -22f, p);
    GeometryUtils.addOffsetPoint(this.getModelCenter(), this.getModelCenter(), -15f, -11f, p);
  }

  @Override
  public void initTextures(AssetsHolder assetsHolder) {
    super.initTextures(assetsHolder);
    this.sound = assetsHolder.load(Sound.class, "sounds/buzzer.wav");
  }

  @Override
  public void onAttributeChanged(LabelAttribute labelAttribute) {
    // Only a volume change on a playing sound is applied, e.g. 30 becomes 0.3; when nothing plays,
    // the next startSound reads the model's volume.
    if (labelAttribute instanceof VolumeComponent && this.soundId >= 0L) {
      Sound sound = this.sound;
      if (sound != null) {
        sound.setVolume(this.soundId, (int) labelAttribute.value / 100.0f);
      }
    }
  }

  @Override
  public void pipelineDrawCurrent(Batch batch) {
    Point2 point2 = ((BuzzerModel) this.mModel).terminals[0].point;
    List<Point2> leads = this.leads;

    // Current dots run terminal 0 to leads[0] to buzzer[0], then buzzer[1] to leads[1] to terminal
    // 1, all with the same current and counter; none cross between buzzer[0] and buzzer[1].
    this.drawCurrent(batch, point2, leads.get(0), this.mModel.getValue(), this.mCurrentCount);

    leads = this.leads;

    point2 = leads.get(0);
    List<Point2> ground = this.buzzer;

    this.drawCurrent(batch, point2, ground.get(0), this.mModel.getValue(), this.mCurrentCount);

    ground = this.buzzer;

    point2 = ground.get(1);
    leads = this.leads;

    this.drawCurrent(batch, point2, leads.get(1), this.mModel.getValue(), this.mCurrentCount);

    leads = this.leads;

    point2 = leads.get(1);
    ComponentModel componentModel = this.mModel;

    this.drawCurrent(batch, point2, ((BuzzerModel) componentModel).terminals[1].point, ((BuzzerModel) componentModel).getValue(), this.mCurrentCount);
  }

  @Override
  public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
    // Each lead takes its own node's voltage color: node 0 for the terminal 0 side and node 1 for
    // the terminal 1 side.
    Color voltageColor = getVoltageColor(this.mModel.getVoltage2(0));
    Color voltageColor2 = getVoltageColor(this.mModel.getVoltage2(1));

    // drawing leads
    setVoltageColor(shapeRenderer, voltageColor);
    Point2 start = this.getModel().terminals[0].point;
    List<Point2> leads = this.leads;

    shapeRenderer.p(start, leads.get(0));

    leads = this.leads;

    List<Point2> buzzers = this.buzzer;

    shapeRenderer.p(leads.get(0), buzzers.get(0));

    setVoltageColor(shapeRenderer, voltageColor2);
    Point2 end = this.mModel.terminals[1].point;
    leads = this.leads;

    shapeRenderer.p(end, leads.get(1));
    leads = this.leads;

    buzzers = this.buzzer;

    shapeRenderer.p(leads.get(1), buzzers.get(1));

    // drawing buzzer body outline
    Color foregroundColor = Colors.NEUTRAL;
    setVoltageColor(shapeRenderer, foregroundColor);

    // Joins buzzer points 2 through 12 in order; the segment after the loop closes the outline
    // from 12 back to 2.
    for(int i=2; i<12; i++) {
      buzzers = this.buzzer;

      Point2 r1 = buzzers.get(i);

      buzzers = this.buzzer;

      Point2 r2 = buzzers.get(i + 1);
      shapeRenderer.p(r1, r2);
    }

    buzzers = this.buzzer;

    Point2 p1 = buzzers.get(2);
    buzzers = this.buzzer;

    Point2 p2 = buzzers.get(12);

    shapeRenderer.p(p1, p2);

    // if alarm on
    if (this.getModel().alarmOn) {
      // While the alarm is on, one extra segment between points 7 and 8 is drawn in the default
      // color over the neutral outline.
      setVoltageColor(shapeRenderer, GraphicColors.defaultColor);
      buzzers = this.buzzer;

      Point2 point2 = buzzers.get(7);
      buzzers = this.buzzer;

      Point2 point3 = buzzers.get(8);
      shapeRenderer.p(point2, point3);
    }
  }

  @Override
  public List<Point2> getModifiablePoints() {
    // addAll copies references, so moving a returned point moves the same point the draw methods
    // use.
    ArrayList modifiablePoints = new ArrayList();
    List<Point2> leads = this.leads;

    modifiablePoints.addAll(leads);

    List<Point2> buzzer = this.buzzer;
    modifiablePoints.addAll(buzzer);
    return modifiablePoints;
  }

  /**
   * The screen calls this when the buzzer is taken off the board, where it is no longer drawn:
   * the looping sound stops there. Put back (undo), the next draw starts it again.
   */
  @Override
  public void dispose() {
    this.stopSound();
  }

  public BuzzerGraphic(BuzzerModel buzzerModel) {
    super(buzzerModel);
  }
}
