/*
 * Draws a circular dial for editing a component value. A knob runs clockwise from the top along a
 * track, and the filled arc behind it shows the knob's angle. The angle as a fraction of a turn,
 * together with stepIndex (the count of times the knob has crossed the top), is turned into a
 * value by RangeEvaluator.scaleValue. Values outside baseStartPoint..baseEndPoint snap to the
 * nearest bound through lookup. setModifierData must supply data before touches change anything,
 * and onMeasure sets the center and radius that both drawing and hit-testing read. Dragging the
 * knob writes attribute.value and calls changeValueListener, and a tap inside the dial calls
 * requestValueEditListener.
 */
package org.lanrebex.circuit.emulator.tool.widget.modifier;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import attribute.LabelAttribute;


import androidx.core.content.ContextCompat;

import app.display.NumberFormats;

import app.scope.scale.EditConfig;
import app.scope.scale.ComponentParameter;
import app.scope.scale.RangeEvaluator;

import java.text.NumberFormat;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import org.lanrebex.circuit.emulator.tool.R;

import kotlin.text.StringsKt;

import app.simulator.ResourceIds;

import kotlin.Metadata;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ComponentModifierView extends View {
    /**
     * Reused by every onDraw for the arc's oval, so drawing allocates no RectF.
     */
    public final RectF arcBounds;
    public final Paint backgroundPaint;
    /**
     * True from a down event on the knob until the up event. Move events change the value only
     * while it is set.
     */
    public boolean dragging;
    public final Paint endButtonPaint;
    public final Paint insideCirclePaint;
    public final Paint linePaint;
    public final Paint startButtonPaint;
    /**
     * Clockwise crossings of the top add 1 and counter-clockwise crossings subtract 1. The
     * evaluator uses it to pick the range and the number of decimals.
     */
    public int stepIndex;
    public final Paint textPaint;
    public final float textSize;
    /**
     * 30dp gap between radius and the knob track. The track radius used everywhere is radius minus
     * this value.
     */
    public final float knobOffset;
    public final float knobRadius;
    /**
     * Knob angle measured clockwise from 12 o'clock, kept in [0, 2π) while dragging.
     */
    public float angleRadians;
    public EditConfig modifierData;
    /**
     * centerX, centerY and radius are set only in onMeasure, and stay 0 until the first measure.
     */
    public float centerX;
    public float centerY;
    public float radius;
    public Function1<? super LabelAttribute, Unit> changeValueListener;
    public Function1<? super EditConfig, Unit> requestValueEditListener;

    public ComponentModifierView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.arcBounds = new RectF();
        float textSizeDp = 36.0f;
        float knobRadiusDp = 15.0f;
        // Index 0 of ResourceIds.resourceIds gives the text size and index 1 the knob radius, both
        // in dp. They default to 36 and 15 when absent.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, ResourceIds.resourceIds, 0, 0);
            Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
            textSizeDp = obtainStyledAttributes.getFloat(0, 36.0f);
            knobRadiusDp = obtainStyledAttributes.getFloat(1, 15.0f);
            obtainStyledAttributes.recycle();
        }
        this.knobOffset = TypedValue.applyDimension(1, 30.0f, getContext().getResources().getDisplayMetrics());
        float applyDimension = TypedValue.applyDimension(1, knobRadiusDp, getContext().getResources().getDisplayMetrics());
        this.knobRadius = applyDimension;
        this.textSize = TypedValue.applyDimension(1, textSizeDp, getContext().getResources().getDisplayMetrics());
        Paint paint = new Paint(1);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.bg));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        this.endButtonPaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setColor(ContextCompat.getColor(getContext(), R.color.bi));
        // Knob diameter plus 8px, so the track band is slightly wider than the knob. A 30px knob
        // radius gives a stroke of 68px.
        paint2.setStrokeWidth((applyDimension * 2) + 8);
        paint2.setStyle(Paint.Style.STROKE);
        this.linePaint = paint2;
        Paint paint3 = new Paint(1);
        paint3.setColor(ContextCompat.getColor(getContext(), R.color.bj));
        paint3.setTextAlign(Paint.Align.CENTER);
        paint3.setStyle(Paint.Style.STROKE);
        paint3.setStrokeWidth((applyDimension * 2) + 8);
        this.backgroundPaint = paint3;
        Paint paint4 = new Paint(1);
        paint4.setColor(ContextCompat.getColor(getContext(), android.R.color.white));
        paint4.setTextSize(this.textSize);
        paint4.setTextAlign(Paint.Align.CENTER);
        this.textPaint = paint4;
        Paint paint5 = new Paint(1);
        paint5.setColor(ContextCompat.getColor(getContext(), R.color.bj));
        paint5.setTextAlign(Paint.Align.CENTER);
        paint5.setTextSize(this.textSize);
        this.startButtonPaint = paint5;
        Paint paint6 = new Paint(1);
        paint6.setColor(ContextCompat.getColor(getContext(), R.color.bh));
        paint6.setStyle(Paint.Style.FILL);
        this.insideCirclePaint = paint6;
    }

    public final Function1<LabelAttribute, Unit> getChangeValueListener() {
        return (Function1<LabelAttribute, Unit>) this.changeValueListener;
    }

    public final Function1<EditConfig, Unit> getRequestValueEditListener() {
        return (Function1<EditConfig, Unit>) this.requestValueEditListener;
    }

    public final LabelAttribute getValue() {
        Object obj;
        EditConfig editConfig = this.modifierData;
        if (editConfig != null) {
            obj = editConfig.attributes;
        } else {
            obj = null;
        }
        return (LabelAttribute) obj;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Fills the inner disc, then strokes the track band over its rim at the same radius.
        canvas.drawCircle(this.centerX, this.centerY, this.radius - this.knobOffset, this.insideCirclePaint);
        canvas.drawCircle(this.centerX, this.centerY, this.radius - this.knobOffset, this.backgroundPaint);
        canvas.save();
        // drawArc's 0° points to 3 o'clock. Rotating by -90° starts the arc at the top, so
        // angleRadians = π sweeps the right half.
        canvas.rotate(-90.0f, this.centerX, this.centerY);
        RectF rectF = this.arcBounds;
        rectF.left = this.centerX - (this.radius - this.knobOffset);
        rectF.top = this.centerY - (this.radius - this.knobOffset);
        rectF.right = this.centerX + (this.radius - this.knobOffset);
        rectF.bottom = (this.radius - this.knobOffset) + this.centerY;
        float degrees = (float) Math.toDegrees(this.angleRadians);
        canvas.drawArc(this.arcBounds, 0.0f, degrees, false, this.linePaint);
        canvas.restore();
        canvas.save();
        canvas.rotate((float) Math.toDegrees(this.angleRadians), this.centerX, this.centerY);
        // With the wide stroke, a circle of radius 0.01 paints as a disc the width of the stroke.
        // It rounds the arc's end under the knob. The y value is the top of the track.
        canvas.drawCircle(this.centerX, (getMeasuredHeight() / 2) - this.radius + this.knobOffset, 0.01f, this.linePaint);
        canvas.restore();
        canvas.save();
        // The same disc at the top rounds the arc's start, and a start marker of knob size is
        // drawn over it.
        canvas.drawCircle(this.centerX, (getMeasuredHeight() / 2) - this.radius + this.knobOffset, 0.01f, this.linePaint);
        canvas.drawCircle(this.centerX, (getMeasuredHeight() / 2) - this.radius + this.knobOffset, this.knobRadius, this.startButtonPaint);
        canvas.restore();
        canvas.save();
        canvas.rotate((float) Math.toDegrees(this.angleRadians), this.centerX, this.centerY);
        // The draggable knob at the current angle, drawn after the start marker so it covers it
        // when both sit at the top.
        canvas.drawCircle(this.centerX, (getMeasuredHeight() / 2) - this.radius + this.knobOffset, this.knobRadius, this.endButtonPaint);
        canvas.restore();
        canvas.save();
        EditConfig editConfig = this.modifierData;
        RangeEvaluator rangeEvaluator;
        int fractionDigits;
        // Without an evaluator the number shows no decimals. Otherwise it uses the decimals of the
        // range for the current step.
        if (editConfig != null && (rangeEvaluator = editConfig.evaluator) != null) {
            fractionDigits = rangeEvaluator.rangeFor(this.stepIndex).decimals;
        } else {
            fractionDigits = 0;
        }
        NumberFormat instance = NumberFormat.getInstance();
        instance.setMaximumFractionDigits(fractionDigits);
        EditConfig editConfig2 = this.modifierData;
        double value = 0.0d;
        String str = "";
        List list;
        // The enabled flag chooses between the two formatters. Either result is split on spaces
        // into a number part and a unit part.
        if (editConfig2 != null && editConfig2.enabled) {
            LabelAttribute attribute = editConfig2.attributes;
            if (attribute != null) {
                value = attribute.value;
            }
            String unit;
            if (attribute == null || (unit = attribute.unit) == null) {
                unit = "";
            }
            list = StringsKt.split(NumberFormats.formatWithUnit(instance, value, unit), new String[]{" "}, false, 0);
        } else {
            LabelAttribute attribute = editConfig2 != null ? editConfig2.attributes : null;
            if (attribute != null) {
                value = attribute.value;
            }
            String unit;
            if (attribute == null || (unit = attribute.unit) == null) {
                unit = "";
            }
            list = StringsKt.split(NumberFormats.formatWithSpace(instance, value, unit), new String[]{" "}, false, 0);
        }
        // Only the first and last words are drawn, and any words between are dropped. For "12 V",
        // "12" is drawn on the center line and "V" 1.4 digit heights below it.
        String str3 = (String) CollectionsKt.first(list);
        if (list.size() > 1) {
            str = (String) CollectionsKt.last(list);
        }
        Rect rect = new Rect();
        this.textPaint.getTextBounds("1", 0, 1, rect);
        // The height of "1" serves as the line metric. With a single word, half of it is added so
        // the text sits vertically centered.
        float digitHeight = rect.height();
        if (str.length() == 0) {
            canvas.drawText(str3, this.centerX, this.centerY + (digitHeight / 2), this.textPaint);
        } else {
            canvas.drawText(str3, this.centerX, this.centerY, this.textPaint);
            Rect rect2 = new Rect();
            this.textPaint.getTextBounds("1", 0, 1, rect2);
            float height = (rect2.height() * 1.4f) + this.centerY;
            canvas.drawText(str, this.centerX, height, this.textPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // ANDing with getAction leaves the masked action unchanged: 0 is down, 1 is up and 2 is
        // move.
        int actionMasked = motionEvent.getActionMasked() & motionEvent.getAction();
        if (actionMasked == 0) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            float trackRadius = this.radius - this.knobOffset;
            // Angle 0 puts the knob at (centerX, centerY - trackRadius), and π/2 puts it at 3
            // o'clock.
            float knobX = (float) (Math.sin(this.angleRadians) * trackRadius + this.centerX);
            float knobY = (float) (this.centerY - Math.cos(this.angleRadians) * trackRadius);
            float dx = x - knobX;
            float dy = y - knobY;
            if (Math.sqrt(dy * dy + dx * dx) < this.knobRadius) {
                this.dragging = true;
                // Stops parents such as a drawer from taking the following move events while the
                // knob is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                float innerRadius = this.radius - this.knobOffset;
                // A tap inside the track, and not on the knob, asks for an edit and consumes the
                // event. A down event anywhere else returns false, so the rest of that gesture is
                // not delivered here.
                if (((float) Math.pow(motionEvent.getX() - this.centerX, 2.0d)) + ((float) Math.pow(motionEvent.getY() - this.centerY, 2.0d)) < innerRadius * innerRadius) {
                    EditConfig editConfig = this.modifierData;
                    if (editConfig != null) {
                        Function1<? super EditConfig, Unit> function1 = this.requestValueEditListener;
                        if (function1 != null) {
                            function1.invoke(editConfig);
                        }
                    }
                    return true;
                }
            }
        } else if (actionMasked != 1) {
            if (actionMasked == 2 && this.dragging) {
                float previousAngle = this.angleRadians;
                float x = motionEvent.getX();
                // Adding π/2 makes the top 0 with angles growing clockwise. A touch up and to the
                // left gives atan2 = -3π/4, so -45°, which wraps to 315°.
                float degrees = (float) Math.toDegrees(Math.atan2(motionEvent.getY() - this.centerY, x - this.centerX) + 1.5707963267948966d);
                if (degrees < 0.0f) {
                    degrees += 360.0f;
                }
                this.angleRadians = (float) Math.toRadians(degrees);
                // Both turns lie in [0, 1). A jump of more than half a turn between events counts
                // as crossing the top: 0.95 to 0.03 adds a step, and 0.03 to 0.95 removes one.
                double previousTurn = previousAngle / 6.283185307179586d;
                double currentTurn = this.angleRadians / 6.283185307179586d;
                // 越过 0 点时按方向增减圈数
                if (previousTurn > currentTurn && previousTurn - currentTurn > 0.5d) {
                    this.stepIndex++;
                } else if (currentTurn > previousTurn && currentTurn - previousTurn > 0.5d) {
                    this.stepIndex--;
                }
                EditConfig editConfig2 = this.modifierData;
                if (editConfig2 != null && editConfig2.evaluator != null) {
                    int step = this.stepIndex;
                    RangeEvaluator rangeEvaluator = editConfig2.evaluator;
                    ComponentParameter parameter = rangeEvaluator.rangeSet;
                    // A value is applied directly only when the step has a range and its scaled
                    // value lies within the base bounds.
                    boolean knownStep = parameter.ranges.containsKey(step);
                    LabelAttribute attribute = editConfig2.attributes;
                    if (knownStep) {
                        double scaled = rangeEvaluator.scaleValue(step, currentTurn);
                        if (parameter.baseStartPoint <= scaled && scaled <= parameter.baseEndPoint) {
                            attribute.value = rangeEvaluator.scaleValue(this.stepIndex, currentTurn);
                            invalidate();
                            Function1<? super LabelAttribute, Unit> function12 = this.changeValueListener;
                            if (function12 != null) {
                                function12.invoke(attribute);
                            }
                            return this.dragging;
                        }
                    }
                    // 超出范围时回到最近的边界值
                    int currentStep = this.stepIndex;
                    ComponentParameter currentParameter = rangeEvaluator.rangeSet;
                    float bound;
                    // Choosing the bound: an unknown step at or below 0 uses the start, and an
                    // unknown positive step uses the end. A known step uses the start if its
                    // scaled value is at or below the start, and the end otherwise.
                    if (currentStep <= 0 && !currentParameter.ranges.containsKey(currentStep)) {
                        bound = currentParameter.baseStartPoint;
                    } else if (currentStep <= 0 || currentParameter.ranges.containsKey(currentStep)) {
                        double scaled = rangeEvaluator.scaleValue(currentStep, currentTurn);
                        bound = currentParameter.baseStartPoint;
                        if (!(scaled <= bound)) {
                            bound = currentParameter.baseEndPoint;
                        }
                    } else {
                        bound = currentParameter.baseEndPoint;
                    }
                    // lookup turns the bound back into a step and a turn fraction. Resetting both
                    // makes the knob jump to where the bound sits on the dial.
                    Pair pair = rangeEvaluator.lookup(bound);
                    int intValue = ((Number) pair.getFirst()).intValue();
                    double doubleValue = ((Number) pair.getSecond()).doubleValue();
                    this.stepIndex = intValue;
                    this.angleRadians = (float) (6.283185307179586d * doubleValue);
                    EditConfig editConfig3 = this.modifierData;
                    Intrinsics.checkNotNull(editConfig3);
                    editConfig3.attributes.value = rangeEvaluator.scaleValue(this.stepIndex, doubleValue);
                    invalidate();
                    Function1<? super LabelAttribute, Unit> function13 = this.changeValueListener;
                    if (function13 != null) {
                        // attribute is the same object as editConfig3.attributes, so the listener
                        // receives the snapped value.
                        function13.invoke(attribute);
                    }
                    return true;
                }
            }
        } else if (this.dragging) {
            // The up event ends the drag and lets parents intercept again.
            this.dragging = false;
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return this.dragging;
    }

    public final void setChangeValueListener(Function1<? super LabelAttribute, Unit> function1) {
        this.changeValueListener = function1;
    }

    public final void setModifierData(EditConfig editConfig) {
        Intrinsics.checkNotNullParameter(editConfig, "data");
        this.modifierData = editConfig;
        RangeEvaluator rangeEvaluator = editConfig.evaluator;
        Pair currentDigitStep;
        if (rangeEvaluator != null) {
            // lookup gives a step and a turn fraction for the stored value. A fraction of 0.25
            // gives angle π/2, with the knob at 3 o'clock. Without an evaluator, step and angle
            // both start at 0.
            currentDigitStep = rangeEvaluator.lookup(editConfig.attributes.value);
        } else {
            currentDigitStep = new Pair<>(0, 0.0d);
        }
        this.stepIndex = ((Number) currentDigitStep.getFirst()).intValue();
        this.angleRadians = (float) (((Number) currentDigitStep.getSecond()).doubleValue() * 6.283185307179586d);
        invalidate();
    }

    public final void setRequestValueEditListener(Function1<? super EditConfig, Unit> function1) {
        this.requestValueEditListener = function1;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        this.centerX = width / 2;
        this.centerY = height / 2;
        float offset = this.knobOffset;
        float knob = this.knobRadius;
        // With the default 30dp offset and 15dp knob, radius is half the width. A larger knob
        // shrinks it: a 40dp knob gives radius centerX - 10dp and track radius centerX - 40dp, so
        // the knob just touches the edge.
        this.radius = offset < knob ? (this.centerX - (knob - offset)) / 1 : width / 2.0f;
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        Intrinsics.checkNotNullParameter(parcelable, "state");
        // A state that is not a Bundle was not saved by this view and goes to super unchanged.
        if (!(parcelable instanceof Bundle)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        Bundle bundle = (Bundle) parcelable;
        super.onRestoreInstanceState(bundle.getParcelable("instance_status"));
        // Only the angle is restored. stepIndex is not saved, and a later setModifierData
        // recomputes both.
        this.angleRadians = bundle.getFloat("status_radian");
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instance_status", super.onSaveInstanceState());
        bundle.putFloat("status_radian", this.angleRadians);
        return bundle;
    }
}
