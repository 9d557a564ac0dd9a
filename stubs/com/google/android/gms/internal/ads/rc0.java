package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for Play services' remote interface of the paid event listener.
 */
public interface rc0 extends IInterface {}
