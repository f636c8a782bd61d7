package app.worldweather;

import na.Unit;

import xa.Function0;

import ya.Lambda;

/**
 * Shared no-op callback for the keep-one-favourite popup; it only returns Unit.
 */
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
