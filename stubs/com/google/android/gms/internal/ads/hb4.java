package com.google.android.gms.internal.ads;

/**
 * Stand-in for Play services' ad component factory: a provider that makes its object.
 */
public interface hb4 extends vb4 {
}
