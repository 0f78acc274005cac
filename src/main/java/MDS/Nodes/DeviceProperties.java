package MDS.Nodes;

import java.io.Serializable;

/**
 * Common base of the records stored in the nodes file: node properties and hardware properties.
 */
public abstract class DeviceProperties implements Serializable {
	static final long serialVersionUID = 1L;
}
