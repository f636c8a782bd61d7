package pc

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

// Resumes the caller with the exception from a task posted to the dispatcher.
suspend fun suspendAndThrow(e: Exception): Nothing = suspendCoroutine { continuation ->
    Dispatchers.Default.dispatch(continuation.context, Runnable { continuation.resumeWithException(e) })
}
