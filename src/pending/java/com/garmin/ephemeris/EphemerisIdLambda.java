package com.garmin.ephemeris;

import Se.B_2;

import Ze.i;

import functions2.k;

import app.proxy.AppUtils;

/**
 * One-argument suspending block that always yields the ephemerisId captured at construction.
 */
public final class EphemerisIdLambda extends i implements k {
    public final String ephemerisId;

    public EphemerisIdLambda(String str, Xe.c_2 continuation) {
        super(1, continuation);
        this.ephemerisId = str;
    }

    @Override
    public final Xe.c_2 create(Xe.c_2 continuation) {
        return new EphemerisIdLambda(this.ephemerisId, continuation);
    }

    /**
     * Each call builds a fresh copy bound to the given continuation, so one instance can be
     * invoked repeatedly.
     */
    @Override
    public final Object invoke(Object obj) {
        return ((EphemerisIdLambda) create((Xe.c_2) obj)).invokeSuspend(B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ye.a_2 coroutineSingletons = Ye.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        return this.ephemerisId;
    }
}
