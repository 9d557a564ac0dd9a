package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for Play services' remote interface of the ad adapter creator.
 */
public interface x50 extends IInterface {}
