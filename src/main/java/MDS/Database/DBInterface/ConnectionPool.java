package MDS.Database.DBInterface;

import MDS.Exceptions.MDSException;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;

public class ConnectionPool implements Runnable {
	
	private String 		sDriverFile;
	private String 		driver, url, username, password;
	private int maxConnections;
	private boolean waitIfBusy;
	private Vector availableConnections, busyConnections;
	private boolean connectionPending=false;
	private Driver instance;
	
	public ConnectionPool(String driver,
											String url,
											String username,
											String password, int initialConnections,
											int maxConnections,
											boolean waitIfBusy)
			throws SQLException {
		this("", driver, url, username, password, initialConnections, maxConnections, waitIfBusy);
	}
	
	public ConnectionPool(String driverFile, String driver,
			String url,
			String username,
			String password, int initialConnections,
			int maxConnections,
			boolean waitIfBusy )
		throws SQLException {
		
		try
		{
			setJDBCDriver(driver, driverFile);
		}
		catch(MDSException e)
		{
			throw new SQLException(e.getMessage());
		}
		setURL(url);
		setUsername(username);
		setPassword(password);
		setMaxConnections(maxConnections);
		setWaitIfBusy(waitIfBusy);
		
		if (initialConnections > maxConnections) {
			initialConnections = maxConnections;
		}
			
		availableConnections = new Vector(initialConnections);
		busyConnections = new Vector();
		
		for(int connectionIndex=0; connectionIndex < initialConnections; connectionIndex++) {
			availableConnections.addElement(makeNewConnection());
		}
	} 
	
	public String getDriverName() {
		return(driver);
	}
	
	public void setJDBCDriver(String jdbcDriver)
	throws MDSException {
		setJDBCDriver(jdbcDriver,"");
	}

	public void setJDBCDriver(String jdbcDriver, String driverFile)
	throws MDSException {
		sDriverFile = driverFile;
		this.driver = jdbcDriver;
		try {
			URL urls[] = new URL[] {
				new File(driverFile).toURL()
			};
			URLClassLoader cl = new URLClassLoader(urls);
			Class c = cl.loadClass(this.driver);
			instance = (Driver) c.newInstance();
		}
		catch (MalformedURLException me) {
			throw new MDSException("MalformedURLException - " + me.getMessage());
		}
		catch (ClassNotFoundException ce) {
			throw new MDSException("ClassNotFoundException - " + ce.getMessage());
		}
		catch (IllegalAccessException ile) {
			throw new MDSException("IllegalAccessException - " + ile.getMessage());
		}
		catch (InstantiationException ine) {
			throw new MDSException("InstantiationException - " + ine.getMessage());
		}
	}
	
