package pc

import hb.i0_2
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

// Resumes the caller with the exception from a task posted to the dispatcher.
suspend fun suspendAndThrow(e: Exception): Nothing = suspendCoroutine { continuation ->
    i0_2.a.s0(continuation.context, Runnable { continuation.resumeWithException(e) })
}
