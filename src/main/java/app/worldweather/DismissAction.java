/*
 * Zero-argument Kotlin function object that does nothing and returns Unit; its shared INSTANCE is
 * the popup callback when a removal is refused.
 */
package app.worldweather;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DismissAction extends Lambda implements Function0 {

     public static final DismissAction INSTANCE = new DismissAction();

     public DismissAction() {
          super(0);
     }

     @Override
     public final Object invoke() {
          return Unit.INSTANCE;
     }

}
