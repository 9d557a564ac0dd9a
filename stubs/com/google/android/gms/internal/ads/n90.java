package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for Play services' remote interface of the overlay ad.
 */
public interface n90 extends IInterface {}
