// Stand-in for the Mibble library (net.percederberg.mibble): only what the definition compiler uses.
package net.percederberg.mibble;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads a MIB file, resolving its IMPORTS from the other MIB files in the added directories
 * (found by the module name in their "Name DEFINITIONS ::= BEGIN" line, whatever the file name).
 */
public class MibLoader {
	private final List<File> dirs = new ArrayList<File>();
	/** Modules in the dirs by name, read when an import is first looked up. */
	private Map<String, Mib> index;

	public void addDir(File dir) {
		dirs.add(dir == null ? new File(".") : dir);
	}

	public Mib load(File file) throws IOException, MibLoaderException {
		try {
			Mib mib = Mib.read(file, this);
			mib.resolve();
			return mib;
		} catch (RuntimeException e) {
			throw new MibLoaderException(file.getName() + ": " + e);
		}
	}

	Mib module(String name) {
		if (index == null) {
			index = new HashMap<String, Mib>();
			for (File dir : dirs) {
				File[] files = dir.listFiles();
				for (int i = 0; files != null && i < files.length; i++) {
					try {
						Mib mib = Mib.read(files[i], this);
						if (!index.containsKey(mib.name)) {
							index.put(mib.name, mib);
						}
					} catch (Exception e) {
						// not a readable MIB module: nothing can be imported from it
					}
				}
			}
		}
		return index.get(name);
	}
}
