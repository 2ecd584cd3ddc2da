// Stand-in for the Google Mobile Ads SDK's JavaScript engine holder: j is the active session.
package com.google.android.gms.internal.ads;

import ads.EngineSession;

public class b5_2 {
    public EngineSession j;
}
