// Stand-in for the Google Mobile Ads SDK's set of pending results kept until they finish.
package com.google.android.gms.internal.ads;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class o1_2 {
    public static final Set<Object> l = ConcurrentHashMap.newKeySet();
}
