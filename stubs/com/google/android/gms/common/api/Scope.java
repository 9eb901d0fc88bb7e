// Stand-in for Google Play services' Scope: an OAuth scope that a GoogleApiClient asks for.
package com.google.android.gms.common.api;

public record Scope(String scopeUri) {
}
