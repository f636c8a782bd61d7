package modules;

import android.app.Application;
import android.content.Context;

import dsl.ModuleOptions;

import kotlin.Unit;

/**
 * Declares the application's Context as a single, so definitions can ask for a Context.
 */
public final class ContextModuleBuilder {
    public final Application application;

    public ContextModuleBuilder(Application application) {
        this.application = application;
    }

    public Unit invoke(ModuleOptions module) {
        module.single(Context.class, scope -> application);
        return Unit.INSTANCE;
    }
}
