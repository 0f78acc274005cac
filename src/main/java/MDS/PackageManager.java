package MDS;

import MDS.Exceptions.MDSClassHandleException;
import MDS.Exceptions.MDSException;
import MDS.Mediator.MDSMediator;

import java.util.Properties;

/**
* Abstract base class for the managers that communicate through the
* MDSMediator.
* <p>
* All managers extend this class.
* 
*/
public abstract class PackageManager {

	private String id;

	/**
	 * Protected constructor to create a new manager with a given ID.
	 * 
	 * @param id
	 */
	protected PackageManager(String id) {
		this.id = id;
	}

	/**
	 * Get the ID given to the manager.
	 * 
	 * @return the ID of the manager
	 */
	public String getID() {
		return id;
	}

	/**
	 * Protected constructor that should be called by each manager in
	 * sub-classes. Sets the ID as the class name.
	 */
	protected PackageManager() {
		this.id = this.getClass().getName();
		// Removes this manager from the mediator
		MDSMediator.removeManager(this);
	}

	/**
	 * Sends an object together with this manager to the MDSMediator to be
	 * forwarded to other managers.
	 * 
	 * @param obj Object to be sent
	 */
	public void send(Object obj) {
		try {
			MDSMediator.send(obj, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Receives an object that is sent to it. Manager then processes the object.
	 * 
	 * @param obj The received object
	 * @return if the object has a return value. A value of null means no return
	 *         value.
	 * @throws MDSClassHandleException Cannot process the object
	 * @throws MDSException Other program exceptions
	 */
	public Object receive(Object obj) throws MDSClassHandleException, MDSException {
		if (obj instanceof Properties) {
			loadProperties((Properties) obj);
			return null;
		}
		throw new MDSClassHandleException("PackageManager " + id + "Cannot handle object of type" + obj.getClass());
	}

	/**
	 * Needed so each manager can load the properties from program loading.
	 * 
	 * @param p Properties of the MDS program
	 * @throws MDSException Something went wrong trying to load the properties
	 */
	public abstract void loadProperties(Properties p) throws MDSException;
}
