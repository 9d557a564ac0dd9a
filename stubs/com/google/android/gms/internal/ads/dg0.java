package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for Play services' remote interface of the settings manager.
 */
public interface dg0 extends IInterface {}
