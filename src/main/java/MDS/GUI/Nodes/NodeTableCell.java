package MDS.GUI.Nodes;

/**
 * One cell of a TableNodeView row. Holds the value as given (a String, or a Boolean for the poll
 * columns).
 */
public class NodeTableCell {

	private Object data;

	public NodeTableCell(Object data) {
		this.data = data;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
