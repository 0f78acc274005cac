// Stand-in for the Mibble library (net.percederberg.mibble): only what the definition compiler uses.
package net.percederberg.mibble;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

import net.percederberg.mibble.snmp.*;
import net.percederberg.mibble.type.*;

/**
 * One MIB module read from a file (the first module in it). Reads the module name, IMPORTS,
 * OBJECT IDENTIFIER assignments, MODULE-IDENTITY, OBJECT-TYPE, NOTIFICATION-TYPE, TRAP-TYPE, type
 * assignments and TEXTUAL-CONVENTIONs (RFC 1155, 1212, 1215, 2578, 2579); other macros are kept
 * only for their OID, MACRO definitions are skipped. OIDs resolve to dotted numbers and syntaxes
 * to their base type, through the module itself, its IMPORTS and the SMI base modules below.
 */
public class Mib {
	/** The SMI base modules (and MIB-II); mibs/ need not hold them, their roots and types are in SMI. */
	private static final Set<String> BASE = new HashSet<String>(Arrays.asList("SNMPv2-SMI", "SNMPv2-TC",
			"SNMPv2-CONF", "RFC1155-SMI", "RFC1065-SMI", "RFC-1212", "RFC-1215", "RFC1213-MIB"));
	/** Roots (dotted OIDs) and base types (as MIB type text) of the SMI base modules. */
	private static final Map<String, String> SMI = new HashMap<String, String>();
	static {
		String[] smi = ("ccitt 0 iso 1 joint-iso-ccitt 2 zeroDotZero 0.0 org 1.3 dod 1.3.6 internet 1.3.6.1 "
				+ "directory 1.3.6.1.1 mgmt 1.3.6.1.2 mib-2 1.3.6.1.2.1 system 1.3.6.1.2.1.1 interfaces 1.3.6.1.2.1.2 "
				+ "transmission 1.3.6.1.2.1.10 snmp 1.3.6.1.2.1.11 experimental 1.3.6.1.3 private 1.3.6.1.4 "
				+ "enterprises 1.3.6.1.4.1 security 1.3.6.1.5 snmpV2 1.3.6.1.6 snmpDomains 1.3.6.1.6.1 "
				+ "snmpProxys 1.3.6.1.6.2 snmpModules 1.3.6.1.6.3").split(" ");
		for (int i = 0; i < smi.length; i += 2)
			SMI.put(smi[i], smi[i + 1]);
		String[] types = { "INTEGER", "Integer32 Unsigned32 Counter32 Gauge32 Counter64 TimeTicks Counter Gauge "
				+ "TestAndIncr TimeStamp TimeInterval", "OCTET STRING", "IpAddress Opaque DisplayString PhysAddress "
				+ "MacAddress DateAndTime TAddress", "OBJECT IDENTIFIER", "ObjectName AutonomousType "
				+ "InstancePointer VariablePointer RowPointer TDomain", "CHOICE { internet IpAddress }", "NetworkAddress",
				"INTEGER { true(1), false(2) }", "TruthValue", "INTEGER { other(1), volatile(2), nonVolatile(3), "
				+ "permanent(4), readOnly(5) }", "StorageType", "INTEGER { active(1), notInService(2), notReady(3), "
				+ "createAndGo(4), createAndWait(5), destroy(6) }", "RowStatus" };
		for (int i = 0; i < types.length; i += 2)
			for (String n : types[i + 1].split(" "))
				SMI.put(n, types[i]);
	}

	/** A reference by name to a type, with the named numbers given where it is used. */
	private static class Ref extends MibType {
		final String name;
		final MibValueSymbol[] enums;

		Ref(String name, MibValueSymbol[] enums) {
			this.name = name;
			this.enums = enums;
		}
	}

	private final String file;
	private final MibLoader loader;
	private final List<String> toks = new ArrayList<String>();
	private final List<Integer> lines = new ArrayList<Integer>();
	private int pos;
	/** The module name, from "Name DEFINITIONS ::= BEGIN". */
	String name;
	private final List<MibSymbol> symbols = new ArrayList<MibSymbol>();
	private final Map<String, MibSymbol> byName = new HashMap<String, MibSymbol>();
	/** Imported symbol name to module name. */
	private final Map<String, String> imports = new HashMap<String, String>();

	private Mib(String file, String text, MibLoader loader) throws MibLoaderException {
		this.file = file;
		this.loader = loader;
		tokenize(text);
	}

