package MDS.Nodes;

/**
 * The hardware sensitive properties of a device: what its hardware interface needs to reach it.
 */
public abstract class HardwareProperties extends DeviceProperties {
	static final long serialVersionUID = 1L;
}
