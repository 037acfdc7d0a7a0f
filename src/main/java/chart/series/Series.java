/*
 * Contract for a series keyed by Attribute. It covers per-attribute statistics and bounds, access
 * to sample buffers, and configuration through setAttributes, time step, range and maximum size.
 * It also carries the lifecycle calls refresh, reset, clear and recalculateBounds.
 * MultiValueSeries both implements it and forwards to child implementations, reading a child's
 * getMinValue and getMaxValue only after calling that child's recalculateBounds.
 */
package chart.series;

import app.display.SampleBuffer;

import app.resource.ComponentModel;

import scope.Attribute;

import chart.Range;

import java.util.List;

import chart.SeriesMode;

import com.badlogic.gdx.graphics.Color;

import scope.ScopeAttributeConfiguration;

public interface Series {

    double getAverage(Attribute attribute);

    List<Attribute> getAttributes();

    int getCapacity();

    double getDefaultValue(Attribute attribute);

    Attribute getFirstAttribute();

    double getLast(Attribute attribute);

    double getMaxValue(Attribute attribute);

    double getMedian(Attribute attribute);

    double getMinValue(Attribute attribute);

    ComponentModel getModel();

    int getOrder(Attribute attribute);

    Color getColor();

    double getSum(Attribute attribute);

    double getTimeStep();

    SampleBuffer getValues(Attribute attribute);

    List<ScopeAttributeConfiguration> getAttributeValues();

    int getAttributeIndex(Attribute attribute);

    SeriesMode getValueType(Attribute attribute);

    boolean hasModel(ComponentModel componentModel);

    boolean hasValues();

    boolean isDirty();

    void refresh();

    void setTimeStep(double timeStep);

    void setRange(Range range);

    void setAttributes(List<ScopeAttributeConfiguration> attributes);

    void setMaxSize(int maxSize);

    void reset();

    void clear();

    int countValues(Attribute attribute);

    void recalculateBounds();
}