	/** Reads and parses the module in a file; names are resolved later, see resolve(). */
	static Mib read(File f, MibLoader loader) throws IOException, MibLoaderException {
		Mib mib = new Mib(f.getName(), new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1),
				loader);
		mib.parseModule();
		return mib;
	}

	/** The module's own symbols in the order they are declared; imported symbols are not included. */
	public Collection<MibSymbol> getAllSymbols() {
		return symbols;
	}

	// ---- tokens: words and numbers, "strings", 'hex'H, ::=, .., single characters; -- comments

	private void tokenize(String s) throws MibLoaderException {
		int i = 0, line = 1, n = s.length();
		while (i < n) {
			char c = s.charAt(i);
			int e = i + 1;
			if (c == '\n')
				line++;
			else if (s.startsWith("--", i)) {
				// comment to the end of the line
				while (e < n && s.charAt(e) != '\n')
					e++;
			} else if (!Character.isWhitespace(c)) {
				if (c == '"' || c == '\'') {
					e = s.indexOf(c, i + 1) + 1;
					if (e == 0)
						throw new MibLoaderException(file + ":" + line + ": unterminated string");
					if (c == '\'' && e < n && Character.isLetter(s.charAt(e)))
						e++;
				} else if (s.startsWith("::=", i) || s.startsWith("..", i)) {
					e = i + (c == '.' ? 2 : 3);
				} else if (Character.isLetterOrDigit(c) || c == '-' && e < n && Character.isDigit(s.charAt(e))) {
					while (e < n && (Character.isLetterOrDigit(s.charAt(e)) || s.charAt(e) == '_'
							|| s.charAt(e) == '-' && !s.startsWith("--", e)))
						e++;
				}
				toks.add(s.substring(i, e));
				lines.add(line);
				for (int k = i + 1; k < e; k++)
					if (s.charAt(k) == '\n')
						line++;
			}
			i = e;
		}
	}

	private boolean peek(String t) {
		return pos < toks.size() && toks.get(pos).equals(t);
	}

	private String next() throws MibLoaderException {
		if (pos >= toks.size())
			throw new MibLoaderException(file + ": unexpected end of file");
		return toks.get(pos++);
	}

	private void expect(String t) throws MibLoaderException {
		if (!next().equals(t))
			throw error(t + " expected, found " + toks.get(pos - 1));
	}

	private void skipTo(String t) throws MibLoaderException {
		while (!next().equals(t)) {
		}
	}

	private MibLoaderException error(String message) {
		return new MibLoaderException(file + ":" + lines.get(pos - 1) + ": " + message);
	}

	private MibLoaderException fail(String message) {
		return new MibLoaderException(file + ": " + message);
	}

	// ---- parsing

	private void parseModule() throws MibLoaderException {
		pos = toks.indexOf("DEFINITIONS");
		if (pos < 1)
			throw fail("not a MIB module (no DEFINITIONS)");
		name = toks.get(pos - 1);
		skipTo("BEGIN");
		if (peek("IMPORTS")) {
			next();
			List<String> names = new ArrayList<String>();
			while (!peek(";")) {
				String t = next();
				if (t.equals("FROM")) {
					String module = next();
					for (String n : names)
						imports.put(n, module);
					names.clear();
				} else if (!t.equals(",")) {
					names.add(t);
				}
			}
			next();
		}
		if (peek("EXPORTS"))
			skipTo(";");
		while (!peek("END")) {
			assignment();
		}
	}

	/** One "name ::= type", "name MACRO ::= BEGIN .. END" or "name MACRO-NAME clauses ::= value". */
	private void assignment() throws MibLoaderException {
		String n = next();
		if (!Character.isLetter(n.charAt(0)))
			throw error("name expected, found " + n);
		if (peek("MACRO")) {
			skipTo("END");
			return;
		}
		if (peek("::=")) {
			next();
			MibType t;
			if (peek("TEXTUAL-CONVENTION")) {
				next();
				t = (MibType) clauses(true).get("SYNTAX");
			} else {
				t = type();
			}
			add(new MibTypeSymbol(n, t));
			return;
		}
		MibValueSymbol s = new MibValueSymbol(n, null, null);
		s.macro = next();
		if (s.macro.equals("OBJECT"))
			expect("IDENTIFIER");
		s.clauses = clauses(false);
		expect("::=");
		if (peek("{")) {
			s.oid = list();
			add(s);
		} else {
			s.value = new MibValue(null, next());
			if (s.macro.equals("TRAP-TYPE"))
				add(s);
		}
	}

	private void add(MibSymbol s) {
		symbols.add(s);
		byName.put(s.getName(), s);
	}

	/**
	 * The clauses of a macro up to "::=" (for a TEXTUAL-CONVENTION, up to its SYNTAX): keyword to
	 * its value token, to the token list in its braces, or (SYNTAX) to the parsed type.
	 */
	private Map<String, Object> clauses(boolean tc) throws MibLoaderException {
		Map<String, Object> c = new HashMap<String, Object>();
		while (tc ? !c.containsKey("SYNTAX") : !peek("::=")) {
			String k = next();
			if (k.equals("SYNTAX")) {
				c.put(k, type());
			} else if (k.equals("{") || k.equals("(")) {
				pos--;
				list();
			} else if (peek("{")) {
				c.put(k, list());
			} else if (!peek("::=") && pos < toks.size() && !toks.get(pos).matches("[A-Z][A-Z0-9-]*")) {
				c.put(k, next());
			}
		}
		return c;
	}

	/** The tokens inside a balanced "{ .. }" or "( .. )", which must come next. */
	private List<String> list() throws MibLoaderException {
		String open = next(), close = open.equals("(") ? ")" : "}";
		List<String> r = new ArrayList<String>();
		int depth = 1;
		while (true) {
			String t = next();
			if (t.equals(open)) {
				depth++;
			} else if (t.equals(close) && --depth == 0) {
				return r;
			}
			r.add(t);
		}
	}

	/** A type; constraints and tags are skipped, references by name are resolved later. */
	private MibType type() throws MibLoaderException {
		while (peek("["))
			skipTo("]");
		if (peek("IMPLICIT") || peek("EXPLICIT"))
			next();
		String t = next();
		MibType r;
		if (t.equals("INTEGER"))
			r = new IntegerType(enums());
		else if (t.equals("OCTET") || t.equals("OBJECT")) {
			expect(t.equals("OCTET") ? "STRING" : "IDENTIFIER");
			r = t.equals("OCTET") ? new StringType() : new ObjectIdentifierType();
		} else if (t.equals("BITS")) {
			enums();
			r = new BitSetType();
		} else if (t.equals("SEQUENCE") && peek("OF")) {
			next();
			r = new SequenceOfType(type());
		} else if (t.equals("SEQUENCE")) {
			expect("{");
			List<ElementType> elements = new ArrayList<ElementType>();
			while (!peek("}")) {
				elements.add(new ElementType(next()));
				type();
				if (peek(","))
					next();
			}
			next();
			r = new SequenceType(elements.toArray(new ElementType[elements.size()]));
		} else if (t.equals("CHOICE")) {
			list();
			r = new ChoiceType();
		} else if (t.equals("NULL"))
			r = new NullType();
		else if (t.equals("BOOLEAN"))
			r = new BooleanType();
		else if (t.equals("REAL"))
			r = new RealType();
		else if (Character.isUpperCase(t.charAt(0)))
			r = new Ref(t, peek("{") ? enums() : null);
		else
			throw error("type expected, found " + t);
		if (peek("("))
			list();
		return r;
	}

	/** Named numbers "{ name(n), .. }" if they come next, else none. */
	private MibValueSymbol[] enums() throws MibLoaderException {
		List<MibValueSymbol> r = new ArrayList<MibValueSymbol>();
		if (peek("{")) {
			next();
			while (!peek("}")) {
				String n = next();
				expect("(");
				String v = next();
				if (!v.matches("-?\\d+"))
					throw error("number expected, found " + v);
				expect(")");
				r.add(new MibValueSymbol(n, null, new MibValue(null, v)));
				if (peek(","))
					next();
			}
			next();
		}
		return r.toArray(new MibValueSymbol[r.size()]);
	}

	// ---- resolving

	/** Gives each value symbol of this module its resolved type and value. */
	void resolve() throws MibLoaderException {
		for (MibSymbol sym : symbols) {
			if (!(sym instanceof MibValueSymbol))
				continue;
			MibValueSymbol s = (MibValueSymbol) sym;
			Map<String, Object> c = s.clauses;
			String description = text(c.get("DESCRIPTION"));
			if (s.macro.equals("TRAP-TYPE")) {
				Object e = c.get("ENTERPRISE");
				if (!s.value.toString().matches("\\d+") || e == null)
					throw fail(s.getName() + ": TRAP-TYPE needs an ENTERPRISE and a trap number");
				MibValue enterprise = e instanceof String ? new MibValue((String) e, oid((String) e))
						: new MibValue(null, components((List<?>) e));
				s.type = new SnmpTrapType(enterprise, values(c.get("VARIABLES")), description);
				continue;
			}
			oid(s);
			if (s.macro.equals("MODULE-IDENTITY")) {
				s.type = new SnmpModuleIdentity();
			} else if (s.macro.equals("OBJECT-TYPE")) {
				if (!(c.get("SYNTAX") instanceof MibType))
					throw fail(s.getName() + ": OBJECT-TYPE without SYNTAX");
				Object access = c.containsKey("MAX-ACCESS") ? c.get("MAX-ACCESS") : c.get("ACCESS");
				s.type = new SnmpObjectType(resolve((MibType) c.get("SYNTAX"), 0), constant(SnmpAccess.class, access),
						constant(SnmpStatus.class, c.get("STATUS")), description);
			} else if (s.macro.equals("NOTIFICATION-TYPE")) {
				s.type = new SnmpNotificationType(values(c.get("OBJECTS")), description);
			} else {
				s.type = new ObjectIdentifierType();
			}
		}
	}

	private static String text(Object o) {
		String s = o instanceof String ? (String) o : "";
		return s.startsWith("\"") ? s.substring(1, s.length() - 1).replace("\r", "") : "";
	}

	private static <E extends Enum<E>> E constant(Class<E> type, Object o) {
		try {
			return Enum.valueOf(type, String.valueOf(o).toUpperCase().replace('-', '_'));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** The OID values named in "{ a, b }", or none. */
	private ArrayList<MibValue> values(Object names) throws MibLoaderException {
		ArrayList<MibValue> r = new ArrayList<MibValue>();
		if (names instanceof List) {
			for (Object n : (List<?>) names) {
				if (!n.equals(","))
					r.add(new MibValue((String) n, oid((String) n)));
			}
		}
		return r;
	}

	/**
	 * The module in the dirs that a name is imported from; none for names the SMI table gives for a
	 * base module.
	 */
	private Mib source(String n) {
		String module = imports.get(n);
		return module == null || BASE.contains(module) && SMI.containsKey(n) ? null : loader.module(module);
	}

	/** The dotted OID of a name: declared here, imported, or an SMI root. */
	private String oid(String n) throws MibLoaderException {
		MibSymbol s = byName.get(n);
		if (s instanceof MibValueSymbol)
			return oid((MibValueSymbol) s);
		Mib m = source(n);
		if (m != null)
			return m.oid(n);
		String b = SMI.get(n);
		if (b == null || !Character.isDigit(b.charAt(0)))
			throw fail("cannot resolve " + n + (imports.containsKey(n) ? " from " + imports.get(n) : ""));
		return b;
	}

	private String oid(MibValueSymbol s) throws MibLoaderException {
		if (s.value == null) {
			if (s.oid == null || s.resolving)
				throw fail("no OBJECT IDENTIFIER value for " + s.getName());
			s.resolving = true;
			s.value = new MibValue(s.getName(), components(s.oid));
		}
		return s.value.toString();
	}

	/** "{ parent 4 1 }", "{ iso org(3) 6 }" or "{ 1 3 6 }" as dotted numbers. */
	private String components(List<?> parts) throws MibLoaderException {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < parts.size(); i++) {
			String p = (String) parts.get(i);
			if (i + 3 < parts.size() && parts.get(i + 1).equals("(")) {
				p = (String) parts.get(i + 2);
				i += 3;
			} else if (i == 0 && !Character.isDigit(p.charAt(0))) {
				p = oid(p);
			}
			if (!p.matches("\\d+(\\.\\d+)*"))
				throw fail("bad OID component " + p + " in " + parts);
			b.append(b.length() > 0 ? "." : "").append(p);
		}
		return b.toString();
	}

	/** The base type a type name stands for, through type assignments, TCs, IMPORTS and the SMI. */
	private MibType type(String n, int depth) throws MibLoaderException {
		if (depth > 20)
			throw fail("circular type " + n);
		MibSymbol s = byName.get(n);
		if (s instanceof MibTypeSymbol)
			return resolve(((MibTypeSymbol) s).type, depth + 1);
		Mib m = source(n);
		if (m != null)
			return m.type(n, depth + 1);
		String b = SMI.get(n);
		if (b == null || Character.isDigit(b.charAt(0)))
			throw fail("cannot resolve type " + n + (imports.containsKey(n) ? " from " + imports.get(n) : ""));
		Mib smi = new Mib("SMI", b, loader);
		return new MibTypeSymbol(n, smi.resolve(smi.type(), depth + 1)).type;
	}

	private MibType resolve(MibType t, int depth) throws MibLoaderException {
		if (t instanceof SequenceOfType)
			return new SequenceOfType(resolve(((SequenceOfType) t).getElementType(), depth));
		if (!(t instanceof Ref))
			return t;
		Ref r = (Ref) t;
		MibType base = type(r.name, depth);
		if (r.enums != null && base instanceof IntegerType) {
			MibTypeSymbol ref = base.ref;
			base = new IntegerType(r.enums);
			base.ref = ref;
		}
		return base;
	}
}
