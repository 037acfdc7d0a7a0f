/*
 * Renders the tutorials list as Compose UI by driving a Composer directly. TutorialsScreen takes
 * its view model and analytics from the injection scope when they are left out. It remembers a
 * coroutine scope and a snackbar state, then lays out a root box holding a lazy column over the
 * view model's tutorials and a snackbar host. Each list row is built by TutorialItemRow from the
 * list, analytics, context, scope, snackbar state and a message string. TutorialItemCard draws one
 * tutorial as a card with a thumbnail, a play icon, the title and a duration badge, and routes
 * clicks through a remembered action built from the callback and the item. Both functions check
 * their arguments against values recorded in the composer to skip unchanged work, and register a
 * restart block that calls them again with the same arguments.
 */
package app.tutorial.ui;

import analytics.Analytics;

import android.content.Context;

import composable.ComposableLambda;
import composable.Oval;

import concurrent.CurrentSourceGraphic;

import containers.Arrangement;
import containers.Boxes;
import containers.Columns;
import containers.Rows;

import coroutines.ContextScope;

import font.FontWeight;

import format.ValueFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import geometry.GeometryUtils;

import graphics.RectangleShapes;
import graphics.WorkspaceView;

import imagecompose.AsyncImages;
import imagecompose.BaseIcGraphic;
import imagecompose.ComponentGraphic;
import imagecompose.ImagePainter;
import imagecompose.ImageState;

import imageloader.ImageLoader;
import imageloader.ImageLoaders;

import inject.ScopeLocals;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.List;

import kotlin.Unit;

import layout.ContentScale;
import layout.Layouts;
import layout.MeasurePolicy;

import lazylist.LazyDsl;
import lazylist.LazyListScope;

import material.BaseTransistorGraphic;
import material.Cards;
import material.Icons;
import material.ShapeLocals;
import material.Shapes;
import material.SnackbarHostState;
import material.Snackbars;
import material.Typography;
import material.TypographyLocals;

import node.UiNode;

import org.lanrebex.circuit.emulator.tool.tutorials.storage.json.TutorialItem;

import platform.TransistorGraphic;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.node.e_2$a;

import request.ImageRequest;

import res.Colors;
import res.Painters;

import runtime.Applier;
import runtime.ChangedFlags;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.CompositionLocalMap;
import runtime.CoroutineScopeHolder;
import runtime.DynamicCompositionLocal;
import runtime.Effects;
import runtime.RecomposeScope;
import runtime.SkippableUpdater;
import runtime.StaticCompositionLocal;
import runtime.Updater;

import scope.InjectionScope;

import shape.CornerShape;

import snapshots.StateList;

import strings.Strings;

import text.TextStyle;

import transition.CrossfadeTransition;

import ui.Alignment;
import ui.BiasAlignment;
import ui.Modifier;

import util.ArrayLists;

/**
 * Has no fields: every value that must outlive a call, such as the click action, coroutine scope
 * holder and snackbar state, is remembered in the Composer passed to each function.
 */
