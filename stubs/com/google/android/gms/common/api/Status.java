package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' Status: a status code and its message.
 */
public final class Status {
    public int statusCode;
    public String statusMessage;
}
