// Stand-in for the ads SDK's AdListener (shrunk name i2.b_2): the callbacks a banner reports to.
package i2;

public abstract class b_2 {
    public void b() {
    }

    public void e() {
    }

    public void g() {
    }

    public void p() {
    }

    /** Called by the stand-in AdView when a load gets no ad; no app code names this callback. */
    public void onAdFailedToLoad(h_2 error) {
    }
}