public final class TutorialScreenKt {
    /**
     * Gives each argument a bit slot in changed: data in 0xe, isSelected in 0x70, onClick in
     * 0x380. A slot the caller left at 0 is filled by asking the composer whether the value
     * differs from the one recorded last time. data and onClick must be non-null; the checks below
     * throw before any group is opened.
     */
    public static final void TutorialItemCard(TutorialItem data, boolean isSelected, Function1<? super TutorialItem, Unit> onClick, Composer composer, int changed) {
        // dirty starts as the caller's flags and gains the composer's answer for every slot the
        // caller left empty.
        int dirty = changed;
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        ComposerImpl restartComposer = composer.startRestartGroup(988102008);
        if ((changed & 0xe) == 0) {
            // Example: if data equals the value recorded on the previous pass, the slot gets 2
            // ("same"); otherwise it gets 4 ("changed").
            dirty = (restartComposer.changed(data) ? 4 : 2) | changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changedBoolean(isSelected) ? 32 : 16;
        }
        // Skips only when the masked flags equal 146, which is 2|16|128, the "same" value in all
        // three slots. If data changed, bit 2 (value 4) is set, bit 1 is clear and the result is
        // not 146. Bit 0 is inside the 0x2db mask and 146 is even, so a caller that sets bit 0
        // always gets a full recompose.
        if ((((changed & 0x380) == 0 ? dirty | (restartComposer.changedInstance(onClick) ? 256 : 128) : dirty) & 0x2db) == 146 && restartComposer.getSkipping()) {
            // Leaves the output emitted last time in place and jumps past this group, so nothing
            // inside the else branch runs.
            restartComposer.skipToGroupEnd();
        } else {
            // The shape is read from the current Shapes local, so a card under a different shape
            // theme follows that theme with no argument change.
            CornerShape cardShape = ((Shapes) restartComposer.consume(ShapeLocals.localShapes)).cardShape;
            Modifier.Companion baseModifier = Modifier.Companion.INSTANCE;
            // Start and end padding read the same horizontal-margin dimension, so the card is
            // inset equally on both sides. Top padding uses padding_medium.
            float startPadding = ArrayLists.dimensionResource(com.yanme.electricbyroadin.R.dimen.workspace_item_card_horizontal_margin, restartComposer);
            float endPadding = ArrayLists.dimensionResource(com.yanme.electricbyroadin.R.dimen.workspace_item_card_horizontal_margin, restartComposer);
            float topPadding = ArrayLists.dimensionResource(com.yanme.electricbyroadin.R.dimen.padding_medium, restartComposer);
            // The conditional resource read gets its own replaceable group so slot positions stay
            // aligned whether isSelected is true or false. An unselected card gets 0 bottom
            // padding.
            restartComposer.startReplaceableGroup(766726394);
            // A selected card gets extra space below it
            float bottomPadding = isSelected ? ArrayLists.dimensionResource(com.yanme.electricbyroadin.R.dimen.padding_medium, restartComposer) : 0;
            restartComposer.end(false);
            // Card body, invoked by Cards.card with its own composer and flags. It reads data and
            // onClick from the enclosing call, so a new instance carries the current arguments on
            // every pass that is not skipped.
            final class TutorialItemCardContent extends Lambda implements Function2 {
                public TutorialItemCardContent() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    Composer content = (Composer) composerArg;
                    // Bits 0xb of the body's flags equal 2 only when nothing forces a rerun. In
                    // that case, if the composer allows skipping, the previous body is kept.
                    if ((((Number) changedArg).intValue() & 0xb) == 2 && content.getSkipping()) {
                        content.skipToGroupEnd();
                    } else {
                        // Each layout below follows one emit sequence: open groups, build the
                        // measure policy, read the compound key hash and current locals, create a
                        // node on first insertion or reuse the existing one, and write policy,
                        // locals and key hash into it. The matching endNode and
                        // endReplaceableGroup calls must come in reverse order further down.
                        content.startReplaceableGroup(733328855);
                        Modifier.Companion modifier = Modifier.Companion.INSTANCE;
                        Alignment topStart = BiasAlignment.Positions.topStart;
                        MeasurePolicy outerBoxPolicy = Boxes.measurePolicy(topStart, false, content);
                        content.startReplaceableGroup(-1323940314);
                        int outerBoxHash = content.getCompoundKeyHash();
                        CompositionLocalMap outerBoxLocals = content.getCurrentCompositionLocalMap();
                        UiNode.companion.getClass();
                        e_2$a nodeConstructor = UiNode.Companion.constructor;
                        ComposableLambda outerBoxContent = Layouts.materializerOf(modifier);
                        // invalidApplier is followed by throw null, so if the composer's applier
                        // is not an Applier, control never reaches node creation.
                        if (!(content.getApplier() instanceof Applier)) {
                            ArrayLists.invalidApplier();
                            throw null;
                        }
                        content.startReusableNode();
                        // While inserting, the composer has no node at this position and must
                        // build one with the constructor. On recomposition useNode moves onto the
                        // node that already exists.
                        if (content.getInserting()) {
                            content.createNode(nodeConstructor);
                        } else {
                            content.useNode();
                        }
                        UiNode.Companion.SetMeasurePolicy setMeasurePolicy = UiNode.Companion.setMeasurePolicy;
                        Updater.set(content, outerBoxPolicy, setMeasurePolicy);
                        UiNode.Companion.SetCompositionLocals setCompositionLocals = UiNode.Companion.setCompositionLocals;
                        Updater.set(content, outerBoxLocals, setCompositionLocals);
                        UiNode.Companion.SetCompositeKeyHash setCompositeKeyHash = UiNode.Companion.setCompositeKeyHash;
                        // The key hash is written only on first insertion or when the remembered
                        // hash differs, so an unchanged node is not rewritten on every pass.
                        if (content.getInserting() || !Intrinsics.areEqual(content.rememberedValue(), outerBoxHash)) {
                            ValueFormatter.applyCompositeKeyHash(outerBoxHash, content, outerBoxHash, setCompositeKeyHash);
                        }
                        // Opens the content group of the outer box with the given key. The
                        // endReplaceableGroup right before the outer box's endNode at the bottom
                        // closes it.
                        GeometryUtils.materializeAndStartGroup(0, outerBoxContent, new SkippableUpdater<>(content), content, 2058660585);
                        // A column inside the outer box stacks the image box and the label box
                        // vertically.
                        content.startReplaceableGroup(-483455358);
                        Arrangement.Linear columnArrangement = Arrangement.start;
                        MeasurePolicy columnPolicy = Columns.defaultMeasurePolicy(content);
                        content.startReplaceableGroup(-1323940314);
                        int columnHash = content.getCompoundKeyHash();
                        CompositionLocalMap columnLocals = content.getCurrentCompositionLocalMap();
                        ComposableLambda columnContent = Layouts.materializerOf(modifier);
                        if (!(content.getApplier() instanceof Applier)) {
                            ArrayLists.invalidApplier();
                            throw null;
                        }
                        content.startReusableNode();
                        if (content.getInserting()) {
                            content.createNode(nodeConstructor);
                        } else {
                            content.useNode();
                        }
                        Updater.set(content, columnPolicy, setMeasurePolicy);
                        Updater.set(content, columnLocals, setCompositionLocals);
                        if (content.getInserting() || !Intrinsics.areEqual(content.rememberedValue(), columnHash)) {
                            ValueFormatter.applyCompositeKeyHash(columnHash, content, columnHash, setCompositeKeyHash);
                        }
                        GeometryUtils.materializeAndStartGroup(0, columnContent, new SkippableUpdater<>(content), content, 2058660585);
                        // The click action is remembered so recompositions reuse one instance. It
                        // is rebuilt only when the callback or the item compares as changed, or on
                        // first composition.
                        content.startReplaceableGroup(-78260002);
                        Function1<? super TutorialItem, Unit> callback = onClick;
                        boolean callbackChanged = content.changed(callback);
                        TutorialItem item = data;
                        // Uses | rather than || so both changed calls run on every pass. Each one
                        // reads and updates its own slot, and a short-circuit would leave the
                        // second slot unvisited and shift later reads.
                        boolean invalid = callbackChanged | content.changed(item);
                        Object clickValue = content.rememberedValue();
                        // Composer.Companion.empty is the sentinel stored in a slot that was never
                        // written, so the first composition always builds the action.
                        if (invalid || clickValue == Composer.Companion.empty) {
                            clickValue = new TutorialClickAction(callback, item);
                            content.updateRememberedValue(clickValue);
                        }
                        Function0 onItemClick = (Function0) clickValue;
                        content.endReplaceableGroup();
                        // The image box's modifier is built from modifier and the remembered
                        // action. Because the action instance is reused when neither callback nor
                        // item changed, this call receives the same object on those passes.
                        Modifier clickableModifier = androidx.compose.foundation.e_2.c(modifier, onItemClick);
                        content.startReplaceableGroup(733328855);
                        MeasurePolicy imageBoxPolicy = Boxes.measurePolicy(topStart, false, content);
                        content.startReplaceableGroup(-1323940314);
                        int imageBoxHash = content.getCompoundKeyHash();
                        CompositionLocalMap imageBoxLocals = content.getCurrentCompositionLocalMap();
                        ComposableLambda imageBoxContent = Layouts.materializerOf(clickableModifier);
                        if (!(content.getApplier() instanceof Applier)) {
                            ArrayLists.invalidApplier();
                            throw null;
                        }
                        content.startReusableNode();
                        if (content.getInserting()) {
                            content.createNode(nodeConstructor);
                        } else {
                            content.useNode();
                        }
                        Updater.set(content, imageBoxPolicy, setMeasurePolicy);
                        Updater.set(content, imageBoxLocals, setCompositionLocals);
                        if (content.getInserting() || !Intrinsics.areEqual(content.rememberedValue(), imageBoxHash)) {
                            ValueFormatter.applyCompositeKeyHash(imageBoxHash, content, imageBoxHash, setCompositeKeyHash);
                        }
                        GeometryUtils.materializeAndStartGroup(0, imageBoxContent, new SkippableUpdater<>(content), content, 2058660585);
                        androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
                        // scenario must not be null: a Java switch on a null String throws
                        // NullPointerException before any case is tried.
                        String scenario = item.scenario;
                        int drawable;
                        // Built-in tutorials use a bundled thumbnail instead of the remote one
                        switch (scenario) {
                            case "addons":
                                drawable = com.yanme.electricbyroadin.R.drawable.misc_pack;
                                break;
                            case "export":
                                drawable = com.yanme.electricbyroadin.R.drawable.tutorial_workspace;
                                break;
                            case "import":
                                drawable = com.yanme.electricbyroadin.R.drawable.tutorial_import;
                                break;
                            case "themes":
                                drawable = com.yanme.electricbyroadin.R.drawable.tutorial_themes;
                                break;
                            case "basic":
                                drawable = com.yanme.electricbyroadin.R.drawable.tutorial_basic;
                                break;
                            case "share":
                                drawable = com.yanme.electricbyroadin.R.drawable.tutorial_share;
                                break;
                            case "javascript":
                                drawable = com.yanme.electricbyroadin.R.drawable.tutorial_java_script;
                                break;
                            case "component_properties":
                                drawable = com.yanme.electricbyroadin.R.drawable.tutorial_properties;
                                break;
                            case "file_export":
                                drawable = com.yanme.electricbyroadin.R.drawable.tutorial_file_export;
                                break;
                            case "oscilloscope":
                                drawable = com.yanme.electricbyroadin.R.drawable.tutorial_oscilloscope;
                                break;
                            // An unknown scenario leaves -1. Example: "basic" picks the
                            // tutorial_basic drawable, while "intro" falls through here and the
                            // request below loads item.thumbnailUrl.
                            default:
                                drawable = -1;
                                break;
                        }
                        StaticCompositionLocal contextLocal;
                        // The context local is kept in contextLocal so the loader fallback below
                        // can read it again.
                        ImageRequest.Builder requestBuilder = new ImageRequest.Builder((Context) content.consume(contextLocal = TransistorGraphic.localContext));
                        // Resource ids used here are positive, so the > 0 test separates a bundled
                        // drawable from the -1 default. A drawable id is boxed as Integer;
                        // otherwise the thumbnail URL string becomes the request data.
                        requestBuilder.data = drawable > 0 ? Integer.valueOf(drawable) : item.thumbnailUrl;
                        requestBuilder.transitionFactory = new CrossfadeTransition.Factory(100, 2);
                        ImageRequest request = requestBuilder.build();
                        FillElement fillMaxWidth = androidx.compose.foundation.layout.e_2.a;
                        // The thumbnail is sized from fillMaxWidth with a height taken from the
                        // tutorial_image_height dimension.
                        Modifier imageModifier = androidx.compose.foundation.layout.e_2.b(fillMaxWidth,
                                ArrayLists.dimensionResource(com.yanme.electricbyroadin.R.dimen.tutorial_image_height, content));
                        ContentScale.Companion.Crop crop = ContentScale.Companion.crop;
                        // These two replaceable groups wrap the image call and are closed right
                        // after it, before the play row starts.
                        content.startReplaceableGroup(1451072229);
                        ImagePainter.DefaultTransform transform = ImagePainter.DefaultTransform.INSTANCE;
                        Alignment center = BiasAlignment.Positions.center;
                        BaseIcGraphic.Default equalityDelegate = BaseIcGraphic.defaultDelegate;
                        ImageLoader providedLoader = (ImageLoader) content.consume(ComponentGraphic.localImageLoader);
                        // A loader provided through localImageLoader takes precedence. Only when
                        // that local holds null is one obtained from ImageLoaders for the current
                        // context.
                        ImageLoader imageLoader = providedLoader == null ? ImageLoaders.get((Context) content.consume(contextLocal)) : providedLoader;
                        content.startReplaceableGroup(2032051394);
                        // The image fills the sized modifier, is centered and cropped with alpha
                        // 1.0, and gets the request, equality delegate and loader bundled in one
                        // ImageState.
                        AsyncImages.asyncImage(new ImageState(request, equalityDelegate, imageLoader), null, imageModifier, transform, null, center, crop, 1.0F, null, 1, true, content,
                                1572912, 0);
                        content.endReplaceableGroup();
                        content.endReplaceableGroup();
                        // The play row is emitted inside the image box, after the thumbnail, with
                        // the center alignment and fillMaxWidth applied through the box scope.
                        Modifier playRowModifier = boxScope.a(modifier, center).then(fillMaxWidth).then(androidx.compose.foundation.layout.e_2.b);
                        Arrangement.Centered centerArrangement = Arrangement.center;
                        content.startReplaceableGroup(693286680);
                        Alignment.Vertical rowAlignment = BiasAlignment.Positions.top;
                        // The row centers its children horizontally with centerArrangement and
                        // aligns them to the top.
                        MeasurePolicy playRowPolicy = Rows.measurePolicy(centerArrangement, rowAlignment, content);
                        content.startReplaceableGroup(-1323940314);
                        int playRowHash = content.getCompoundKeyHash();
                        CompositionLocalMap playRowLocals = content.getCurrentCompositionLocalMap();
                        ComposableLambda playRowContent = Layouts.materializerOf(playRowModifier);
                        if (!(content.getApplier() instanceof Applier)) {
                            ArrayLists.invalidApplier();
                            throw null;
                        }
                        content.startReusableNode();
                        if (content.getInserting()) {
                            content.createNode(nodeConstructor);
                        } else {
                            content.useNode();
                        }
                        Updater.set(content, playRowPolicy, setMeasurePolicy);
                        Updater.set(content, playRowLocals, setCompositionLocals);
                        if (content.getInserting() || !Intrinsics.areEqual(content.rememberedValue(), playRowHash)) {
                            ValueFormatter.applyCompositeKeyHash(playRowHash, content, playRowHash, setCompositeKeyHash);
                        }
                        GeometryUtils.materializeAndStartGroup(0, playRowContent, new SkippableUpdater<>(content), content, 2058660585);
                        // Play icon painted from the ic_youtube drawable, sized by the
                        // tutorial_play_size dimension and drawn with WorkspaceView.defaultTint.
                        Icons.icon(Painters.painterResource(com.yanme.electricbyroadin.R.drawable.ic_youtube, content), null,
                                androidx.compose.foundation.layout.e_2.f(modifier,
                                ArrayLists.dimensionResource(com.yanme.electricbyroadin.R.dimen.tutorial_play_size, content)), WorkspaceView.defaultTint, content, 3128,
                                0);
                        // Closes the play row: its content group, its node, then its two layout
                        // groups. The next group end closes the image box's content group, then
                        // comes its node and its own two groups.
                        content.endReplaceableGroup();
                        content.endNode();
                        content.endReplaceableGroup();
                        content.endReplaceableGroup();
                        content.endReplaceableGroup();
                        content.endNode();
                        content.endReplaceableGroup();
                        content.endReplaceableGroup();
                        // The label box shares the column with the image box and spans the full
                        // width, so the title row and the duration badge sit in the same box.
                        content.startReplaceableGroup(733328855);
                        MeasurePolicy labelBoxPolicy = Boxes.measurePolicy(topStart, false, content);
                        content.startReplaceableGroup(-1323940314);
                        int labelBoxHash = content.getCompoundKeyHash();
                        CompositionLocalMap labelBoxLocals = content.getCurrentCompositionLocalMap();
                        ComposableLambda labelBoxContent = Layouts.materializerOf(fillMaxWidth);
                        if (!(content.getApplier() instanceof Applier)) {
                            ArrayLists.invalidApplier();
                            throw null;
                        }
                        content.startReusableNode();
                        if (content.getInserting()) {
                            content.createNode(nodeConstructor);
                        } else {
                            content.useNode();
                        }
                        Updater.set(content, labelBoxPolicy, setMeasurePolicy);
                        Updater.set(content, labelBoxLocals, setCompositionLocals);
                        if (content.getInserting() || !Intrinsics.areEqual(content.rememberedValue(), labelBoxHash)) {
                            ValueFormatter.applyCompositeKeyHash(labelBoxHash, content, labelBoxHash, setCompositeKeyHash);
                        }
                        GeometryUtils.materializeAndStartGroup(0, labelBoxContent, new SkippableUpdater<>(content), content, 2058660585);
                        // Background color of the title strip, from the card_label color resource,
                        // drawn as a rectangle under a full-width row.
                        long labelBackground = Colors.colorResource(com.yanme.electricbyroadin.R.color.card_label, content);
                        RectangleShapes.Rectangle rectangle = RectangleShapes.rectangle;
                        Modifier labelRowModifier = androidx.compose.foundation.c_2.a(modifier, labelBackground, rectangle).then(fillMaxWidth);
                        content.startReplaceableGroup(693286680);
                        MeasurePolicy labelRowPolicy = Rows.measurePolicy(Arrangement.start, rowAlignment, content);
                        content.startReplaceableGroup(-1323940314);
                        int labelRowHash = content.getCompoundKeyHash();
                        CompositionLocalMap labelRowLocals = content.getCurrentCompositionLocalMap();
                        ComposableLambda labelRowContent = Layouts.materializerOf(labelRowModifier);
                        if (!(content.getApplier() instanceof Applier)) {
                            ArrayLists.invalidApplier();
                            throw null;
                        }
                        content.startReusableNode();
                        if (content.getInserting()) {
                            content.createNode(nodeConstructor);
                        } else {
                            content.useNode();
                        }
                        Updater.set(content, labelRowPolicy, setMeasurePolicy);
                        Updater.set(content, labelRowLocals, setCompositionLocals);
                        if (content.getInserting() || !Intrinsics.areEqual(content.rememberedValue(), labelRowHash)) {
                            ValueFormatter.applyCompositeKeyHash(labelRowHash, content, labelRowHash, setCompositeKeyHash);
                        }
                        GeometryUtils.materializeAndStartGroup(0, labelRowContent, new SkippableUpdater<>(content), content, 2058660585);
                        // The title text comes from item.name, drawn in colorAccent with
                        // padding_medium padding and the body style of the current typography.
                        String title = item.name;
                        long titleColor = Colors.colorResource(com.pridelor.common.R.color.colorAccent, content);
                        Modifier titleModifier = androidx.compose.foundation.layout.d_2.d(modifier,
                                ArrayLists.dimensionResource(com.yanme.electricbyroadin.R.dimen.padding_medium, content));
                        StaticCompositionLocal typographyLocal = TypographyLocals.localTypography;
                        BaseTransistorGraphic.text(title, titleModifier, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                ((Typography) content.consume(typographyLocal)).body, content, 0, 0, 65528);
                        // Closes only the title row. The label box stays open so the duration
                        // badge below is emitted as its second child.
                        content.endReplaceableGroup();
                        content.endNode();
                        content.endReplaceableGroup();
                        content.endReplaceableGroup();
                        // The badge modifier applies a colorAccent rectangle background, takes its
                        // size value from the tutorial_duration_min_width dimension and Float.NaN,
                        // and is aligned to topEnd through the box scope.
                        Modifier durationBoxModifier = boxScope.a(androidx.compose.foundation.layout.e_2.a(androidx.compose.foundation.c_2.a(modifier,
                                Colors.colorResource(com.pridelor.common.R.color.colorAccent, content), rectangle),
                                ArrayLists.dimensionResource(com.yanme.electricbyroadin.R.dimen.tutorial_duration_min_width, content),
                                Float.NaN), BiasAlignment.Positions.topEnd);
                        content.startReplaceableGroup(693286680);
                        // The badge row reuses centerArrangement and the top alignment, so the
                        // duration text is centered horizontally inside the badge.
                        MeasurePolicy durationRowPolicy = Rows.measurePolicy(centerArrangement, rowAlignment, content);
                        content.startReplaceableGroup(-1323940314);
                        int durationRowHash = content.getCompoundKeyHash();
                        CompositionLocalMap durationRowLocals = content.getCurrentCompositionLocalMap();
                        ComposableLambda durationRowContent = Layouts.materializerOf(durationBoxModifier);
                        if (!(content.getApplier() instanceof Applier)) {
                            ArrayLists.invalidApplier();
                            throw null;
                        }
                        content.startReusableNode();
                        if (content.getInserting()) {
                            content.createNode(nodeConstructor);
                        } else {
                            content.useNode();
                        }
                        Updater.set(content, durationRowPolicy, setMeasurePolicy);
                        Updater.set(content, durationRowLocals, setCompositionLocals);
                        if (content.getInserting() || !Intrinsics.areEqual(content.rememberedValue(), durationRowHash)) {
                            ValueFormatter.applyCompositeKeyHash(durationRowHash, content, durationRowHash, setCompositeKeyHash);
                        }
                        GeometryUtils.materializeAndStartGroup(0, durationRowContent, new SkippableUpdater<>(content), content, 2058660585);
                        // The duration text comes from item.duration, drawn bold in
                        // colorPrimaryDark with the same body style and padding as the title.
                        String duration = item.duration;
                        long durationColor = Colors.colorResource(com.pridelor.common.R.color.colorPrimaryDark, content);
                        Modifier durationTextModifier = androidx.compose.foundation.layout.d_2.d(modifier,
                                ArrayLists.dimensionResource(com.yanme.electricbyroadin.R.dimen.padding_medium, content));
                        TextStyle durationStyle = ((Typography) content.consume(typographyLocal)).body;
                        BaseTransistorGraphic.text(duration, durationTextModifier, durationColor, 0L, null, FontWeight.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, durationStyle, content,
                                196608, 0, 65496);
                        // Closes the badge row's content group, node and two layout groups.
                        content.endReplaceableGroup();
                        content.endNode();
                        content.endReplaceableGroup();
                        content.endReplaceableGroup();
                        // Unwinds the rest in reverse order of opening: the label box, then the
                        // column, then the outer box. Each one closes its content group, then its
                        // node, then its two layout groups.
                        content.endReplaceableGroup();
                        content.endNode();
                        content.endReplaceableGroup();
                        content.endReplaceableGroup();
                        content.endReplaceableGroup();
                        content.endNode();
                        content.endReplaceableGroup();
                        content.endReplaceableGroup();
                        content.endReplaceableGroup();
                        content.endNode();
                        content.endReplaceableGroup();
                        content.endReplaceableGroup();
                    }
                    return Unit.INSTANCE;
                }
            }
            // The card's outer modifier uses both horizontal margins, padding_medium on top and
            // the selection-dependent bottom value. The body lambda is wrapped under its own key
            // so the card can rerun the body alone.
            Cards.card(androidx.compose.foundation.layout.d_2.f(baseModifier, startPadding, topPadding, endPadding, bottomPadding)
                    .then(androidx.compose.foundation.layout.e_2.a), cardShape, 0L, 0L, 0.0F, 4, null,
                    Oval.composableLambda(restartComposer, 1881419325, new TutorialItemCardContent()), restartComposer, 12779520, 92);
        }
        // The restart block is attached only when endRestartGroup returns a scope; with null,
        // nothing is registered.
        RecomposeScope recomposeScope = restartComposer.endRestartGroup();
        if (recomposeScope != null) {
            // The restart block calls the card again with the data, isSelected and onClick
            // captured from this call, so a restart reproduces the same arguments.
            final class TutorialItemCardUpdater extends Lambda implements Function2 {
                public TutorialItemCardUpdater() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    Composer updaterComposer = (Composer) composerArg;
                    ((Number) changedArg).intValue();
                    // The incoming changed flags, not dirty, are reused with bit 0 set and passed
                    // through ChangedFlags.update before the call.
                    int updatedChanged = ChangedFlags.update(changed | 1);
                    boolean selected = isSelected;
                    Function1<? super TutorialItem, Unit> callback = onClick;
                    TutorialScreenKt.TutorialItemCard(data, selected, callback, updaterComposer, updatedChanged);
                    return Unit.INSTANCE;
                }
            }
            recomposeScope.updateBlock = new TutorialItemCardUpdater();
        }
    }

    /**
     * Bit 0 of defaults means viewModel was left out and bit 1 means analytics was left out. A
     * left-out value is taken from the injection scope. Slot 0x70 of changed holds analytics; a
     * viewModel that is left out counts as "same" through the 2 added below.
     */
    public static final void TutorialsScreen(TutorialScreenViewModel viewModel, Analytics analytics, Composer composer, int changed, int defaults) {
        int dirty = changed;
        ComposerImpl restartComposer = composer.startRestartGroup(1010025451);
        int viewModelDefault = defaults & 1;
        if (viewModelDefault != 0) {
            // Marks the viewModel slot "same", so a left-out view model never blocks skipping by
            // itself.
            dirty = changed | 2;
        }
        Analytics currentAnalytics;
        if ((changed & 0x70) == 0) {
            int analyticsBits;
            // A supplied analytics is compared with the recorded value (32 changed, 16 same). A
            // left-out one is marked 16, because the value actually used is the one resolved and
            // remembered below.
            if ((defaults & 2) == 0) {
                currentAnalytics = analytics;
                if (restartComposer.changed(analytics)) {
                    analyticsBits = 32;
                } else {
                    analyticsBits = 16;
                }
            } else {
                currentAnalytics = analytics;
                analyticsBits = 16;
            }
            dirty |= analyticsBits;
        } else {
            currentAnalytics = analytics;
        }
        TutorialScreenViewModel currentViewModel;
        // Skipping is considered only when viewModel was left out, since no change bits are
        // computed for a supplied one. With that, dirty & 0x5b must be 18, which is 2|16: both
        // slots "same" and bit 0 clear.
        if (viewModelDefault == 1 && (dirty & 0x5b) == 18 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
            currentViewModel = viewModel;
        } else {
            // The startDefaults and endDefaults pair brackets the resolution of left-out arguments
            // so it can be skipped as a unit.
            restartComposer.startDefaults();
            Composer.Companion.Empty empty = Composer.Companion.empty;
            // When bit 0 of changed is set and the defaults are still valid, the passed values are
            // kept as they are. The restart block below passes the already-resolved view model and
            // analytics, so they are not looked up again.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                currentViewModel = viewModel;
            } else {
                // Arguments left out are resolved from the injection scope
                if (viewModelDefault != 0) {
                    restartComposer.startReplaceableGroup(-2042115543);
                    DynamicCompositionLocal scopeLocal = ScopeLocals.localScope;
                    restartComposer.startReplaceableGroup(1668867238);
                    InjectionScope injectionScope = (InjectionScope) restartComposer.consume(ScopeLocals.localScope);
                    restartComposer.endReplaceableGroup();
                    restartComposer.startReplaceableGroup(-909570880);
                    // The remembered value is keyed on the injection scope; the two changed(null)
                    // calls take fixed slots. A different scope instance causes a new lookup, and
                    // the same scope reuses the stored result.
                    boolean invalid = restartComposer.changed(null) | restartComposer.changed(null) | restartComposer.changed(injectionScope);
                    Object resolved = restartComposer.rememberedValue();
                    if (invalid || resolved == empty) {
                        // The view model is looked up by its Kotlin class, with null passed for
                        // the two other arguments.
                        resolved = injectionScope.get(null, Reflection.getOrCreateKotlinClass(TutorialScreenViewModel.class), null);
                        restartComposer.updateRememberedValue(resolved);
                    }
                    restartComposer.end(false);
                    restartComposer.end(false);
                    currentViewModel = (TutorialScreenViewModel) resolved;
                } else {
                    currentViewModel = viewModel;
                }
                // Same remembered lookup as above, keyed on the scope, but resolving Analytics for
                // a left-out analytics argument.
                if ((defaults & 2) != 0) {
                    restartComposer.startReplaceableGroup(-2042115543);
                    DynamicCompositionLocal scopeLocal = ScopeLocals.localScope;
                    restartComposer.startReplaceableGroup(1668867238);
                    InjectionScope injectionScope = (InjectionScope) restartComposer.consume(ScopeLocals.localScope);
                    restartComposer.endReplaceableGroup();
                    restartComposer.startReplaceableGroup(-909570880);
                    boolean invalid = restartComposer.changed(null) | restartComposer.changed(null) | restartComposer.changed(injectionScope);
                    Object resolved = restartComposer.rememberedValue();
                    if (invalid || resolved == empty) {
                        resolved = injectionScope.get(null, Reflection.getOrCreateKotlinClass(Analytics.class), null);
                        restartComposer.updateRememberedValue(resolved);
                    }
                    restartComposer.end(false);
                    restartComposer.end(false);
                    currentAnalytics = (Analytics) resolved;
                }
            }
            restartComposer.endDefaults();
            restartComposer.startReplaceableGroup(773894976);
            restartComposer.startReplaceableGroup(-492369756);
            // The coroutine scope holder is created once, from the composer, on first composition,
            // and reused afterwards. It is never rebuilt from any argument, so every row receives
            // the same scope.
            Object scopeHolder = restartComposer.rememberedValue();
            if (scopeHolder == empty) {
                ContextScope compositionScope = Effects.createCompositionScope(restartComposer);
                CoroutineScopeHolder holder = new CoroutineScopeHolder(compositionScope);
                restartComposer.updateRememberedValue(holder);
                scopeHolder = holder;
            }
            restartComposer.end(false);
            CurrentSourceGraphic coroutineScope = ((CoroutineScopeHolder) scopeHolder).scope;
            restartComposer.end(false);
            restartComposer.startReplaceableGroup(172457991);
            // One SnackbarHostState is remembered for the screen's lifetime and shared by the list
            // rows and the snackbar host.
            Object snackbarValue = restartComposer.rememberedValue();
            if (snackbarValue == empty) {
                snackbarValue = new SnackbarHostState();
                restartComposer.updateRememberedValue(snackbarValue);
            }
            SnackbarHostState snackbarHostState = (SnackbarHostState) snackbarValue;
            restartComposer.end(false);
            // The about_missing_web_browser string is read here in composition and handed to the
            // row builder.
            String missingBrowserMessage = Strings.stringResource(com.yanme.electricbyroadin.R.string.about_missing_web_browser, restartComposer);
            // The tutorials list comes from the view model and is passed to the list below as a
            // List.
            StateList tutorials = currentViewModel.tutorials;
            Context context = (Context) restartComposer.consume(TransistorGraphic.localContext);
            Modifier.Companion baseModifier = Modifier.Companion.INSTANCE;
            FillElement fillMaxSize = androidx.compose.foundation.layout.e_2.c;
            restartComposer.startReplaceableGroup(733328855);
            // Root box: its modifier is the fillMaxSize value, and it holds the lazy column and
            // then the snackbar host.
            MeasurePolicy boxPolicy = Boxes.measurePolicy(BiasAlignment.Positions.topStart, false, restartComposer);
            restartComposer.startReplaceableGroup(-1323940314);
            int boxHash = restartComposer.compoundKeyHash;
            CompositionLocalMap boxLocals = restartComposer.currentCompositionLocalScope();
            UiNode.companion.getClass();
            e_2$a nodeConstructor = UiNode.Companion.constructor;
            ComposableLambda boxContent = Layouts.materializerOf(fillMaxSize);
            // The applier is read once and checked before each node this function emits directly.
            Applier applier = restartComposer.applier;
            if (!(applier instanceof Applier)) {
                ArrayLists.invalidApplier();
                throw null;
            }
            restartComposer.startReusableNode();
            if (restartComposer.inserting) {
                restartComposer.createNode(nodeConstructor);
            } else {
                restartComposer.useNode();
            }
            UiNode.Companion.SetMeasurePolicy setMeasurePolicy = UiNode.Companion.setMeasurePolicy;
            Updater.set(restartComposer, boxPolicy, setMeasurePolicy);
            UiNode.Companion.SetCompositionLocals setCompositionLocals = UiNode.Companion.setCompositionLocals;
            Updater.set(restartComposer, boxLocals, setCompositionLocals);
            UiNode.Companion.SetCompositeKeyHash setCompositeKeyHash = UiNode.Companion.setCompositeKeyHash;
            if (restartComposer.inserting || !Intrinsics.areEqual(restartComposer.rememberedValue(), boxHash)) {
                GeometryUtils.applyCompositeKeyHash(boxHash, restartComposer, boxHash, setCompositeKeyHash);
            }
            ValueFormatter.materializeAndStartGroup(0, boxContent, new SkippableUpdater<>(restartComposer), restartComposer, 2058660585);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            restartComposer.startReplaceableGroup(-483455358);
            Arrangement.Linear columnArrangement = Arrangement.start;
            MeasurePolicy columnPolicy = Columns.defaultMeasurePolicy(restartComposer);
            restartComposer.startReplaceableGroup(-1323940314);
            int columnHash = restartComposer.compoundKeyHash;
            CompositionLocalMap columnLocals = restartComposer.currentCompositionLocalScope();
            ComposableLambda columnContent = Layouts.materializerOf(baseModifier);
            if (!(applier instanceof Applier)) {
                ArrayLists.invalidApplier();
                throw null;
            }
            restartComposer.startReusableNode();
            if (restartComposer.inserting) {
                restartComposer.createNode(nodeConstructor);
            } else {
                restartComposer.useNode();
            }
            Updater.set(restartComposer, columnPolicy, setMeasurePolicy);
            Updater.set(restartComposer, columnLocals, setCompositionLocals);
            if (restartComposer.inserting || !Intrinsics.areEqual(restartComposer.rememberedValue(), columnHash)) {
                GeometryUtils.applyCompositeKeyHash(columnHash, restartComposer, columnHash, setCompositeKeyHash);
            }
            // The column's content lambda is invoked directly, then its content group is opened
            // explicitly.
            columnContent.invoke(new SkippableUpdater<>(restartComposer), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            Analytics listAnalytics = currentAnalytics;
            // Describes the lazy column's items. It captures the resolved analytics, context,
            // coroutine scope, snackbar state, message and tutorials from this pass.
            final class TutorialListContent extends Lambda implements Function1 {
                public TutorialListContent() {
                    super(1);
                }

                @Override
                public final Object invoke(Object scopeArg) {
                    LazyListScope listScope = (LazyListScope) scopeArg;
                    Intrinsics.checkNotNullParameter(listScope, "$this$LazyColumn");
                    Analytics itemAnalytics = listAnalytics;
                    Context itemContext = context;
                    CurrentSourceGraphic itemScope = coroutineScope;
                    SnackbarHostState itemSnackbar = snackbarHostState;
                    String message = missingBrowserMessage;
                    // The list size is read when the lambda runs, and the key provider and row
                    // builder are built from the same list.
                    List<TutorialItem> list = (List) tutorials;
                    int size = list.size();
                    TutorialItemKey keys = new TutorialItemKey(list);
                    // The list is passed twice, together with the shared services. The row is
                    // wrapped in a keyed ComposableLambda and handed to items with size and the
                    // key provider.
                    TutorialItemRow row = new TutorialItemRow(list, list, itemAnalytics, itemContext, itemScope, itemSnackbar, message);
                    listScope.items(size, keys, new ComposableLambda(-1091073711, row, true));
                    return Unit.INSTANCE;
                }
            }
            // Runs the lazy column with the list content lambda above.
            LazyDsl.lazyColumn(null, null, null, false, null, null, null, false, new TutorialListContent(), restartComposer, 0, 255);
            vellalor.datastore.preferences.protobuf.s_2.G(restartComposer, false, true, false, false);
            // The snackbar host is emitted after the column inside the same root box, built with
            // the bottomCenter alignment through the box scope.
            Snackbars.snackbarHost(snackbarHostState, boxScope.a(baseModifier, BiasAlignment.Positions.bottomCenter), null, restartComposer, 6, 4);
            vellalor.datastore.preferences.protobuf.s_2.G(restartComposer, false, true, false, false);
        }
        RecomposeScope recomposeScope = restartComposer.endRestartGroup();
        if (recomposeScope != null) {
            // The view model and analytics used on this pass, resolved or passed, are captured so
            // a restart receives them unchanged.
            TutorialScreenViewModel finalViewModel = currentViewModel;
            Analytics finalAnalytics = currentAnalytics;
            final class TutorialsScreenUpdater extends Lambda implements Function2 {
                public TutorialsScreenUpdater() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    Composer updaterComposer = (Composer) composerArg;
                    ((Number) changedArg).intValue();
                    // The incoming changed with bit 0 set, passed through ChangedFlags.update,
                    // together with the same defaults mask. This lets the bit-0 check above keep
                    // the resolved values unless the defaults have become invalid.
                    int updatedChanged = ChangedFlags.update(changed | 1);
                    TutorialScreenKt.TutorialsScreen(finalViewModel, finalAnalytics, updaterComposer, updatedChanged, defaults);
                    return Unit.INSTANCE;
                }
            }
            recomposeScope.updateBlock = new TutorialsScreenUpdater();
        }
    }
}
