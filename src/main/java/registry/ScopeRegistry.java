package registry;

import core.Koin;

import definition.BeanDefinition;

import dsl.ModuleOptions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import scope.RootScope;
import scope.ScopeDefinition;

/**
 * Keeps the scope definitions by qualifier name and the root scope built from the root one.
 */
public final class ScopeRegistry {
    public final Koin koin;
    public final HashMap<String, ScopeDefinition> scopeDefinitions = new HashMap<>();
    public ScopeDefinition rootScopeDefinition;
    public RootScope rootScope;

    public ScopeRegistry(Koin koin) {
        this.koin = koin;
    }

    /** Files each definition of the modules under the scope definition it names. */
    public void loadModules(List<ModuleOptions> modules) {
        for (ModuleOptions module : modules) {
            for (BeanDefinition<?> definition : module.definitions) {
                ScopeDefinition scopeDefinition = scopeDefinitions.get(definition.scopeQualifier.value);
                if (scopeDefinition == null) {
                    scopeDefinition = new ScopeDefinition(definition.scopeQualifier, false, new HashSet<>());
                    scopeDefinitions.put(definition.scopeQualifier.value, scopeDefinition);
                }
                scopeDefinition.save(definition, module.override);
            }
        }
    }

    /** Builds the root scope from the root scope definition, once. */
    public void createRootScope() {
        if (rootScope == null) {
            if (rootScopeDefinition == null) {
                throw new IllegalStateException("No root scope definition");
            }
            rootScope = new RootScope(koin, rootScopeDefinition);
        }
    }
}
