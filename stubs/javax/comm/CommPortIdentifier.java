/*
 * Stand-in for javax.comm.CommPortIdentifier (Java Communications API, which no registry serves).
 * The ports are this machine's serial device files (/dev/ttyS*, /dev/ttyUSB*, /dev/ttyACM*,
 * /dev/ttyAMA*) and any device files listed in the system property "javax.comm.ports" (separated
 * by the path separator), e.g. one end of a pseudo-terminal pair. A port is named by its path.
 */
package javax.comm;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

public class CommPortIdentifier {
	private static final String[] DEVICE_PREFIXES = { "ttyS", "ttyUSB", "ttyACM", "ttyAMA" };
	private static final HashMap<String, CommPortIdentifier> identifiers = new HashMap<String, CommPortIdentifier>();

	private String name;
	private String currentOwner;
	private SerialPort openPort;

	private CommPortIdentifier(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static Enumeration getPortIdentifiers() {
		Vector<String> names = new Vector<String>();
		String[] devices = new File("/dev").list();
		if (devices != null) {
			Arrays.sort(devices);
			for (String device : devices)
				for (String prefix : DEVICE_PREFIXES)
					if (device.startsWith(prefix) && device.length() > prefix.length())
						names.add("/dev/" + device);
		}
		String listed = System.getProperty("javax.comm.ports");
		if (listed != null)
			for (String device : listed.split(File.pathSeparator))
				if (device.length() > 0 && new File(device).exists() && !names.contains(device))
					names.add(device);

		Vector<CommPortIdentifier> ports = new Vector<CommPortIdentifier>();
		synchronized (identifiers) {
			for (String device : names) {
				CommPortIdentifier id = identifiers.get(device);
				if (id == null) {
					id = new CommPortIdentifier(device);
					identifiers.put(device, id);
				}
				ports.add(id);
			}
		}
		return ports.elements();
	}

	public static CommPortIdentifier getPortIdentifier(String name) throws NoSuchPortException {
		Enumeration ports = getPortIdentifiers();
		while (ports.hasMoreElements()) {
			CommPortIdentifier id = (CommPortIdentifier) ports.nextElement();
			if (id.getName().equals(name))
				return id;
		}
		throw new NoSuchPortException("No serial port " + name);
	}

	/**
	 * Opens the device for appName, waiting up to timeout milliseconds for an owner in this
	 * program to close it.
	 */
	public synchronized CommPort open(String appName, int timeout) throws PortInUseException {
		long end = System.currentTimeMillis() + timeout;
		while (openPort != null) {
			long left = end - System.currentTimeMillis();
			if (left <= 0)
				throw new PortInUseException(currentOwner);
			try {
				wait(left);
			} catch (InterruptedException e) {
				throw new PortInUseException(currentOwner);
			}
		}
		try {
			openPort = new SerialPort(this);
		} catch (IOException e) {
			throw new PortInUseException("another application (" + e.getMessage() + ")");
		}
		currentOwner = appName;
		return openPort;
	}

	synchronized void release(SerialPort port) {
		if (openPort == port) {
			openPort = null;
			currentOwner = null;
			notifyAll();
		}
	}
}
