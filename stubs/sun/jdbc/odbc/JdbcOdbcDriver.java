/*
 * Stand-in for the JDBC-ODBC bridge (sun.jdbc.odbc.JdbcOdbcDriver), which Java no longer ships.
 * A "jdbc:odbc:<DSN>" URL is served by the PostgreSQL database named <DSN> on this machine
 * (host and port from the system properties jdbc.odbc.host / jdbc.odbc.port, default
 * localhost:5432) through the PostgreSQL JDBC driver. Access date literals (#...#) in the SQL
 * text become quoted literals, read month first as Access does; nothing else is rewritten.
 */
package sun.jdbc.odbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

public class JdbcOdbcDriver implements Driver {

	private static final String PREFIX = "jdbc:odbc:";

	static {
		try {
			DriverManager.registerDriver(new JdbcOdbcDriver());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) return null;
		String pgUrl = "jdbc:postgresql://" + System.getProperty("jdbc.odbc.host", "localhost") + ":"
				+ System.getProperty("jdbc.odbc.port", "5432") + "/" + url.substring(PREFIX.length());
		Properties props = new Properties();
		if (info != null) props.putAll(info);
		// Access date literals are month first
		props.setProperty("options", "-c DateStyle=ISO,MDY");
		Connection con = new org.postgresql.Driver().connect(pgUrl, props);
		return (Connection) wrap(con, Connection.class);
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	// Rewrites the SQL argument of the Connection and Statement calls that take one.
	private static Object wrap(final Object target, Class type) {
		return Proxy.newProxyInstance(JdbcOdbcDriver.class.getClassLoader(), new Class[] {type},
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
						String name = m.getName();
						if (name.equals("equals") && m.getParameterTypes().length == 1) return proxy == args[0];
						if (name.equals("hashCode") && args == null) return System.identityHashCode(proxy);
						if (args != null && args.length > 0 && args[0] instanceof String
								&& (name.startsWith("prepare") || name.startsWith("execute")
										|| name.equals("addBatch") || name.equals("nativeSQL"))) {
							args[0] = convertDates((String) args[0]);
						}
						try {
							Object result = m.invoke(target, args);
							if (name.equals("createStatement")) return wrap(result, Statement.class);
							return result;
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					}
				});
	}

	// Turns each #...# outside quoted text into '...'.
	static String convertDates(String sql) {
		StringBuilder out = new StringBuilder(sql.length());
		boolean quoted = false;
		for (int i = 0; i < sql.length(); i++) {
			char c = sql.charAt(i);
			if (c == '\'') quoted = !quoted;
			if (c == '#' && !quoted) {
				int end = sql.indexOf('#', i + 1);
				if (end > 0) {
					out.append('\'').append(sql, i + 1, end).append('\'');
					i = end;
					continue;
				}
			}
			out.append(c);
		}
		return out.toString();
	}
}
