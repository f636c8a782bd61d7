/*
 * Provides a singleton-scoped object. The first getInstance call builds it under this object's
 * lock and stores it in instance, and later calls return the stored object.
 */
package di.instance;

import core.Koin;

import definition.BeanDefinition;

public final class SingleInstanceFactory<T> extends InstanceFactory<T> {
    /**
     * Null until the first getInstance call completes.
     */
    public T instance;

    public SingleInstanceFactory(Koin koin, BeanDefinition<T> beanDefinition) {
        super(koin, beanDefinition);
    }

    @Override
    public final T getOrCreateInstance(Koin context) {
        T value;
        synchronized (this) {
            value = this.instance;
            // Calls super only when nothing is stored yet; because the monitor is reentrant,
            // getInstance can call this method while it already holds the lock.
            if (value == null) {
                value = super.getOrCreateInstance(context);
            }
        }
        return value;
    }

    @Override
    public final T getInstance(Koin context) {
        synchronized (this) {
            if (this.instance == null) {
                this.instance = getOrCreateInstance(context);
            }
        }
        // Read outside the lock; if creation produced null, the check below turns that into an
        // IllegalStateException.
        T t = this.instance;
        if (t != null) {
            return t;
        }
        throw new IllegalStateException("Single instance created couldn't return value".toString());
    }
}
