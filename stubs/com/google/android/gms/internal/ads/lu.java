package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for Play services' remote interface of the in-app listener.
 */
public interface lu extends IInterface {}
