package app.worldweather;

import na.Unit;

import xa.Function0;

import ya.Lambda;

/**
 * Shared no-op callback for the favourite toggle popup; it only returns Unit.
 */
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
