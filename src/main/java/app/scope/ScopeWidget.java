/*
 * Draws one row of five statistic headers, with each "%" replaced by the current channel unit. The
 * constructor sizes the actor and fills the labels for the voltage unit. updateUnitLabels must run
 * again whenever the unit changes, since draw only reads the cached strings and widths.
 */
package app.scope;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.Arrays;

import assets.AssetsHolder;
import scope.Attribute;
import graphics.Color2;
import geometry.Point2;
import com.badlogic.gdx.graphics.g2d.Batch;
import kotlin.text.StringsKt;
import app.chart.ChartTheme;

public final class ScopeWidget extends Actor {
    public final BitmapFont font;
    /**
     * Measured size of each label, at the same index as unitLabels; draw uses x to center the
     * label.
     */
    public final ArrayList<Point2> labelSizes;
    public final GlyphLayout glyphLayout = new GlyphLayout();
    public final String[] unitLabels = new String[ScopeLabels.UNIT_NAMES.length];
    public final Color2 savedColor = new Color2();

    public ChartTheme theme = ChartTheme.DARK;

    public ScopeWidget(AssetsHolder assetsHolder) {
        font = assetsHolder.getFont("scope_font.otf");
        labelSizes = new ArrayList<>();

        Arrays.fill(unitLabels, "");

        glyphLayout.setText(font, "A");
        // Row height is 2.5 times the measured height of "A" in this font.
        float fontHeight = glyphLayout.height * 2.5f;
        if (getHeight() != fontHeight) {
            setHeight(fontHeight);
        }

        updateUnitLabels(Attribute.VOLTAGE.getUnit());
    }

    public final void updateUnitLabels(String channelUnit) {
        // Cleared first because add appends; without it, old sizes would stay at the front and
        // misplace every label.
        labelSizes.clear();
        for (int i = 0; i < ScopeLabels.UNIT_NAMES.length; i++) {
            String unit = StringsKt.replace(ScopeLabels.UNIT_NAMES[i], "%", channelUnit, false);
            glyphLayout.setText(font, unit);
            Point2 size = new Point2(glyphLayout.width, glyphLayout.height);
            labelSizes.add(size);
            unitLabels[i] = unit;
        }
    }

    @Override
    public final void draw(Batch batch, float alpha) {
        // Width is split into six slots and label i is centered on slot line i+1, e.g. width 600
        // puts label 0 at x+100 and label 4 at x+500.
        float labelsWidth = getWidth() / 6;

        // Font color is saved and restored so the theme color does not stay on this BitmapFont for
        // later drawing; alpha is not used.
        savedColor.set(font.getColor());

        font.setColor(theme.getFontColor());
        int count = unitLabels.length;
        for (int i = 0; i < count; i++) {
            String label = unitLabels[i];
            font.draw(batch,
                    label,
                    (i + 1) * labelsWidth + getX() - (labelSizes.get(i).x / 2f),
                    getY()
            );
        }

        font.setColor(savedColor);
    }
}
