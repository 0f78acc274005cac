package MDS.GUI.FirmwareConfigUpgrades;

import javax.swing.JPanel;

/**
 * Panel of the batch firmware dialog for one radio type. It carries the extension of that type's
 * firmware files, which picks the files listed.
 */
public class FirmwarePanel extends JPanel {

	private String fileType;

	public FirmwarePanel(String fileType) {
		this.fileType = fileType;
	}

	public String getFileType() {
		return fileType;
	}
}
