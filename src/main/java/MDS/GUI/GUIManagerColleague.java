package MDS.GUI;

import MDS.Exceptions.MDSException;

/**
 * A part of the GUI that GUIManager can hand objects to, named by its GUI id.
 */
public interface GUIManagerColleague {

	public String getGUIID();

	public void receive(Object obj) throws MDSException;
}
