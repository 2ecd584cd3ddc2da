// Stand-in for the Google Mobile Ads SDK's task run when a session's result is done; it makes the session idle again.
package ads;

public class SessionFinisher implements Runnable {
    public final LoadSession session;

    public SessionFinisher(LoadSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        synchronized (session.lock) {
            session.state = 1;
            session.started = false;
        }
    }
}
