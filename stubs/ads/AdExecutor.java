// Stand-in for the Google Mobile Ads SDK's executor; it runs each task on the calling thread.
package ads;

import java.util.concurrent.Executor;

public class AdExecutor implements Executor {

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
