/*
 * Base view for a circuit component. It keeps the component's touch, collision and scope
 * rectangles in step with the model's center and rotation. It also draws the terminals, junctions,
 * moving current dots, name label, value label, scope preview and overlap frame. The renderer
 * calls draw with one DrawPart at a time, and each part reads display flags set through the show
 * methods plus the ChartTheme colors. Textures and the label font come from initTextures, which
 * must run before any batch drawing. Moving, rotating and flipping update terminal positions,
 * subclass point lists and rectangles together.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import assets.AssetsHolder;
import attribute.LabelAttribute;
import app.resource.ComponentModel;
import app.resource.ComponentView;
import app.resource.ResourceResolver;
import com.badlogic.gdx.math.Rectangle;
import geometry.Point2;
import helpers.DialogUtils;
import touch.Toggleable;
import touch.Touchable;
import solver.element.CircuitNode;
import graphics.Color2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import selection.SelectableItem;
import shapes.ShapeRenderer;
import app.chart.ChartTheme;
import kotlin.Pair;
import app.display.Colors;
import app.display.GraphicsUtils;
import app.display.NumberFormats;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.lanrebex.circuit.emulator.tool.dump.json.misc.ComponentTypeKt;
import org.lanrebex.circuit.emulator.tool.model.circuit.BaseCircuitModel;
import org.lanrebex.circuit.emulator.tool.model.circuit.WireModel;

public abstract class BaseComponentGraphic<T extends ComponentModel> implements ComponentView, SelectableItem {

    /**
     * Values of mModel.getValue() whose magnitude is below this draw no current dots at all, so
     * numerical noise near zero leaves the wire still.
     */
    protected static final double CURRENT_EPSILON = 1e-13;
    public static final int INVALID_TERMINAL = -1;

    /**
     * Static, so one value is shared by every component; updateDotCount multiplies each
     * component's value by it to get the per-frame dot step.
     */
    public static double currentMult;
    public static double powerMult;
    /**
     * Static range handed to theme.getVoltageColor so every component maps voltages to colors on
     * the same scale.
     */
    public static double voltageRange = 5;

    protected GlyphLayout glyphLayout = new GlyphLayout();

    // Theme
    protected ChartTheme theme = ChartTheme.LIGHT;
    /**
     * Scratch color used to save the batch color before a tinted draw and restore it afterwards;
     * it is shared by every draw method of this instance, so those draws must not nest.
     */
    protected Color2 tmpColor = new Color2();

    /**
     * The model this view draws; equals and hashCode delegate to it, so two views over equal
     * models compare equal.
     */
    protected T mModel;

    private NinePatch overlapTexture;
    private NinePatch scopeTexture;
    private NinePatch labelPatch;
    private NinePatch valuePatch;
    protected TextureRegion terminalTexture;
    private TextureRegion touchTexture;
    private TextureRegion currentTexture;
    private TextureRegion junctionTexture;

    private Rectangle touchRectangle;
    private Rectangle collideRectangle;
    private Rectangle scopeRectangle;    //  scope overlay

    /**
     * Running offset of the current dots along the wire, advanced by updateCurrent on each CURRENT
     * pass and read by drawCurrent.
     */
    protected double mCurrentCount;


    // True while the simulation is running
    private boolean isRunning = true;

    // True when IEC symbols are used
    protected boolean iecSymbol = false;

    private boolean mIsSelected;
    private boolean mIsOverlapped;

    // Index of the selected terminal, or INVALID_TERMINAL
    private int mSelectedTerminal = INVALID_TERMINAL;

    // Display options
    private boolean showValue;
    private boolean showTerminals;

    private boolean showLabel;
    private boolean showColors;

    /**
     * Non-null exactly while the component is observed; the SCOPE part draws only when it is set.
     */
    private Color2 observeColor;
    /**
     * A copy of the base color at 60% alpha, so the enlarged selected-terminal disc tints without
     * hiding what is under it.
     */
    private Color2 selectedTerminalColor;

    private boolean mShowCurrent = true;
    private boolean mShowVoltage = true;

    protected ResourceResolver resourceResolver;

    protected StringBuilder stringBuilder = new StringBuilder();
    private LabelAttribute labelAttribute;
    /**
     * Text from the component type; an empty value turns the name label off through canShowLabel.
     */
    private String shortcut;

    /**
     * The calls run in a fixed order: points are created, then rotated to the model's angle, then
     * flipped, and only then are the rectangles built. Java runs these overridable methods before
     * any subclass field initializers, so subclass overrides must not rely on their own fields
     * yet.
     */
    public BaseComponentGraphic(T model) {
        mModel = model;
        selectedTerminalColor = Color2.BASE.copy();
        selectedTerminalColor.a = 0.6f;
        // The model is cast to BaseCircuitModel here, so every model given to this view must be
        // one.
        shortcut = ComponentTypeKt.getShortcut(((BaseCircuitModel) model).getComponentType());
        initPoints();
        initPointsRotation();
        initFlip();
        calculateBounding();
        labelAttribute = initLabelAttribute();
    }

    @Override
    public void setIECSymbols(boolean value) {
        iecSymbol = value;
    }

    @Override
    public void setOrdinal(int ordinal) {
        mModel.setOrdinal(ordinal);
    }

    @Override
    public boolean isUnderObserve() {
        return observeColor != null;
    }

    @Override
    public Color2 getObserveColor() {
        return observeColor;
    }

    @Override
    public void showUnderObserve(Color2 color) {
        // The color is copied, so later changes to the caller's object do not change the observe
        // tint.
        observeColor = color != null ? color.copy() : null;
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    @Override
    public void select(boolean value) {
        mIsSelected = value;
    }

    @Override
    public void selectTerminal(int terminalNumber) {
        mSelectedTerminal = terminalNumber;
    }

    /**
     * Finds the first terminal that equals the node and selects its index; when none matches, the
     * selection is cleared instead of keeping the old index.
     */
    public void selectTerminal(CircuitNode node) {
        for (int i = 0; i < mModel.getTerminalCount(); ++i) {
            if (mModel.getTerminal(i).equals(node)) {
                mSelectedTerminal = i;
                return;
            }
        }
        // No matching terminal: clear the selection
        mSelectedTerminal = INVALID_TERMINAL;
    }

    public boolean hasSelectedTerminal() {
        return mSelectedTerminal != INVALID_TERMINAL;
    }

    @Override
    public void setResourceResolver(ResourceResolver resourceResolver) {
        this.resourceResolver = resourceResolver;
    }

    // -----------------------------------------------
    //  BOUNDING GRAPHIC AND TOUCH / SCOPE DETECTION
    // -----------------------------------------------

    public int getWidth() {
        return 64;
    }

    public int getHeight() {
        return 96;
    }

    public int getCollideWidth() {
        return 64;
    }

    public int getCollideHeight() {
        return 128;
    }

    public int getScopeHeight() {
        return 128;
    }

    public int getScopeWidth() {
        return 48;
    }

    /**
     * The center every rectangle, label position and rotation is measured from.
     */
    public Point2 getModelCenter() {
        return mModel.getBounds();
    }

    public int getBoundingCenterX() {
        return (int) getModelCenter().x;
    }

    public int getBoundingCenterY() {
        return (int) getModelCenter().y;
    }

    @Override
    public Rectangle getCollideRectangle() {
        return collideRectangle;
    }

    /**
     * The rectangle is centered on the model center, so with the default 64x96 size and center
     * (100, 200) it spans x 68 to 132 and y 152 to 248.
     */
    private void computeTouchRectangle() {
        touchRectangle = new Rectangle();
        touchRectangle.width = getWidth();
        touchRectangle.height = getHeight();
        touchRectangle.setCenter(getBoundingCenterX(), getBoundingCenterY());
    }

    private void computeCollideRectangle() {
        collideRectangle = new Rectangle();
        collideRectangle.width = getCollideWidth();
        collideRectangle.height = getCollideHeight();
        collideRectangle.setCenter(getBoundingCenterX(), getBoundingCenterY());
    }

    /**
     * The scope rectangle is created once here; updateScopeRectangle then only resizes and
     * re-centers it, so it needs this call first.
     */
    private void computeScopeRectangle() {
        scopeRectangle = new Rectangle();
        updateScopeRectangle(getScopeWidth(), getScopeHeight());
    }

    public void updateScopeRectangle(float width, float height) {
        scopeRectangle.width = width;
        scopeRectangle.height = height;
        scopeRectangle.setCenter(getBoundingCenterX(), getBoundingCenterY());
    }

    /**
     * The value from getInputCount is passed as the rotation of the scope preview nine-patch.
     */
    public float getScopeAngle() {
        return mModel.getInputCount();
    }

    /**
     * Recomputes all three rectangles from scratch. It is used at construction and can be called
     * again after the model center changes.
     */
    public void calculateBounding() {
        computeTouchRectangle();
        computeCollideRectangle();
        computeScopeRectangle();
        // Rectangle are first built for angle 0 and then swapped and re-centered only when the model
        // has a nonzero angle.
        if (mModel.getInputCount() != 0) {
            rotateBoundingBox();
        }
    }

    @Override
    public boolean contains(float x, float y) {
        return touchRectangle.contains(x, y);
    }

    /**
     * Only quarter turns that stand the component upright count; 0 and 180 keep the unrotated
     * width and height.
     */
    public boolean isRotated() {
        return mModel.getInputCount() == 90 || mModel.getInputCount() == 270;
    }

    /**
     * Swaps width and height for 90 and 270 degrees. For example, touch 64x96 becomes 96x64 and
     * collide 64x128 becomes 128x64. The scope rectangle keeps its size and is only re-centered.
     * The center is rotated about the model center with the current angle, and all three
     * rectangles share that point.
     */
    private void rotateBoundingBox() {
        boolean isRotated = isRotated();
        int width = isRotated ? getHeight() : getWidth();
        int height = isRotated ? getWidth() : getHeight();
        touchRectangle.width = width;
        touchRectangle.height = height;
        Point2 center = new Point2(getBoundingCenterX(), getBoundingCenterY());
        center = DialogUtils.rotatePoint(center, getModelCenter(), mModel.getInputCount());
        touchRectangle.setCenter(center.x, center.y);

        width = isRotated ? getCollideHeight() : getCollideWidth();
        height = isRotated ? getCollideWidth() : getCollideHeight();
        collideRectangle.width = width;
        collideRectangle.height = height;
        collideRectangle.setCenter(center.x, center.y);
        scopeRectangle.setCenter(center.x, center.y);
    }

    // -----------------------------------------------
    //  DRAWING
    // -----------------------------------------------

    @Override
    public final void draw(ShapeRenderer shapeRenderer, DrawPart drawPart) {
        // Only the OUTLINE part uses the shape renderer here: it sets the neutral color, which
        // turns into the selection color when selected, and lets the subclass draw its outline.
        switch (drawPart) {
            case OUTLINE:
                setVoltageColor(shapeRenderer, Colors.NEUTRAL);
                pipelineDrawOutline(shapeRenderer);
                break;
            default:
                break;
        }
    }

    /**
     * Dots run only between terminal 0 and terminal 1, so models with fewer than two terminals
     * show no current.
     */
    public final void drawCurrent(Batch batch) {
        if (mModel.getTerminalCount() > 1) {
            drawCurrent(batch, mModel.getTerminal(0).position, mModel.getTerminal(1).position, mModel.getValue(), mCurrentCount);
        }
    }

    @Deprecated
    public void drawTerminal(ShapeRenderer graphics, int posX, int posY, boolean isSelected) {
    }

    public void drawTerminal(Batch batch, CircuitNode terminal, boolean isSelected) {
        // ct is half the disc size, so drawing at position minus ct centers the disc on the
        // terminal.
        int ct = 4;
        int cs = 2 * ct;
        int x = (int) terminal.position.x;
        int y = (int) terminal.position.y;
        SpriteBatch spriteBatch = (SpriteBatch) batch;
        // The batch color is saved because drawRegularTerminal and the selection tint both change
        // it.
        tmpColor.set(spriteBatch.getColor());
        drawRegularTerminal(batch, x, y);
        // When selected, a second disc three times larger is drawn over the regular one. For
        // example, ct becomes 12 and cs becomes 24, so the disc covers x-12..x+12 around the
        // terminal.
        if (isSelected) {
            spriteBatch.setColor(selectedTerminalColor);
            cs *= 3;
            ct *= 3;
            x -= ct;
            y -= ct;
            spriteBatch.draw(terminalTexture, x, y, cs, cs);
        }
        spriteBatch.setColor(tmpColor);
    }

    private void drawRegularTerminal(Batch batch, int x, int y) {
        Color2 color = theme.getTerminalColor();
        SpriteBatch spriteBatch = (SpriteBatch) batch;
        spriteBatch.setColor(color);
        spriteBatch.draw(terminalTexture, x - 4, y - 4, 8, 8);
    }

    private void drawTerminals(Batch batch) {
        // A terminal is drawn when terminals are shown globally, when the subclass allows it (by
        // default only unpinned ones), or when it is the selected one.
        for (int i = 0; i != mModel.getTerminalCount(); i++) {
            CircuitNode terminal = mModel.getTerminal(i);

            boolean isSelected = i == mSelectedTerminal;
            if (showTerminals || canShowTerminal(terminal) || isSelected) {
                drawTerminal(batch, terminal, isSelected);
            }
        }
    }


    /**
     * This complements drawTerminals: a pinned, ungrounded terminal that is neither selected nor
     * forced visible gets a small 6x6 junction disc colored by its voltage.
     */
    private void drawJunctions(Batch batch) {
        for (int i = 0; i != mModel.getTerminalCount(); i++) {
            CircuitNode terminal = mModel.getTerminal(i);

            boolean isSelected = i == mSelectedTerminal;
            // Junctions are drawn for pinned, ungrounded terminals when terminals are hidden
            if (!isSelected && !showTerminals && terminal.pinned && !terminal.grounded) {
                drawJunction(batch, terminal);
            }
        }
    }

    private void drawJunction(Batch batch, CircuitNode node) {
        int x = (int) node.position.x;
        int y = (int) node.position.y;
        SpriteBatch spriteBatch = (SpriteBatch) batch;
        tmpColor.set(spriteBatch.getColor());
        spriteBatch.setColor(getVoltageColor(node.voltage));
        spriteBatch.draw(junctionTexture, x - 3, y - 3, 6, 6);
        spriteBatch.setColor(tmpColor);
    }

    public final void drawCurrent(Batch batch, Point2 startPoint, Point2 endPoint, double v, double cc) {
        if (Math.abs(v) < CURRENT_EPSILON) {
            return;
        }
        // Dots are spaced CURRENT_RADIUS pixels apart along the straight line from start to end,
        // and the count cc shifts their phase. For example, a wire of dx=100, dy=0 with cc=-5
        // gives pos = -5 % 32 = -5, which becomes 27, so dots sit at 27, 59 and 91.
        final int dx = (int) (endPoint.x - startPoint.x);
        final int dy = (int) (endPoint.y - startPoint.y);
        final int CURRENT_RADIUS = 32;
        double di = Math.sqrt(dy * dy + dx * dx);
        double pos = cc % CURRENT_RADIUS;
        // Java's % keeps the sign of a negative count, so it is wrapped into 0..31 to keep the
        // first dot on the wire.
        if (pos < 0) {
            pos += CURRENT_RADIUS;
        }

        // For a zero-length wire di is 0, so the loop never runs.
        while (pos < di) {
            int x0 = (int) (pos * dx / di + startPoint.x);
            int y0 = (int) (pos * dy / di + startPoint.y);
            ((SpriteBatch) batch).draw(currentTexture, x0 - 3, y0 - 3, 6, 6);
            pos += CURRENT_RADIUS;
        }
    }

    /**
     * The step is v*currentMult reduced modulo 8, so a dot never jumps more than 8 pixels per
     * frame. For example, a product of 19 adds 3. A negative value moves the dots backwards.
     */
    public final double updateDotCount(double v, double cur) {
        return v * currentMult % 8 + cur;
    }

    public void updateCurrent() {
        mCurrentCount = updateDotCount(mModel.getValue(), mCurrentCount);
    }

    public void pipelineDrawCurrent(Batch batch) {
        drawCurrent(batch);
    }

    public void pipelineDrawTerminal(Batch batch) {
        drawTerminals(batch);
    }

    public void pipelineDrawJunction(Batch batch) {
        drawJunctions(batch);
    }

    public void pipelineDrawEffect(Batch batch) {

    }

    /**
     * When true, the value label is drawn even when showValue is off or canShowValue is false.
     */
    public boolean forceShowValue() {
        return false;
    }

    public boolean canShowValue() {
        return true;
    }

    public void draw(ShapeRenderer shapeRenderer, SpriteBatch batch, BitmapFont font) {

    }

    public void pipelineDrawOutline(ShapeRenderer graphics) {

    }

    /**
     * Resolves the attribute through the model on every call, so the value drawn is current. It
     * returns null when the subclass defined no attribute.
     */
    private LabelAttribute getLabelAttribute() {
        if (labelAttribute == null) {
            return null;
        } else {
            return mModel.resolve(labelAttribute);
        }
    }

    @Override
    public void draw(Batch batch, DrawPart drawPart) {
        switch (drawPart) {
            case EFFECT:
                pipelineDrawEffect(batch);
                break;
            case CURRENT:
                // The dot count advances only while the simulation runs and current display is on,
                // so pausing freezes the dots in place.
                if (isRunning && mShowCurrent) {
                    updateCurrent();
                    pipelineDrawCurrent(batch);
                }
                break;
            case TERMINAL:
                pipelineDrawTerminal(batch);
                break;
            case JUNCTION:
                pipelineDrawJunction(batch);
                break;
            case LABEL:
                if (showLabel && canShowLabel()) {
                    pipelineDrawLabel(batch, labelFont);
                }
                break;
            case VALUE:
                // && binds tighter than ||, so forceShowValue() alone is enough to reach the
                // attribute lookup.
                if (showValue && canShowValue() || forceShowValue()) {
                    LabelAttribute attribute = getLabelAttribute();
                    if (attribute != null) {
                        pipelineDrawValue(batch, labelFont, attribute);
                    }
                }
                break;
            case SCOPE:
                // The preview is drawn only when both sides are at least 32 pixels; the default
                // 48x128 passes. The batch color is tinted with the observe color and restored
                // afterwards.
                if (observeColor != null && scopeRectangle.width >= 32 && scopeRectangle.height >= 32) {
                    SpriteBatch spriteBatch = (SpriteBatch) batch;
                    tmpColor.set(spriteBatch.getColor());
                    spriteBatch.setColor(observeColor);
                    pipelineDrawScopePreview(batch);
                    spriteBatch.setColor(tmpColor);
                }
                break;
            case OVERLAP:
                // The frame extends 8 pixels past each side of the collide rectangle, so 64x128
                // becomes 80x144.
                if (mIsOverlapped) {
                    overlapTexture.draw(batch, collideRectangle.x - 8, collideRectangle.y - 8, collideRectangle.width + 16, collideRectangle.height + 16);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Selection overrides any voltage color. With voltage display off, 0 is passed, so every part
     * shows the zero-voltage color.
     */
    public Color2 getVoltageColor(double v) {
        return mIsSelected ? theme.getSelectionColor() : theme.getVoltageColor(mShowVoltage ? v : 0, voltageRange);
    }

    @Override
    public void setTheme(ChartTheme theme) {
        this.theme = theme;
    }

    public boolean canShowLabel() {
        return !shortcut.isEmpty();
    }

    /**
     * Falls back to the shortcut plus the ordinal when the model has no name, e.g. shortcut "R"
     * and ordinal 3 give "R3".
     */
    private void pipelineDrawLabel(Batch batch, BitmapFont font) {
        String labelText;
        if (mModel.getName().isEmpty()) {
            labelText = shortcut + getOrdinal();
        } else {
            labelText = mModel.getName();
        }
        glyphLayout.setText(font, labelText);
        int width = (int) glyphLayout.width;
        int height = (int) glyphLayout.height;
        int centerX = getLabelX(width);
        int centerY = getLabelY(height);

        // The background is padded by 40% of the text width and 80% of its height, split evenly on
        // both sides. It starts height below centerY because BitmapFont.draw treats y as the top
        // of the text.
        float dpx = width * 0.4f;
        float dpy = height * 0.8f;

        if (showColors) {
            labelPatch.draw(batch, centerX - dpx / 2f, centerY - height - dpy / 2f, width + dpx, height + dpy);
        }

        font.setColor(showColors ? Color2.HIGHLIGHT : theme.getFontColor());
        font.draw(batch, labelText, centerX, centerY);
    }

    /**
     * Unrotated, the label sits left of the center with a 35.2 pixel gap: center x 100 and width
     * 40 give 24. Rotated, it is centered horizontally: 100 - 20 = 80.
     */
    public int getLabelX(int textBoxWidth) {
        return isRotated() ? (int) getModelCenter().x - textBoxWidth / 2 : (int) (getModelCenter().x - textBoxWidth - 8.8 * 4);
    }

    /**
     * Rotated, the label sits above the center by its height plus 16; unrotated, it is vertically
     * centered on the model center.
     */
    public int getLabelY(int textBoxHeight) {
        return isRotated() ? (int) (getModelCenter().y - textBoxHeight - 8 * 2f) : (int) getModelCenter().y + textBoxHeight / 2;
    }

    /**
     * Returning null, the default, means no value label is ever drawn for this component.
     */
    public LabelAttribute initLabelAttribute() {
        return null;
    }

    public String formatLabelValue(LabelAttribute attribute) {
        return NumberFormats.formatAuto(attribute.unit, attribute.value);
    }

    public void pipelineDrawScopePreview(Batch batch) {
        // The nine-patch is rotated about the middle of the scope rectangle by getScopeAngle at
        // scale 1.
        scopeTexture.draw(batch, scopeRectangle.x, scopeRectangle.y, scopeRectangle.width / 2f, scopeRectangle.height / 2f, scopeRectangle.width, scopeRectangle.height, 1, 1, getScopeAngle());
    }

    public void pipelineDrawValue(Batch batch, BitmapFont font, int centerX, int centerY, int width, int height, String value) {

        if (showColors) {
            float dpx = width * 0.4f;
            float dpy = height * 0.8f;
            valuePatch.draw(batch, centerX - dpx / 2f, centerY - height - dpy / 2f, width + dpx, height + dpy);
        }
        font.setColor(showColors ? Color2.HIGHLIGHT : theme.getFontColor());
        font.draw(batch, value, centerX, centerY);
    }


    /**
     * Measures the formatted text first, so the position methods can center it and the background
     * can be sized to it.
     */
    public void pipelineDrawValue(Batch batch, BitmapFont font, LabelAttribute attribute) {
        String value = formatLabelValue(attribute);
        glyphLayout.setText(font, value);
        int width = (int) glyphLayout.width;
        int height = (int) glyphLayout.height;

        int centerX = getValueLabelX(width);
        int centerY = getValueLabelY(height);
        pipelineDrawValue(batch, font, centerX, centerY, width, height, value);
    }

    /**
     * Mirror of getLabelX: unrotated, the value sits 35.2 pixels right of the center, e.g. center
     * 100 gives 135.
     */
    public int getValueLabelX(int textBoxWidth) {
        return isRotated() ? (int) getModelCenter().x - textBoxWidth / 2 : (int) (getModelCenter().x + 4 * 8.8);
    }

    /**
     * Rotated, the value sits below the component by its height plus 32; unrotated, it is
     * vertically centered.
     */
    public int getValueLabelY(int textBoxHeight) {
        return isRotated() ? (int) (getModelCenter().y + textBoxHeight + 8 * 4f) : (int) getModelCenter().y + textBoxHeight / 2;
    }

    @Override
    public void showVoltage(boolean show) {
        mShowVoltage = show;
    }

    @Override
    public void showCurrent(boolean show) {
        mShowCurrent = show;
    }

    @Override
    public void showTerminals(boolean show) {
        showTerminals = show;
    }

    @Override
    public void showLabel(boolean show) {
        showLabel = show;
    }

    @Override
    public void showValue(boolean show) {
        showValue = show;
    }

    @Override
    public void showLabelColors(boolean show) {
        showColors = show;
    }

    /**
     * Both overloads pick the selection color first, so a selected component is drawn in one color
     * whatever its voltage.
     */
    public void setVoltageColor(ShapeRenderer graphics, double voltage) {
        graphics.setColor(mIsSelected ? theme.getSelectionColor() : getVoltageColor(voltage));
    }

    public void setVoltageColor(ShapeRenderer graphics, Color voltage) {
        graphics.setColor(mIsSelected ? theme.getSelectionColor() : voltage);
    }

    @Override
    public void showOverlapped(boolean value) {
        mIsOverlapped = value;
    }

    // -----------------------------------------------
    //  INIT TEXTURES & FONTS
    // -----------------------------------------------


    @Override
    public void initTextures(AssetsHolder assetsHolder) {
        touchTexture = assetsHolder.getTexture("touch_background");
        overlapTexture = assetsHolder.getNinePatch("overlap");
        scopeTexture = assetsHolder.getNinePatch("scopePreview");
        labelPatch = assetsHolder.getNinePatch("label");
        valuePatch = assetsHolder.getNinePatch("value");
        currentTexture = assetsHolder.getTexture("current_circle");
        terminalTexture = assetsHolder.getTexture("terminal_circle");
        junctionTexture = assetsHolder.getTexture("junction_circle");
        labelFont = assetsHolder.getFont("labels_font.otf");
    }

    @Override
    public void dispose() {
    }

    // -----------------------------------------------
    //  COMPONENT BEHAVIOUR
    // -----------------------------------------------


    @Override
    public T getModel() {
        return mModel;
    }

    @Override
    public int getRotation() {
        return mModel.getInputCount();
    }

    @Override
    public String getInfo() {
        // Resets the shared builder so subclasses that append info text start from empty.
        clearStringBuilder();
        return "";
    }

    public void clearStringBuilder() {
        stringBuilder.delete(0, stringBuilder.length());
    }

    @Override
    public int getOrdinal() {
        return mModel.getOrdinal();
    }

    @Override
    public boolean canLock() {
        // Compares the exact class, so only plain WireModel instances cannot be locked; subclasses
        // of it still can.
        return !(mModel.getClass() == WireModel.class);
    }

    @Override
    public boolean canRotate() {
        return true;
    }

    @Override
    public boolean canFlip() {
        return false;
    }

    @Override
    public boolean isScopeAvailable() {
        // A scope can be opened only when the model has at least one operand.
        return !mModel.getOperands().isEmpty();
    }

    public boolean canShowTerminal(CircuitNode node) {
        return !node.pinned;
    }

    @Override
    public boolean canToggle() {
        // Toggling is offered when the subclass implements Touchable or Toggleable.
        return this instanceof Touchable || this instanceof Toggleable;
    }

    @Override
    public boolean canDrag() {
        return true;
    }

    @Override
    public boolean canCollide() {
        return true;
    }

    @Override
    public boolean canEdit() {
        return getModel().hasProperties();
    }

    /**
     * An empty list makes movePointsBy fall back to getModifiablePoints.
     */
    public List<Point2> getMovablePoints() {

        return Collections.emptyList();
    }

    /**
     * Terminals and all three rectangles are shifted by the same offset instead of being rebuilt,
     * so their relative placement is kept.
     */
    public void movePointsBy(int dx, int dy) {
        CircuitNode[] terminals = mModel.getTerminalNodes();


        for (CircuitNode terminal : terminals) {
            terminal.position.offset(dx, dy);
        }
        touchRectangle.x += dx;
        touchRectangle.y += dy;
        collideRectangle.x += dx;
        collideRectangle.y += dy;
        scopeRectangle.x += dx;
        scopeRectangle.y += dy;

        // Extra subclass points move with the component: the movable list is used when it is
        // non-empty, otherwise the modifiable list.
        for (Point2 point2 : getMovablePoints().isEmpty() ? getModifiablePoints() : getMovablePoints()) {
            point2.offset(dx, dy);
        }
    }

    public List<Point2> getModifiablePoints() {
        return new ArrayList<>();
    }

    public void initPoints() {
    }

    public List<Point2> getRotatablePoints() {
        return Collections.emptyList();
    }

    /**
     * Extra subclass points turn with the component: the rotatable list is used when it is
     * non-empty, otherwise the modifiable list.
     */
    public void rotatePointsBy(int rotation) {
        List<Point2> rotatablePoints = getRotatablePoints();
        rotateVectors(rotation, rotatablePoints.isEmpty() ? getModifiablePoints() : rotatablePoints);
    }

    public void initPointsRotation() {
        // At angle 0 nothing turns, so a new unrotated component keeps its points as created.
        if (mModel.getInputCount() != 0) {
            rotatePointsBy(mModel.getInputCount());
        }
    }

    public void initFlip() {
        if (mModel.isFlipped()) {
            // A flipped model gets its modifiable points mirrored once at construction, with the
            // same helper flip() uses.
            DialogUtils.rotatePoints(getModelCenter(), mModel.getInputCount(), getModifiablePoints());
        }
    }

    @Override
    public void move(int endX, int endY) {
        // The offset is taken from the old center before the center is overwritten; reversing the
        // order would yield a zero offset.
        Pair<Integer, Integer> delta = GraphicsUtils.centerOffset(getModelCenter(), endX, endY);
        getModelCenter().x = endX;
        getModelCenter().y = endY;
        movePointsBy(delta.getFirst(), delta.getSecond());
    }

    /**
     * Each point is overwritten in place with its rotated position, so callers see the change
     * through their own list.
     */
    public void rotateVectors(int angle, List<Point2> points) {
        for (Point2 p : points) {
            Point2 dst = DialogUtils.rotatePoint(p, getModelCenter(), angle);
            p.x = dst.x;
            p.y = dst.y;
        }
    }

    @Override
    public void rotate(int delta) {
        // Terminals turn about the model center first. The new angle is stored before
        // rotateBoundingBox reads it, then the remaining points turn by the same delta.
        for (CircuitNode node : mModel.getTerminalNodes()) {
            Point2 dst = DialogUtils.rotatePoint(node.position, getModelCenter(), delta);
            node.setPosition(dst);
        }
        int r = mModel.getInputCount() + delta;
        // A full turn wraps to 0, e.g. 270 + 90 stores 0, so isRotated and the 0 check in
        // calculateBounding still match.
        if (r == 360) {
            r = 0;
        }
        mModel.setAngle(r);
        rotateBoundingBox();
        rotatePointsBy(delta);

    }

    @Override
    public void flip() {
        mModel.flip();
        // The model's flip runs first, then the modifiable points are transformed about the center
        // using the current angle.
        DialogUtils.rotatePoints(getModelCenter(), mModel.getInputCount(), getModifiablePoints());
    }

    @Override
    public void setRunning(boolean value) {
        isRunning = value;
    }

    public void reset() {
        mModel.reset();
    }

    @Override
    public boolean isLocked() {
        return mModel.isLocked();
    }

    @Override
    public void setLocked(boolean value) {
        mModel.setLocked(value);
    }


    // -----------------------------------------------
    //  EQUALS AND HASHCODE
    // -----------------------------------------------

    @Override
    public boolean equals(Object obj) {
        // Equality is the models' equality, kept consistent with hashCode below.
        BaseComponentGraphic<?> item = (BaseComponentGraphic<?>) obj;
        return mModel.equals(item.mModel);
    }

    @Override
    public int hashCode() {
        return mModel.hashCode();
    }

    /**
     * Assigned in initTextures and used by the LABEL and VALUE draw parts.
     */
    protected BitmapFont labelFont;
}
