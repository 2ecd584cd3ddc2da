// Stand-in for the Google Mobile Ads SDK's load session: its state (1 idle, 3 loading), request and result.
package ads;

import com.google.android.gms.internal.ads.y1_2;

public class LoadSession {
    public final Object lock = new Object();
    public int state = 1;
    public boolean started;
    public String requestKey;
    public RequestTracker tracker;
    public y1_2 result;
}
