package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for Play services' remote interface of the native ad listener.
 */
public interface pn extends IInterface {}
