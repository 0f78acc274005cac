package MDS.Nodes.Types;

/**
 * Marks a transparent (DLink) radio type that acts as a master on its radio network.
 */
public interface TransparentMasterNode {
}
