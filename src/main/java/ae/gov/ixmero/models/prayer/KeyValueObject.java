package ae.gov.ixmero.models.prayer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Key/value model with a selection state.
 *
 */
public final class KeyValueObject {
    /**
     * The key of the entry.
     */
    private String key;

    /**
     * The value for the key.
     */
    private String value;

    /**
     * Whether the entry is selected.
     */
    private boolean isSelected;
    /**
     * Fixed at construction; there is no setter for it.
     */
    private boolean isPrayer;


    /**
     * key may be null. value passes through checkNotNullParameter before it is stored.
     */
    public KeyValueObject(String key, String value, boolean isSelected, boolean isPrayer) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.key = key;
        this.value = value;
        this.isSelected = isSelected;
        this.isPrayer = isPrayer;
    }

    public int hashCode() {
        String currentKey = this.key;
        // A null key hashes as 0.
        int keyHash = currentKey == null ? 0 : currentKey.hashCode();
        int valueHash = this.value.hashCode();
        // Booleans count as 1 or 0. For example, a null key, a value hash of 5, selected and not a
        // prayer gives ((0*31+5)*31+1)*31+0 = 4836.
        int i = ((((keyHash * 31) + valueHash) * 31) + (this.isSelected ? 1 : 0)) * 31;
        return i + (this.isPrayer ? 1 : 0);
    }

    public String toString() {
        return "KeyValueObject(key=" + this.key + ", value=" + this.value + ", isSelected=" + this.isSelected + ", isPrayer=" + this.isPrayer + ')';
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyValueObject)) {
            return false;
        }
        KeyValueObject keyValueObject = (KeyValueObject) other;
        if (!Intrinsics.areEqual(this.key, keyValueObject.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, keyValueObject.value)) {
            return false;
        }
        if (this.isSelected != keyValueObject.isSelected) {
            return false;
        }
        return this.isPrayer == keyValueObject.isPrayer;
    }

    /**
     * Returns the [key] value and property.
     *
     * @return the [key] property value.
     */
    public final String getKey() {
        return this.key;
    }

    /**
     * Returns the [value] value and property.
     *
     * @return the [value] property value.
     */
    public final String getValue() {
        return this.value;
    }

    /**
     * Returns the [isPrayer] value and property.
     *
     * @return the [isPrayer] property value.
     */
    public final boolean isPrayer() {
        return this.isPrayer;
    }

    /**
     * Returns the [isSelected] value and property.
     *
     * @return the [isSelected] property value.
     */
    public final boolean isSelected() {
        return this.isSelected;
    }

    /**
     * Method for setting the [isSelected] value.
     *
     * @param isSelected the new [isSelected] value.
     */
    public final void setSelected(boolean isSelected) {
        // isSelected takes part in equals and hashCode. Changing it on an object held in a
        // HashSet, or used as a HashMap key, leaves the object filed under its old hash.
        this.isSelected = isSelected;
    }
}
