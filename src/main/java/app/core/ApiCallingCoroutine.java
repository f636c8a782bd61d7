package app.core;

import ae.gov.ixmero.services.FetchDataInBackGroundService;

import com.google.android.gms.internal.measurement.a0_2;

import livedata.LiveDataSource;

import scope.CoroutineScope;

import lang.Unit;

import ra.Continuation;

import suspension.DebugMetadata;
import suspension.SuspendLambda;

import functions.Function2;

import jvm.Intrinsics;

@DebugMetadata(c = "ae.gov.ixmero.services.FetchDataInBackGroundService$startApiCalling$1", f = "FetchDataInBackGroundService.kt", l = {}, m = "invokeSuspend")
public final class ApiCallingCoroutine extends SuspendLambda implements Function2 {
    public final FetchDataInBackGroundService service;

    public ApiCallingCoroutine(FetchDataInBackGroundService fetchDataInBackGroundService, Continuation<? super ApiCallingCoroutine> continuation) {
        super(continuation);
        this.service = fetchDataInBackGroundService;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance for the given scope and continuation and runs it at
        // once with Unit.
        return ((ApiCallingCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ApiCallingCoroutine(this.service, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a0_2.i(obj);
        // With dbUpdater set, this marks the data source as refreshing and finishes without
        // suspending; otherwise it throws UninitializedPropertyAccessException naming
        // "repository".
        if (this.service.dbUpdater != null) {
            LiveDataSource.setRefreshing(true);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repository");
        throw null;
    }
}
