// Stand-in for the Google Mobile Ads SDK's dispatcher; it runs the task it is given.
package ads;

public class Dispatcher {
    public Runnable pending;

    public void dispatch(Runnable task) {
        task.run();
    }
}
