// Stand-in for Play services' ResultCallback (Play services is a host program on the device).
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
