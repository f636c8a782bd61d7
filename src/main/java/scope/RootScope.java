package scope;

import core.Koin;

import definition.BeanDefinition;

import di.instance.InstanceFactory;
import di.instance.SingleInstanceFactory;

import java.util.HashMap;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import qualifier.Qualifier;

/**
 * The scope that lives as long as the container: one instance holder per definition of its
 * scope definition, looked up by type and optional name.
 */
public final class RootScope {
    public final Koin koin;
    public final ScopeDefinition scopeDefinition;
    public final HashMap<String, InstanceFactory<?>> instances = new HashMap<>();

    public RootScope(Koin koin, ScopeDefinition scopeDefinition) {
        this.koin = koin;
        this.scopeDefinition = scopeDefinition;
        for (BeanDefinition<?> definition : scopeDefinition.definitions) {
            instances.put(definition.indexKey(), definition.createInstanceFactory(koin));
        }
    }

    /**
     * The instance declared for {@code clazz} and {@code qualifier}. Definitions here take no
     * parameters, so {@code parameters} is not used.
     */
    public Object get(Qualifier qualifier, KClass<?> clazz, Object parameters) {
        Class<?> type = JvmClassMappingKt.getJavaClass(clazz);
        InstanceFactory<?> factory = instances.get(BeanDefinition.indexKey(type, qualifier));
        if (factory == null) {
            throw new IllegalStateException("No definition found for class:'" + type.getName() + "'"
                    + (qualifier == null ? "" : " & qualifier:'" + qualifier.value + "'")
                    + ". Check your definitions!");
        }
        return factory.getInstance(koin);
    }

    /** Builds every single declared with createdAtStart. */
    public void createEagerInstances() {
        for (InstanceFactory<?> factory : instances.values()) {
            if (factory instanceof SingleInstanceFactory && factory.beanDefinition.createdAtStart) {
                factory.getInstance(koin);
            }
        }
    }
}
