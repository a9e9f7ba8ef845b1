package selmevia.progressReporter;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import kiwa.progressReportableThread.ProgressDisplay;
import kiwa.progressReportableThread.ProgressReportingThread;

import selmevia.UIUtil;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Dialog class to display thread progress.
 * 
 */
public class DefaultProgressDisplayDlg extends javax.swing.JDialog implements ProgressDisplay {

	/** The thread - for pause/stop functionality. */
	protected ProgressReportingThread thread = null;

	/** Flag if thread should be automatically started when shown? */
	protected boolean autoStart = true;

	/** Flag if thread operation is paused? */
	protected boolean paused = false;

	// Variables declaration
	private JButton btnPause;
	private JButton btnStop;
	private JLabel lblMessage;
	private JProgressBar pbProgress;
	private JPanel pnlButtons;
	private JPanel pnlProgress;

	// End of variables declaration

	/** Creates new form DefaultProgressDisplayDlg */
	public DefaultProgressDisplayDlg(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	/**
	 * @param autoStart	determine autostart property.
	 */
	public void setAutoStart(boolean autoStart) {
		this.autoStart = autoStart;
	}

	/**
	 * Sets the text of the stop button.
	 * 
	 * @param s the text to set.
	 */
	public void setStopButtonText(String s) {
		btnStop.setText(s);
	}

	/**
	 * Sets the text of the pause button.
	 * 
	 * @param s the text to set.
	 */
	public void setPauseButtonText(String s) {
		btnPause.setText(s);
	}

	/**
	 * Determines whether to show the stop button.
	 * 
	 * @param b		show or hide.
	 */
	public void setVisibleStopButton(boolean b) {
		btnStop.setVisible(b);
		pnlButtons.revalidate();
	}

	/**
	 * Determines whether to show the pause button.
	 * 
	 * @param b		show or hide.
	 */
	public void setVisiblePauseButton(boolean b) {
		btnPause.setVisible(b);
		pnlButtons.revalidate();
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {
		pnlProgress = new JPanel();
		pbProgress = new JProgressBar();
		lblMessage = new JLabel();
		pnlButtons = new JPanel();
		btnPause = new JButton();
		btnStop = new JButton();

		// Closing the dialog only disposes it; nothing here sends a stop request to the thread.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setLocationByPlatform(true);
		setResizable(false);
		// The thread is started from windowOpened, so setThread must be called before the dialog
		// is first shown. A thread set later is never started by this dialog.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowOpened(java.awt.event.WindowEvent evt) {
				formWindowOpened(evt);
			}
		});

		GroupLayout pnlProgressLayout = new GroupLayout(pnlProgress);
		pnlProgress.setLayout(pnlProgressLayout);
		pnlProgressLayout.setHorizontalGroup(pnlProgressLayout.createParallelGroup(GroupLayout.LEADING).add(pnlProgressLayout.createSequentialGroup().addContainerGap().add(pnlProgressLayout.createParallelGroup(GroupLayout.LEADING).add(pbProgress, GroupLayout.DEFAULT_SIZE, 472, Short.MAX_VALUE).add(lblMessage, GroupLayout.DEFAULT_SIZE, 472, Short.MAX_VALUE)).addContainerGap()));
		pnlProgressLayout.setVerticalGroup(pnlProgressLayout.createParallelGroup(GroupLayout.LEADING).add(pnlProgressLayout.createSequentialGroup().addContainerGap().add(lblMessage, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.UNRELATED).add(pbProgress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		getContentPane().add(pnlProgress, BorderLayout.CENTER);

		pnlButtons.setMinimumSize(new java.awt.Dimension(512, 39));
		pnlButtons.setPreferredSize(new java.awt.Dimension(512, 39));
		// The bundle must define the "pause" and "stop" keys. ResourceBundle.getString throws
		// MissingResourceException for a missing key.
		ResourceBundle bundle = java.util.ResourceBundle.getBundle("selmevia/resources");
		btnPause.setText(bundle.getString("pause"));
		btnPause.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnPauseActionPerformed(evt);
			}
		});
		pnlButtons.add(btnPause);

		btnStop.setText(bundle.getString("stop"));
		btnStop.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnStopActionPerformed(evt);
			}
		});
		pnlButtons.add(btnStop);

		getContentPane().add(pnlButtons, BorderLayout.SOUTH);

		pack();
	}

	/**
	 * The paused flag flips even when no thread is set. A thread attached afterwards is not told
	 * the current pause state.
	 */
	private void btnPauseActionPerformed(ActionEvent evt) {
		paused = !paused;
		if (paused) {
			btnPause.setText(UIUtil.getString("resume"));
		} else {
			btnPause.setText(UIUtil.getString("pause"));
		}
		if (thread != null) {
			thread.setPause(paused);
		}
	}

	/**
	 * This only raises the stop flag. The dialog stays open until the thread calls endThreadWork.
	 */
	private void btnStopActionPerformed(ActionEvent evt) {
		if (thread != null) {
			thread.setStop(true);
		}
	}

	/**
	 * windowOpened fires only the first time the window is made visible, so this starts the thread
	 * at most once per dialog.
	 */
	private void formWindowOpened(WindowEvent evt) {
		if (thread != null && autoStart) {
			thread.start();
		}
	}

	/**
	 * Show the percentage on the progress bar.
	 * 
	 * @param i	number between 0 and 100
	 */
	public void showProgress(int i) {
		// The value is read against the current minimum and maximum, and the bar model clamps it
		// into that range. With maximum 200, a value of 50 shows 25%.
		pbProgress.setValue(i);
	}

	/**
	 * Sets the maximum integer value of the progress bar [defaults to 100].
	 * @param max maximum value
	 */
	public void setMaximum(int max) {
		pbProgress.setMaximum(max);
	}

	/**
	 * Sets the minimum value of the progress bar [defaults to 0].
	 * @param min minimum value
	 */
	public void setMinimum(int min) {
		pbProgress.setMinimum(min);
	}

	/**
	 * Sets the thread whose progress should be displayed
	 * @param t
	 */
	public void setThread(ProgressReportingThread t) {
		// Must be set before the dialog is shown for the thread to be started and for the pause
		// and stop buttons to reach it.
		thread = t;
	}

	/**
	 * Remove the thread that has been registered.
	 */
	public void removeThread() {
		thread = null;
	}

	/**
	 * Sets the message to be displayed during work.
	 * @param msg message to display.
	 */
	public void setMessage(String msg) {
		lblMessage.setText(msg);
	}

	/**
	 * Implements the ProgressDisplay interface to be able to recognize work
	 * done.
	 * 
	 * @param	success true if work was successful.
	 */
	public void endThreadWork(boolean success) {
		// The dialog is disposed whether or not the work succeeded.
		dispose();
	}
}
