package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for Play services' remote interface of the app-open ad.
 */
public interface n10 extends IInterface {}
