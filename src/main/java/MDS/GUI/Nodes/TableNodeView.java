/*
 * Mirrors one MapNodeModel as a row of NodeTableCell values for the node tables. The constructor
 * fills each cell from the model and then registers as the model's view listener. On each
 * MapNodeEvent, modelChanged rereads the single property named by the event's command and writes
 * it into its cell. It then asks the tables to redraw through the mediator, in most branches only
 * when the stored value actually changed.
 */
package MDS.GUI.Nodes;

import MDS.GUI.GUIMessage;
import MDS.Mediator.MDSMediator;

/**
 * Listens to the model and refreshes the tables when data changes
 */

public class TableNodeView implements NodeView {

	MapNodeModel model;
	/**
	 * One cell per table column. The two poll flags hold Boolean values. modelChanged replaces the
	 * data inside these cells rather than swapping in new cell objects.
	 */
	public NodeTableCell identifier, address, name, type, perfPoll, connPoll, RSSI, SNR, lastPollTime, trap, connTo;

	/**
	 * Null name, poll time, RSSI, SNR, trap and access point values become empty strings, so the
	 * equals checks in modelChanged start from a non-null cell value.
	 */
	public TableNodeView(MapNodeModel model) {

		this.model = model;
		identifier = new NodeTableCell(model.getDeviceIdentifier());
		address = new NodeTableCell(model.getDeviceAddress());
		type = new NodeTableCell(model.getDeviceType());
		connPoll = new NodeTableCell(new Boolean(model.getConnPoll()));
		perfPoll = new NodeTableCell(new Boolean(model.getPerfPoll()));
		
		if (model.getDeviceName() != null) {
			name = new NodeTableCell(model.getDeviceName());
		} else {
			name = new NodeTableCell("");
		}
		
		if(model.getLastPollTime() != null) {
			lastPollTime = new NodeTableCell(model.getLastPollTime().toString());
		} else {
			lastPollTime = new NodeTableCell("");
		}
		
		if (model.getRSSI() != null) {
			RSSI = new NodeTableCell(model.getRSSI());
		} else {
			RSSI = new NodeTableCell("");
		}
		
		if (model.getSNR() != null) {
			SNR = new NodeTableCell(model.getSNR());
		} else {
			SNR = new NodeTableCell("");
		}
		
		if (model.getMostRecentTrapName() != null) {
			trap = new NodeTableCell(model.getMostRecentTrapName());
		} else {
			trap = new NodeTableCell("");
		}
		
		if (model.getAccessPoint() != null) {
			connTo = new NodeTableCell(model.getAccessPoint());
		} else {
			connTo = new NodeTableCell("");
		}
		// Registration comes after every cell exists, so this listener is not called into
		// modelChanged, which reads each cell's data, while a cell is still unset.
		model.addViewListener(this);
	}
	
	public void modelChanged(MapNodeEvent event) {
		
		String command = event.command;
		// Defaults to the empty string, so a null model value is stored as "" just as the
		// constructor does, and later equals calls on cell data start from a non-null value.
		String new_data= "";
		
		if (command.equals("ADDR")) {
			if(model.getDeviceAddress() != null){
				new_data = model.getDeviceAddress();
			}
			// Refreshes only on a real change. For example, an ADDR event that leaves the address
			// text the same updates nothing and sends no message.
			if (!address.getData().equals(new_data)) {
				address.setData(new_data);
				refreshTables();
			}
		} else if (command.equals("NAME")) {
			if(model.getDeviceName() != null){
				new_data = model.getDeviceName();
			}
			if(!name.getData().equals(new_data)) {
				name.setData(new_data);
				refreshTables();
			}
		} else if (command.equals("POLL_TIME")) {
			if(model.getLastPollTime() != null){
				new_data = model.getLastPollTime().toString();
			}
			if(!lastPollTime.getData().equals(new_data)) {
				lastPollTime.setData(new_data);
				refreshTables();
			}
		} else if (command.equals("RSSI")) {
			if(model.getRSSI() != null) {
				new_data = model.getRSSI();
			}
			if(!RSSI.getData().equals(new_data)) {
				RSSI.setData(new_data);
				refreshTables();
			}
		} else if (command.equals("SNR")) {
			if(model.getSNR() != null){
				new_data = model.getSNR();
			}
			if(!SNR.getData().equals(new_data)) {
				SNR.setData(new_data);
				refreshTables();
			}
		} else if (command.equals("TYPE")) {   // <-- do we want to allow them to change the type?
			// Unlike the branches above, TYPE, START_TRAP and STOP_TRAP set the cell and refresh
			// without comparing against the old value.
			type.setData(model.getDeviceType());
			refreshTables();
		} else if (command.equals("START_TRAP")) {
			if(model.getMostRecentTrapName() != null){
				new_data = model.getMostRecentTrapName();
		
			}
			trap.setData(new_data);
			refreshTables();
		} else if (command.equals("STOP_TRAP")) {
			// Stopping a trap clears the cell regardless of what the model reports.
			trap.setData("");
			refreshTables();
		} else if (command.contains("CONN_POLL")) {
			// Matched with contains, so any command holding CONN_POLL as a substring lands here.
			// The boolean is boxed for the equals check against the stored Boolean.
			boolean new_conn = model.getConnPoll();
			if (!connPoll.getData().equals(new_conn)) {
				connPoll.setData(new Boolean(new_conn));
				refreshTables();
			}
		} else if (command.contains("PERF_POLL")) {
			boolean new_perf = model.getPerfPoll();
			if (!perfPoll.getData().equals(new_perf)) {
				perfPoll.setData(new Boolean(new_perf));
				refreshTables();
			}

		}
	}

	private void refreshTables() {
		// Sends one REFRESH_TABLES GUIMessage through the mediator, with this class's name as the
		// source and no payload.
		MDSMediator.send(new GUIMessage("TableNodeView", GUIMessage.REFRESH_TABLES, 0, null));
	}
}
