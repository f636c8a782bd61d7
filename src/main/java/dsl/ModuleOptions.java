package dsl;

import definition.BeanDefinition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;

import scope.RootScope;
import scope.ScopeDefinition;

/**
 * A module: a set of definitions declared together, with the options that apply to all of them.
 */
public final class ModuleOptions {
    public final boolean createdAtStart;
    public final boolean override;
    public final HashSet<BeanDefinition<?>> definitions = new HashSet<>();

    public ModuleOptions(boolean createdAtStart, boolean override) {
        this.createdAtStart = createdAtStart;
        this.override = override;
    }

    /** The modules to load, in order. A module here includes no others. */
    public static List<ModuleOptions> flatten(ModuleOptions... modules) {
        return new ArrayList<>(Arrays.asList(modules));
    }

    /** Declares one shared instance of {@code type} in the root scope. */
    public <T> BeanDefinition<T> single(Class<T> type, Function1<RootScope, T> definition) {
        BeanDefinition<T> beanDefinition = new BeanDefinition<>(ScopeDefinition.rootScopeQualifier, type, null,
                definition, BeanDefinition.Kind.Single, createdAtStart, override);
        definitions.add(beanDefinition);
        return beanDefinition;
    }
}
