/*
 * Zero-argument Kotlin function object that does nothing and returns Unit; its shared INSTANCE is
 * the popup callback after a favourite toggle.
 */
package app.worldweather;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ConfirmAction extends Lambda implements Function0 {
    public static final ConfirmAction INSTANCE = new ConfirmAction();

     public ConfirmAction() {
          super(0);
     }

     @Override
     public final Object invoke() {
          return Unit.INSTANCE;
     }
}
