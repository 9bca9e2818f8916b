/*
 * For an n_2 message, store.f() runs when store.g holds the n0_2.a value or the same j_2 instance
 * that msg.a carries; an i_2 state throws, and other states are left alone. o_2 messages go to
 * x0.l0_2.b.
 */
package app.events2

class StateReaderCoroutine(private val store: x0.l0_2) : suspend (x0.p_2) -> Unit {

    override suspend fun invoke(msg: x0.p_2) {
        if (msg is x0.n_2) {
            when (val state = store.g.a() as x0.m0_2) {
                is x0.b_2 -> {
                    // data is already available
                }
                is x0.j_2 -> {
                    if (state === msg.a) {
                        store.f()
                    }
                }
                x0.n0_2.a -> {
                    store.f()
                }
                is x0.i_2 -> {
                    throw IllegalStateException("Can't read in final state.")
                }
                else -> {
                }
            }
        } else if (msg is x0.o_2) {
            x0.l0_2.b(store, msg)
        }
    }
}
