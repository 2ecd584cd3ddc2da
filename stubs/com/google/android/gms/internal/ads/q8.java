// Stand-in for the Google Mobile Ads SDK's copy of Guava's FutureCallback: told a future's result or failure.
package com.google.android.gms.internal.ads;

public interface q8 {
    void g(Object result);

    void o(Throwable failure);
}
