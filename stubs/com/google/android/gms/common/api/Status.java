package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' Status: j is the status code, k the status message.
 */
public final class Status {
    public int j;
    public String k;
}
