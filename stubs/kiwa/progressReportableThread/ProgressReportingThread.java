// Stand-in for kiwa, another library of the same maker that no registry serves: only what
// selmevia calls.
package kiwa.progressReportableThread;

/**
 * Work that reports to a ProgressDisplay and can be paused and stopped. Subclasses do the work in
 * doWork, report through display, and call waitWhilePaused between steps.
 */
public abstract class ProgressReportingThread extends Thread {

    protected ProgressDisplay display;
    protected boolean pause = false;
    protected boolean stop = false;

    public ProgressReportingThread(ProgressDisplay display) {
        this.display = display;
    }

    /**
     * Returns true when the work succeeded.
     */
    protected abstract boolean doWork();

    @Override
    public void run() {
        boolean success = false;
        try {
            success = doWork();
        } finally {
            display.endThreadWork(success);
        }
    }

    public synchronized void setPause(boolean pause) {
        this.pause = pause;
        notifyAll();
    }

    public synchronized void setStop(boolean stop) {
        this.stop = stop;
        notifyAll();
    }

    /**
     * Holds the work while it is paused. Returns true when the work should stop.
     */
    protected synchronized boolean waitWhilePaused() {
        while (pause && !stop) {
            try {
                wait();
            } catch (InterruptedException ex) {
                return true;
            }
        }
        return stop;
    }
}
