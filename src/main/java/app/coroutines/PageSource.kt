package app.coroutines

import continuations.ExecutionContext
import continuations.Resumable
import kotlin.coroutines.Continuation

/**
 * Loads pages through its loader.
 */
class PageSource(@JvmField val loader: Loader) {

    fun interface Loader {
        /** Returns the page, or COROUTINE_SUSPENDED and later resumes the continuation with it. */
        fun load(request: PageRequest, continuation: Continuation<Any?>): Any?
    }

    companion object {
        /** Marks a continuation whose intercepted continuation was released. */
        @JvmField
        val RELEASED: Resumable = object : Resumable {
            // Every getContext() call on this marker throws, so it is only good for identity
            // checks and toString.
            override fun getContext(): ExecutionContext = throw IllegalStateException("This continuation is already complete")

            // Gives the marker a readable name in logs.
            override fun toString() = "RELEASED"
        }
    }
}
