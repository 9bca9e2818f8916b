/*
 * One shared instance, built in the static initializer, reports the empty coroutine context, so it
 * can stand in wherever a Continuation is required while carrying no context elements.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Continuation that ignores every result.
 */
public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation INSTANCE;

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
        // Does nothing.
    }

    static {
        EmptyContinuation instance = new EmptyContinuation();
        INSTANCE = instance;
    }
}
