package com.google.ads.mediation.admob;

/**
 * Stand-in for Play services' own-network mediation adapter; its class keys the network extras.
 */
public final class AdMobAdapter {
}
