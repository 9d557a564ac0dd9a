package com.google.android.gms.internal.ads;

import future.Listener;

import org.json.JSONObject;

/**
 * Stand-in for Play services' signal engine, which the ad service hands in through its cache: its
 * future reply to a signal request with the ad's context.
 */
public interface bn1 {
  Listener d(String signal, JSONObject context);
}
