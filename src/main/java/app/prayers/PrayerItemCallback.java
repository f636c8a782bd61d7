/*
 * Two-argument item callback that casts its first argument to KeyValueObject and unboxes the
 * second as a Number, then returns Unit; a wrong argument type throws ClassCastException.
 */
package app.prayers;

import ae.gov.ixmero.models.prayer.KeyValueObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PrayerItemCallback extends Lambda implements Function2 {
    public static final PrayerItemCallback INSTANCE = new PrayerItemCallback();

    public PrayerItemCallback() {
        super(2);
    }

    @Override
    public final Object invoke(Object item, Object position) {
        KeyValueObject keyValueObject = (KeyValueObject) item;
        ((Number) position).intValue();
        return Unit.INSTANCE;
    }
}
