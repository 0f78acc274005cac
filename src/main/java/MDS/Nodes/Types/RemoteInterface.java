package MDS.Nodes.Types;

/**
 * This interface is a marker for remote nodes.
 */

public interface RemoteInterface
{

}
