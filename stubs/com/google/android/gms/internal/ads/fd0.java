package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for Play services' remote interface of the ad loader builder.
 */
public interface fd0 extends IInterface {}
