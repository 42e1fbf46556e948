/*
 * Stand-in for ksoap2's org.ksoap2.serialization.SoapObject: only the members the app calls.
 * A named element with ordered properties (text values or nested SoapObjects).
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
	private final String namespace;
	private final String name;
	private final List<String> names = new ArrayList<>();
	private final List<Object> values = new ArrayList<>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	public SoapObject addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
		return this;
	}

	public int getPropertyCount() {
		return values.size();
	}

	public Object getProperty(int index) {
		return values.get(index);
	}

	public Object getProperty(String name) {
		int i = names.indexOf(name);
		if (i < 0) throw new RuntimeException("illegal property: " + name);
		return values.get(i);
	}

	public void write(StringBuilder b, boolean root) {
		if (root) b.append("<n0:").append(name).append(" xmlns:n0=\"").append(escape(namespace)).append("\">");
		else b.append("<").append(name).append(">");
		for (int i = 0; i < values.size(); i++) {
			Object v = values.get(i);
			if (v instanceof SoapObject) {
				((SoapObject) v).write(b, false);
			} else {
				b.append("<").append(names.get(i)).append(">");
				if (v != null) b.append(escape(v.toString()));
				b.append("</").append(names.get(i)).append(">");
			}
		}
		b.append(root ? "</n0:" + name + ">" : "</" + name + ">");
	}

	public void write(StringBuilder b) {
		write(b, false);
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder(name).append("{");
		for (int i = 0; i < values.size(); i++) b.append(names.get(i)).append("=").append(values.get(i)).append("; ");
		return b.append("}").toString();
	}
}
