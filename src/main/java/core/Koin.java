package core;

import dsl.ModuleOptions;

import java.util.HashSet;

import logs.Level;
import logs.Logger;

import props.PropertyRegistry;

import registry.ScopeRegistry;

import scope.RootScope;

/**
 * The dependency-injection container: the loaded modules, the scopes built from them, the
 * properties and the logger.
 */
public final class Koin {
    public final ScopeRegistry scopeRegistry = new ScopeRegistry(this);
    public final PropertyRegistry propertyRegistry = new PropertyRegistry(this);
    public final HashSet<ModuleOptions> modules = new HashSet<>();
    /** Writes nothing until a real logger is set. */
    public Logger logger = new Logger(Level.NONE) {
        @Override
        public void log(String msg, Level messageLevel) {
        }
    };

    /** Builds the singles declared with createdAtStart, creating the root scope if needed. */
    public void createEagerInstances() {
        scopeRegistry.createRootScope();
        ((RootScope) scopeRegistry.rootScope).createEagerInstances();
    }
}
