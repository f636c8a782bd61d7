package scope;

import definition.BeanDefinition;

import java.util.HashSet;

import qualifier.Qualifier;

/**
 * The definitions declared for one scope. The root scope holds every definition of the app.
 */
public final class ScopeDefinition {
    public static final Qualifier rootScopeQualifier = new Qualifier("-Root-");

    public final Qualifier qualifier;
    public final boolean isRoot;
    public final HashSet<BeanDefinition<?>> definitions;

    public ScopeDefinition(Qualifier qualifier, boolean isRoot, HashSet<BeanDefinition<?>> definitions) {
        this.qualifier = qualifier;
        this.isRoot = isRoot;
        this.definitions = definitions;
    }

    /**
     * Adds a definition. One already declared for the same type and name is replaced only when
     * the new one allows overriding.
     */
    public void save(BeanDefinition<?> beanDefinition, boolean forceOverride) {
        BeanDefinition<?> existing = null;
        for (BeanDefinition<?> definition : definitions) {
            if (definition.indexKey().equals(beanDefinition.indexKey())) {
                existing = definition;
                break;
            }
        }
        if (existing != null) {
            if (!(forceOverride || beanDefinition.override)) {
                throw new IllegalStateException("Definition '" + beanDefinition
                        + "' tries to override existing definition. Please use override option or check for definition '"
                        + existing + "'");
            }
            definitions.remove(existing);
        }
        definitions.add(beanDefinition);
    }
}
