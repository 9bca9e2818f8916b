/*
 * Pairs a throwable with an existing coroutine context; lookups and folds answer exactly as the
 * wrapped context would, while the throwable stays readable through error.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Carries a throwable and forwards every context operation to the wrapped context.
 */
public final class ExceptionContext implements CoroutineContext {
    public final Throwable error;
    public final CoroutineContext context;

    public ExceptionContext(CoroutineContext originalContext, Throwable err) {
        this.error = err;
        this.context = originalContext;
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return context.get(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext other) {
        // The wrapped context's result is returned without rewrapping, so error is not attached by
        // this class to the context that plus or minusKey produces.
        return context.plus(other);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return context.minusKey(key);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return context.fold(initial, operation);
    }
}
