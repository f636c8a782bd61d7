package modules;

import android.app.Application;

import dsl.ModuleOptions;

import kotlin.Unit;

/**
 * Declares the Application itself as a single, so definitions can ask for the Application.
 */
public final class AndroidModuleBuilder {
    public final Application application;

    public AndroidModuleBuilder(Application application) {
        this.application = application;
    }

    public Unit invoke(ModuleOptions module) {
        module.single(Application.class, scope -> application);
        return Unit.INSTANCE;
    }
}
