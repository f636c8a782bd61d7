/*
 * A suspend lambda bound to one FetchDataInBackGroundService that, when run, marks LiveDataSource
 * as refreshing if the service's dbUpdater field is set, and otherwise throws Kotlin's
 * uninitialized-property exception. invoke builds a fresh instance through create and runs its
 * body at once with Unit, and the body finishes without ever suspending.
 */
package app.core;

import ae.gov.ixmero.services.FetchDataInBackGroundService;

import kotlin.ResultKt;

import app.data.LiveDataSource;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "ae.gov.ixmero.services.FetchDataInBackGroundService$startApiCalling$1", f = "FetchDataInBackGroundService.kt", l = {}, m = "invokeSuspend")
public final class ApiCallingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FetchDataInBackGroundService service;

    public ApiCallingCoroutine(FetchDataInBackGroundService fetchDataInBackGroundService, Continuation<? super ApiCallingCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.service = fetchDataInBackGroundService;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke makes a new instance tied to the same service and the given continuation, so
        // no state carries over between runs; the scope argument itself is not kept.
        return ((ApiCallingCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ApiCallingCoroutine(this.service, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A resumed value that carries a failure is rethrown here, before dbUpdater is read.
        ResultKt.throwOnFailure(obj);
        if (this.service.dbUpdater != null) {
            LiveDataSource.setRefreshing(true);
            return Unit.INSTANCE;
        }
        // Reached only when dbUpdater is null; the exception names "repository", and the throw
        // after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("repository");
        throw null;
    }
}
