package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for Play services' remote interface of the native ad manager.
 */
public interface g90 extends IInterface {}
