/*
 * Tests the two getTemplate lookups of NativeAdTemplates: by template id across its static
 * template arrays, and by slot position.
 */
package com.lorradex.template;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.lorradex.core.TemplateContext;

import org.junit.Test;

public class NativeAdTemplatesTest {
    private final NativeAdTemplates templates = new NativeAdTemplates();

    @Test
    public void templatesAreFoundByIdAcrossTheArraysInOrder() {
        TemplateContext context = new TemplateContext();
        assertSame(NativeAdTemplates.feedTemplates[0], templates.getTemplate(context, 0, 0));
        // Ids continue from one array into the next: 7 is the second video template and 8 the
        // first flex-row one. Here 8 is looked up with a null context and 3 as the middle
        // argument.
        assertSame(NativeAdTemplates.videoTemplates[1], templates.getTemplate(context, 0, 7));
        assertSame(NativeAdTemplates.flexRowTemplates[0], templates.getTemplate(null, 3, 8));
        assertSame(NativeAdTemplates.liveRoomTemplates[1], templates.getTemplate(context, 0, 12));
        // 12 is the last id found; 13 and -1 fall outside the range and give null.
        assertNull(templates.getTemplate(context, 0, 13));
        assertNull(templates.getTemplate(context, 0, -1));
    }

    @Test
    public void slotPositionsPickTheirTemplateAndUnknownOnesFallBack() {
        assertSame(NativeAdTemplates.flexRowTemplates[2], templates.getTemplate(1));
        assertSame(NativeAdTemplates.feedTemplates[0], templates.getTemplate(16));
        assertSame(NativeAdTemplates.flexRowTemplates[1], templates.getTemplate(4));
        assertSame(NativeAdTemplates.videoTemplates[0], templates.getTemplate(15));
        // Position 0 has no template of its own and falls back to the same one as position 1.
        assertSame(NativeAdTemplates.flexRowTemplates[2], templates.getTemplate(0));
    }
}
