// Stand-in for the Mapbox Maps SDK Layer (com.mapbox.mapboxsdk.style.layers.Layer): a style layer
// kept as data (id, source, properties, filter); nothing is drawn.
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {
    private final String id;
    private final String sourceId;
    private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();
    private Expression filter;

    protected Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public String getId() {
        return id;
    }

    public String getSourceId() {
        return sourceId;
    }

    /** Later values replace earlier ones of the same property. */
    public void setProperties(PropertyValue<?>... properties) {
        for (PropertyValue<?> property : properties) {
            if (property != null) {
                this.properties.put(property.name, property);
            }
        }
    }

    /** The "visibility" layout property; "visible" when never set. */
    public PropertyValue<String> getVisibility() {
        PropertyValue<?> value = properties.get("visibility");
        return new PropertyValue<>("visibility", value != null && value.value != null ? value.value.toString() : "visible");
    }

    /** The property of that style-spec name, or null when unset. */
    public PropertyValue<?> getProperty(String name) {
        return properties.get(name);
    }

    public Map<String, PropertyValue<?>> getProperties() {
        return Collections.unmodifiableMap(properties);
    }

    protected void setFilterExpression(Expression filter) {
        this.filter = filter;
    }

    public Expression getFilterExpression() {
        return filter;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + ", source=" + sourceId + ", " + properties.values() + "}";
    }
}
