package MDS.Nodes.Types;

/**
 * Marks a transparent (DLink) radio type that acts as a remote on its radio network.
 */
public interface TransparentRemoteNode {
}
