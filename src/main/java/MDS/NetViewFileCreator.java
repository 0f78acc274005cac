/*
 * Builds the program's default data files. main compiles the MIB files found in the MIBs directory
 * together with the built-in register definitions into one definitions file, and the other static
 * helpers write default settings, a default users file and a default trap display model. Each
 * failure is printed and skipped, so a run goes on with whatever could be built. Modules and
 * values are added through DefinitionFactory's static methods before saveDefinitions is called,
 * and the trap definitions are stored in the same file.
 */
package MDS;

import MDS.Exceptions.MDSException;
import MDS.FileManager.FileManagerIO;
import MDS.GUI.TrapDisplay.TrapDisplayOptionsModel;
import MDS.Nodes.DataValue;
import MDS.Nodes.DefinitionFactory;
import MDS.Nodes.DefinitionsFile;
import MDS.Nodes.Module;
import MDS.Traps.TrapFactory;
import MDS.Users.GroupProperties;
import MDS.Users.UserProperties;
import MDS.Users.UsersFile;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

public class NetViewFileCreator {

	public static void main(String[] args) {
		new DefinitionFactory();
		createDefinitions();
	}

	public static void addDataValues(String moduleName, DataValue[] values) {
		Module m = new Module(moduleName);
		// A value whose add throws is printed and skipped; the module is still registered with the
		// remaining values.
		for (int i = 0; i < values.length; i++) {
			try {
				m.addDataValue(values[i]);
				DefinitionFactory.addDataValue(values[i]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		DefinitionFactory.addModule(m);
	}

	public static void createTrapDisplay() {
		new TrapDisplayOptionsModel().saveModel();
	}

	public static void createProperties() {
		Properties p = new Properties();

		// Defaults are written when settings are missing; NetViewMain calls this method when the
		// settings file is not found and then reads the file again.
		p.setProperty(FileManagerIO.connPoll, "60");
		p.setProperty(FileManagerIO.perfAvailPoll, "10");
		p.setProperty(FileManagerIO.networkTimeout, "25");
		p.setProperty(FileManagerIO.snmpTimeout, "5");
		p.setProperty(FileManagerIO.snmpRetry, "3");
		p.setProperty(FileManagerIO.availSize, "30");
		p.setProperty(FileManagerIO.perfSize, "30");
		p.setProperty(FileManagerIO.trapSize, "30");
		p.setProperty(FileManagerIO.dbDriver, "sun.jdbc.odbc.JdbcOdbcDriver");
		p.setProperty(FileManagerIO.dbFile, "");
		p.setProperty(FileManagerIO.dbUrl, "jdbc:odbc:NVDB");
		p.setProperty(FileManagerIO.dbName, "admin");
		p.setProperty(FileManagerIO.dbPass, "admin");
		p.setProperty(FileManagerIO.loadDBImport, "true");
		p.setProperty(FileManagerIO.pollSetting, "2");

		try {
			FileManagerIO.saveFile(FileManagerIO.settingsFile, p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void createDefinitions() {

		// listFiles returns null when the directory is missing, and the null check then skips MIB
		// compilation.
		File[] mibs = FileManagerIO.mibsDir.listFiles();
		for (int i = 0; mibs != null && i < mibs.length; i++)
			try {
				// A MIB that fails to compile is printed and skipped, and the next file is tried.
				DefinitionFactory.compileMib(mibs[i]);
			} catch (MDSException e) {
				e.printStackTrace();
			}
		
		// The register definitions must exist before the getters below read them.
		NetViewRegisterDefinitions.createAllDefinitions();
		addDataValues("Transparent", NetViewRegisterDefinitions.getTransparentDefinitions());
		addDataValues("X710", NetViewRegisterDefinitions.getX710Definitions());
		addDataValues("X790", NetViewRegisterDefinitions.getX790Definitions());
		addDataValues("TransNet", NetViewRegisterDefinitions.getTransNetDefinitions());
		addDataValues("X810", NetViewRegisterDefinitions.getX810Definitions());

		DefinitionsFile defs = DefinitionFactory.saveDefinitions();
		// Trap definitions go into the same file object, so one saved file holds both kinds.
		defs.defs = TrapFactory.saveDefinitions();
		try {
			FileManagerIO.saveFile(FileManagerIO.definitionsFile, defs);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// Plain text dumps are written to the working directory and overwrite the files from any
		// earlier run.
		try (BufferedWriter writer = new BufferedWriter(new FileWriter("all.txt"))) {
			writer.write(DefinitionFactory
					.toStringAllDefinitions());
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try (BufferedWriter writer = new BufferedWriter(new FileWriter("trap.txt"))) {
			writer.write(TrapFactory.toStringStatic());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void createUsersFile() {
		UsersFile uf = new UsersFile();

		UserProperties up = new UserProperties();
		up.name = "admin";
		up.password = "admin";
		up.userClass = "Administrator";
		up.mapFiles = new Vector<>();

		// An empty group array, not null, is stored.
		GroupProperties g[] = new GroupProperties[0];

		// The default file holds a single administrator account with no map files.
		UserProperties us[] = new UserProperties[1];
		us[0] = up;

		uf.groups = g;
		uf.users = us;

		try {
			FileManagerIO.saveFile(FileManagerIO.usersFile, uf);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
