// Stand-in for kiwa, another library of the same maker that no registry serves: only what
// selmevia calls.
package kiwa.progressReportableThread;

/**
 * Shows the progress that a ProgressReportingThread reports.
 */
public interface ProgressDisplay {

    public void showProgress(int i);

    public void setMessage(String msg);

    public void setMinimum(int min);

    public void setMaximum(int max);

    /**
     * Called once when the work has ended.
     */
    public void endThreadWork(boolean success);
}
