/*
 * Provides factory-scoped objects by passing each getInstance call straight to the inherited
 * getOrCreateInstance, keeping no reference to what it returns.
 */
package di.instance;

import core.Koin;

import definition.BeanDefinition;

public final class FactoryInstanceFactory<T> extends InstanceFactory<T> {
    public FactoryInstanceFactory(Koin koin, BeanDefinition<T> beanDefinition) {
        super(koin, beanDefinition);
    }

    // Every request builds a fresh instance.
    @Override
    public final T getInstance(Koin context) {
        return getOrCreateInstance(context);
    }
}
