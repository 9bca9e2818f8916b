/*
 * Supplies a function that takes a Context and always returns an empty list.
 */
package app.actions

import android.content.Context

object ContextConsumer : (Context) -> List<Any> {
    override fun invoke(context: Context): List<Any> {
        return emptyList()
    }
}
