package MDS.GUI.ProgressIndication;

/**
 * The task behind ProgressBarDialog. The progress itself is pushed by
 * ProgressBarDialog.updateProgress, so this only gives the length of the bar.
 */
public class LongTask {

	// updateProgress sets ten units per step, so step 100 fills the bar.
	private int lengthOfTask = 1000;

	public LongTask() {
	}

	// Nothing runs in the background; the loader reports its own steps.
	public void go() {
	}

	public void stop() {
	}

	public int getLengthOfTask() {
		return lengthOfTask;
	}
}
