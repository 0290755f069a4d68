/*
 * Runs one page load as a two-state coroutine: invoke builds a fresh copy bound to the caller's
 * continuation and starts it, and invokeSuspend calls the owner's loader with itself as
 * continuation, so a suspended load resumes here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutines

import kotlin.coroutines.Continuation

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope

/**
 * Suspending block that hands [request] to the owner's loader and returns what it yields.
 */
class PageLoadStep(
    val owner: PageSource,
    val request: PageRequest,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<*>, Any?> {
    /**
     * 0 means the load has not started; 1 means it awaits the loader's result.
     */
    var label: Int = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return PageLoadStep(this.owner, this.request, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<*>): Any? {
        return (this.create(p2) as PageLoadStep).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.label) {
            0 -> {
                result.throwOnFailure()
                // Set before calling the loader, so a resume after suspension enters branch 1
                // instead of loading again.
                this.label = 1
                val loaded = this.owner.loader.load(this.request, this)
                return if (loaded === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else loaded
            }

            1 -> {
                result.throwOnFailure()
                // Returns the value the loader resumed with; a failed load has already thrown
                // above.
                return result.getOrNull()
            }

            else -> throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
        }
    }
}
