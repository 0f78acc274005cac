package MDS.testutil;

import MDS.Mediator.MDSMediator;
import MDS.PackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * A manager registered on MDSMediator that keeps everything it receives, standing where the GUI,
 * database and alert managers would.
 */
public class Recorder extends PackageManager {
	public interface Match<T> {
		boolean matches(T o);
	}

	private final List<Object> received = new ArrayList<Object>();

	public Recorder(Class... classes) {
		super("Recorder");
		MDSMediator.registerManager(this, classes);
	}

	public synchronized Object receive(Object obj) {
		received.add(obj);
		notifyAll();
		return null;
	}

	public void loadProperties(Properties p) {
	}

	/**
	 * The first object received so far or within timeoutMs that is of the class and matches (a
	 * null match takes any), or null.
	 */
	@SuppressWarnings("unchecked")
	public synchronized <T> T await(Class<T> c, Match<T> m, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		int i = 0;
		while (true) {
			for (; i < received.size(); i++) {
				Object o = received.get(i);
				if (c.isInstance(o) && (m == null || m.matches((T) o)))
					return (T) o;
			}
			long left = end - System.currentTimeMillis();
			if (left <= 0)
				return null;
			wait(left);
		}
	}
}