	public void setURL(String url) {
		this.url = url;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	
	public void setMaxConnections(int maxConnections) {
		this.maxConnections = maxConnections;
	}
	
	public void setWaitIfBusy(boolean waitIfBusy) {
		this.waitIfBusy = waitIfBusy;
	}
	
	public synchronized Connection getConnection() throws SQLException {
		// possibility of async. modification to availableConnections
		if (!availableConnections.isEmpty()) {
			Connection existingConnection =
				(Connection)availableConnections.lastElement();
			int lastIndex = availableConnections.size() - 1;
			availableConnections.removeElementAt(lastIndex);
			// If connection on available list is closed (e.g.,
			// it timed out), then remove it from available list
			// and repeat the process of obtaining a connection.
			// Also wake up threads that were waiting for a
			// connection because maxConnection limit was reached.
			if (existingConnection.isClosed()) {
				notifyAll();
				// Freed up a spot for anybody waiting
				return(getConnection());
			}
			else {
				busyConnections.addElement(existingConnection);
				return(existingConnection);
			}
		} 
		else {
			// Three possible cases:
			// 1) You haven't reached maxConnections limit. So
			// establish one in the background if there isn't
			// already one pending, then wait for
			// the next available connection (whether or not
			// it was the newly established one).
			// 2) You reached maxConnections limit and waitIfBusy
			// flag is false. Throw SQLException in such a case.
			// 3) You reached maxConnections limit and waitIfBusy
			// flag is true. Then do the same thing as in second
			// part of step 1: wait for next available connection.
			if ((totalConnections() < maxConnections) &&
      				!connectionPending) {
				makeBackgroundConnection();
			} 
			else if (!waitIfBusy) {
				throw new SQLException("Connection limit reached");
			}
			// Wait for either a new connection to be established
			// (if you called makeBackgroundConnection) or for
			// an existing connection to be freed up.
			try {
				wait();
			}
			catch(InterruptedException ie) {
				Thread.currentThread().interrupt();
				throw new SQLException("Interrupted while waiting for a connection");
			}
			// Someone freed up a connection, so try again.
			return(getConnection());
		}
	}

	// You can't just make a new connection in the foreground
	// when none are available, since this can take several
	// seconds with a slow network connection. Instead,
	// start a thread that establishes a new connection,
	// then wait. You get woken up either when the new connection
	// is established or if someone finishes with an existing
	// connection.
	private void makeBackgroundConnection() {
		connectionPending = true;
		try {
			Thread connectThread = new Thread(this, "Background Connection Thread");
			connectThread.start();
		} catch(OutOfMemoryError e) {
			e.printStackTrace();
		}
	}
	
	// This is a background thread that
	// tries to establish one connection, then terminates.
	public void run() {
		try {
			Connection connection = makeNewConnection();
			synchronized(this) {
				availableConnections.addElement(connection);
				connectionPending = false;
				notifyAll();
			}
		} catch(Exception e) {
			e.printStackTrace();
			
			// We only want the user to know about it if there
			// isn't a viable connection for him to use, otherwise
			// he can just ignore the error.
			if(availableConnections.size() < 1) {
				JOptionPane.showMessageDialog(null,
					"An error occurred trying to connect to the database.\nPlease check that the database settings are correct\nand restart NETview",
					"Database not found",
					JOptionPane.ERROR_MESSAGE);
					System.exit(0);
			}
			synchronized(this) {
				connectionPending = false;
				notifyAll();
			}
		}
	}
																
	// This explicitly makes a new connection.
	private Connection makeNewConnection()
			throws SQLException {
		try {
			Properties prop = new Properties();
			// Use the driver loaded from the driver file, if one was given
			if(!"".equals(sDriverFile)) {
				prop.put("user", username);
				prop.put("password", password);
				return(instance.connect(url, prop));
			}
			else {
				Class.forName(driver);
			}
			// Establish network connection to database
			return(DriverManager.getConnection(url, username, password));
		}	
		catch(ClassNotFoundException e) {
			// Simplify try/catch blocks of people using this by
			// throwing only one exception type.
			throw new SQLException(e.getMessage());
		}
		
		
	}
		
	public synchronized void free(Connection connection) {
		busyConnections.removeElement(connection);
		availableConnections.addElement(connection);
		// Wake up threads that are waiting for a connection
		notifyAll();
	}
	
	public synchronized int totalConnections() {
		return(availableConnections.size() + busyConnections.size());
	}
	
	/** Close all the connections. Use with caution:
	 *  be sure no connections are in use before
	 *  calling.
	 */
	
	public synchronized void closeAllConnections() {
		closeConnections(availableConnections);
		availableConnections = new Vector();
		closeConnections(busyConnections);
		busyConnections = new Vector();
	}
	
	private void closeConnections(Vector connections) {
		for(int i=0; i<connections.size(); i++) {
			try {
				Connection connection = (Connection)connections.elementAt(i);
				if (!connection.isClosed()) {
					connection.close();
				}
			} catch(SQLException sqle) {
				// Ignore errors
			}
		}
	}
	
	public synchronized String toString() {
		String info =
			"ConnectionPool(" + url + "," + username + ")" +
			", available=" + availableConnections.size() +
			", busy=" + busyConnections.size() +
			", max=" + maxConnections;
		return(info);
	}

	protected int getBusyConnections()
	{
		return busyConnections.size();
	}
	
	protected int getAvailableConnections()
	{
		return availableConnections.size();
	}
	
	protected int getMaxConnections()
	{
		return maxConnections;
	}
}
