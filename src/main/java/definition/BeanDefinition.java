package definition;

import core.Koin;

import di.instance.FactoryInstanceFactory;
import di.instance.InstanceFactory;
import di.instance.SingleInstanceFactory;

import kotlin.jvm.functions.Function1;

import qualifier.Qualifier;

import scope.RootScope;

/**
 * One declared definition: the type it provides, its optional name, how to build the instance,
 * and whether one instance is shared (single) or a new one is built per request (factory).
 */
public final class BeanDefinition<T> {

    public enum Kind {
        Single,
        Factory
    }

    public final Qualifier scopeQualifier;
    public final Class<?> primaryType;
    public final Qualifier qualifier;
    public final Function1<RootScope, T> definition;
    public final Kind kind;
    public final boolean createdAtStart;
    public final boolean override;

    public BeanDefinition(Qualifier scopeQualifier, Class<?> primaryType, Qualifier qualifier,
            Function1<RootScope, T> definition, Kind kind, boolean createdAtStart, boolean override) {
        this.scopeQualifier = scopeQualifier;
        this.primaryType = primaryType;
        this.qualifier = qualifier;
        this.definition = definition;
        this.kind = kind;
        this.createdAtStart = createdAtStart;
        this.override = override;
    }

    /** The lookup key of a type and optional name, shared by registration and lookup. */
    public static String indexKey(Class<?> type, Qualifier qualifier) {
        return qualifier == null ? type.getName() : type.getName() + "::" + qualifier.value;
    }

    public String indexKey() {
        return indexKey(primaryType, qualifier);
    }

    /** The holder that builds and, for a single, keeps the instance of this definition. */
    public InstanceFactory<T> createInstanceFactory(Koin koin) {
        if (kind == Kind.Single) {
            return new SingleInstanceFactory<>(koin, this);
        }
        return new FactoryInstanceFactory<>(koin, this);
    }

    @Override
    public String toString() {
        return "[" + kind + ": '" + primaryType.getName() + "'"
                + (qualifier == null ? "" : ",qualifier:" + qualifier.value) + "]";
    }
}
