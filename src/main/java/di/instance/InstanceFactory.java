package di.instance;

import core.Koin;

import definition.BeanDefinition;

import scope.RootScope;

/**
 * Builds the instances of one definition. Subclasses decide whether an instance is kept.
 */
public abstract class InstanceFactory<T> {
    public final Koin koin;
    public final BeanDefinition<T> beanDefinition;

    public InstanceFactory(Koin koin, BeanDefinition<T> beanDefinition) {
        this.koin = koin;
        this.beanDefinition = beanDefinition;
    }

    /** Runs the definition against the root scope, which resolves its own dependencies. */
    public T getOrCreateInstance(Koin context) {
        if (context.logger.isLevel(logs.Level.DEBUG)) {
            context.logger.debug("| create instance for " + beanDefinition);
        }
        try {
            RootScope scope = (RootScope) context.scopeRegistry.rootScope;
            return beanDefinition.definition.invoke(scope);
        } catch (Exception e) {
            context.logger.error("Instance creation error : could not create instance for "
                    + beanDefinition + ": " + e);
            throw new IllegalStateException("Could not create instance for " + beanDefinition, e);
        }
    }

    public abstract T getInstance(Koin context);
}
