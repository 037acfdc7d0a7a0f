/*
 * Lays out a label as one character per line, measures it once with the given font and layout, and
 * draws it centred on a point in the label's colour.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;

import kotlin.jvm.internal.Intrinsics;

import graphics.Color2;

public final class MultiLineLabel {
    public final String text;
    public final Color2 color;

    public final com.badlogic.gdx.graphics.g2d.BitmapFont font;
    public final int width;

    public final int height;

    public MultiLineLabel(com.badlogic.gdx.graphics.g2d.BitmapFont labelFont, String label, GlyphLayout layout) {
        Intrinsics.checkNotNullParameter(labelFont, "labelFont");
        Intrinsics.checkNotNullParameter(label, "label");

        this.font = labelFont;

        // One character per line, so the label reads vertically
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < label.length(); i++) {
            stringBuilder.append(label.charAt(i));
            stringBuilder.append("\n");
        }

        String labelVertical = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(labelVertical, "toString(...)");
        this.text = labelVertical;
        this.color = graphics.Color2.DEFAULT.copy();

        // Size is measured only here, so it stays fixed if the font changes later; the newline
        // after the last character is part of the measured text.
        layout.setText(font, text);

        width = (int) layout.width;
        height = (int) layout.height;
    }

    public final void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float x, float y) {
        Intrinsics.checkNotNullParameter(batch, "batch");

        font.setColor(color);
        // Integer halving centres the text: width 9 drawn at x = 50 starts at x = 46.
        font.draw(batch, text, x - width / 2, y + height / 2);
    }
}
