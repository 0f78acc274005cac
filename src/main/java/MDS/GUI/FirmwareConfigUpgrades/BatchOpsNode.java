/*
 * Holds one unit's serial number, address, two firmware strings and active image, as stored in the
 * node lists of the batch dialog. Identity rests on the serial number alone.
 */
package MDS.GUI.FirmwareConfigUpgrades;

public class BatchOpsNode {
  /**
   * Serial and address are fixed at construction; firmware and active image can change through the
   * setters.
   */
  private String nodeSerial;
  private String sFirmware1;
  private String sFirmware2;
  private String sActiveImage;
  private String sAddress;

  public BatchOpsNode(String nodeSerial, String sAddress, String sFirmware1, String sFirmware2, String sActiveImage) {
    this.nodeSerial = nodeSerial;
    this.sAddress = sAddress;
    this.sFirmware1 = sFirmware1;
    this.sFirmware2 = sFirmware2;
    this.sActiveImage = sActiveImage;
  }

  public String getSerialNumber() {
    return nodeSerial;
  }

  public String getFirmware1() {
    return this.sFirmware1;
  }

  public String getFirmware2() {
    return this.sFirmware2;
  }

  public String getActiveImage() {
    return this.sActiveImage;
  }

  public void setFirmware1(String sFirmware1) {
    this.sFirmware1 = sFirmware1;
  }

  public void setFirmware2(String sFirmware2) {
    this.sFirmware2 = sFirmware2;
  }

  public void setActiveImage(String sActiveImage) {
    this.sActiveImage = sActiveImage;
  }

  public String getAddress() {
    return this.sAddress;
  }

  @Override
  public boolean equals(Object obj) {
    // Nodes are equal when their serial numbers match, whatever their address or firmware, so list
    // lookups such as contains or remove match by serial.
    if ((obj instanceof BatchOpsNode) &&
        (((BatchOpsNode) obj).getSerialNumber().equals(this.getSerialNumber())))
      return true;
    else
      return false;
  }

  @Override
  public int hashCode() {
    // Hashes only the serial so it agrees with equals; a null serial hashes to 0.
    return (nodeSerial == null) ? 0 : nodeSerial.hashCode();
  }
}
