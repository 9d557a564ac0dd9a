package com.google.android.gms.internal.ads;

import android.os.IInterface;

/**
 * Stand-in for Play services' remote interface of the mediation content.
 */
public interface aa0 extends IInterface {}
