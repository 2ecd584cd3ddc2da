// Stand-in for the Google Mobile Ads SDK's pending result over a Guava ListenableFuture (e).
package com.google.android.gms.internal.ads;

import ads.PendingResult;

import com.google.common.util.concurrent.ListenableFuture;

public class y1_2 implements PendingResult {
    public final ListenableFuture<?> e;

    public y1_2(ListenableFuture<?> e) {
        this.e = e;
    }
}
