/*
 * Holds an immutable manufacturer, model and SDK level, and rejects null manufacturer or model
 * strings in the constructor. It exposes these values through the IdentifiedValue accessors
 * getName, getTag and getPriority. Equality goes through those accessors rather than through the
 * fields, so any IdentifiedValue with the same three values counts as equal.
 */
package app.camera.core;

public final class DeviceInfo extends IdentifiedValue {
    public final String manufacturer;
    public final String model;
    public final int sdkVersion;

    public DeviceInfo(String manufacturer, String model, int sdkVersion) {
        if (manufacturer == null) {
            throw new NullPointerException("Null manufacturer");
        }
        this.manufacturer = manufacturer;
        if (model == null) {
            throw new NullPointerException("Null model");
        }
        this.model = model;
        this.sdkVersion = sdkVersion;
    }

    /**
     * The other object is read only through its accessors, so its own field names and subclass
     * don't matter as long as name, tag and priority match.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof IdentifiedValue) {
            IdentifiedValue identifiedValue = (IdentifiedValue) obj;
            if (this.manufacturer.equals(identifiedValue.getName()) && this.model.equals(identifiedValue.getTag()) && this.sdkVersion == identifiedValue.getPriority()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step XORs in one field and multiplies by 1000003, so equal manufacturer, model and
        // sdkVersion always produce the same hash, in line with equals on this class.
        return ((((this.manufacturer.hashCode() ^ 1000003) * 1000003) ^ this.model.hashCode()) * 1000003) ^ this.sdkVersion;
    }

    @Override
    public final String toString() {
        // The text is labelled DeviceProperties, not with this class's name.
        StringBuilder builder = new StringBuilder("DeviceProperties{manufacturer=");
        builder.append(this.manufacturer);
        builder.append(", model=");
        builder.append(this.model);
        builder.append(", sdkVersion=");
        return a3.f_2.i(builder, this.sdkVersion, "}");
    }

    @Override
    public final String getName() {
        return this.manufacturer;
    }

    @Override
    public final String getTag() {
        return this.model;
    }

    @Override
    public final int getPriority() {
        return this.sdkVersion;
    }
}
