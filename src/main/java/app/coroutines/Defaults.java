/*
 * Exposes DefaultDispatcher.INSTANCE as a static Function3, after passing it with 3 to c7.k_2.g.
 */
package app.coroutines;

import kotlin.jvm.functions.Function3;

public abstract class Defaults {

    public static final Function3 dispatcher;

    static {
        DefaultDispatcher defaultDispatcher = DefaultDispatcher.INSTANCE;
        c7.k_2.g(3, defaultDispatcher);
        dispatcher = defaultDispatcher;
    }
}
