/*
 * Stand-in for javax.comm.CommPort (Java Communications API, which no registry serves): an open
 * communications port with an input and an output stream.
 */
package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class CommPort {
	protected String name;

	public String getName() {
		return name;
	}

	public abstract InputStream getInputStream() throws IOException;

	public abstract OutputStream getOutputStream() throws IOException;

	public abstract void close();
}
