/*
 * Runs a counting ProgressReportingThread under a DefaultProgressDisplayDlg and works the dialog's
 * Pause, Resume and Stop buttons. The dialog is set up and shown on the event thread, while the
 * test thread polls the worker's step counter. One test relies on showing the dialog to start the
 * worker. The other turns auto-start off, starts the thread itself, and checks that a pause
 * pressed before the start still holds.
 */
package selmevia.progressReporter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static selmevia.SwingTestUtil.click;
import static selmevia.SwingTestUtil.find;
import static selmevia.SwingTestUtil.onEdt;

import javax.swing.JButton;
import javax.swing.JProgressBar;

import kiwa.progressReportableThread.ProgressDisplay;
import kiwa.progressReportableThread.ProgressReportingThread;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(30)
class DefaultProgressDisplayDlgTest {

    /**
     * Counts up, one step every 5 ms, until 100000 or until it is stopped.
     */
    static class CountingThread extends ProgressReportingThread {

        /**
         * Volatile so that the polling test thread sees each increment the worker makes.
         */
        volatile int step = 0;

        CountingThread(ProgressDisplay display) {
            super(display);
        }

        @Override
        protected boolean doWork() {
            while (step < 100000) {
                // A true result from waitWhilePaused ends the work early with false.
                if (waitWhilePaused()) {
                    return false;
                }
                display.showProgress(++step);
                try {
                    Thread.sleep(5);
                } catch (InterruptedException ex) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Polls every 10 ms with no limit of its own; the class-wide 30-second timeout bounds the
     * wait.
     */
    static void waitForStep(CountingThread t, int step) throws InterruptedException {
        while (t.step < step) {
            Thread.sleep(10);
        }
    }

    @Test
    void showingStartsTheWorkWhichPausesStopsAndClosesTheDialog() throws Exception {
        DefaultProgressDisplayDlg dlg = new DefaultProgressDisplayDlg(null, false);
        CountingThread t = new CountingThread(dlg);
        onEdt(() -> {
            dlg.setMaximum(100000);
            dlg.setMessage("Counting");
            dlg.setThread(t);
            dlg.setVisible(true);
        });
        // The test never calls start here, so reaching step 5 shows that showing the dialog
        // started the worker.
        waitForStep(t, 5);
        onEdt(() -> {
            assertTrue(find(dlg, JProgressBar.class, b -> true).getValue() > 0);
            click(dlg, "Pause");
            // Pausing relabels the button as Resume.
            assertTrue(find(dlg, JButton.class, b -> "Resume".equals(b.getText())) != null);
        });
        int paused = t.step;
        // An unpaused worker would advance about 40 steps in 200 ms at 5 ms a step, so an
        // unchanged count shows the pause held.
        Thread.sleep(200);
        assertEquals(paused, t.step, "the work goes on while paused");

        onEdt(() -> click(dlg, "Resume"));
        waitForStep(t, paused + 5);
        onEdt(() -> click(dlg, "Stop"));
        // Stop must end the thread within 10 seconds and dispose the dialog, which is why
        // isDisplayable turns false.
        t.join(10000);
        assertFalse(t.isAlive());
        onEdt(() -> assertFalse(dlg.isDisplayable()));
    }

    @Test
    void withAutoStartOffTheCallerStartsTheWorkAndTheButtonsStillReachIt() throws Exception {
        DefaultProgressDisplayDlg dlg = new DefaultProgressDisplayDlg(null, false);
        CountingThread t = new CountingThread(dlg);
        onEdt(() -> {
            dlg.setAutoStart(false);
            dlg.setThread(t);
            dlg.setVisible(true);
        });
        // The window-opened event, queued by setVisible, has run before this.
        onEdt(() -> {
            assertEquals(Thread.State.NEW, t.getState());
            // The pause is set while the thread is still NEW, so once started it should wait
            // before taking its first step.
            click(dlg, "Pause");
        });
        t.start();
        Thread.sleep(200);
        // The step stays at 0 only if the worker checked the pause before counting.
        assertEquals(0, t.step, "the work runs while paused");

        onEdt(() -> click(dlg, "Stop"));
        t.join(10000);
        assertFalse(t.isAlive());
        onEdt(() -> assertFalse(dlg.isDisplayable()));
    }
}
