/*
 * Stand-in for ksoap2's org.ksoap2.transport.HttpTransportSE: only the members the app calls.
 * Posts the envelope over HTTP and parses the reply into the envelope's bodyIn.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {
	private final String url;
	private final int timeout;
	public boolean debug;
	public String requestDump;
	public String responseDump;

	public HttpTransportSE(String url) {
		this(url, 20000);
	}

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		String request = envelope.toXml();
		if (debug) requestDump = request;
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		try {
			c.setConnectTimeout(timeout);
			c.setReadTimeout(timeout);
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			c.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			byte[] bytes = request.getBytes(StandardCharsets.UTF_8);
			c.setFixedLengthStreamingMode(bytes.length);
			try (OutputStream os = c.getOutputStream()) {
				os.write(bytes);
			}
			int code = c.getResponseCode();
			InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
			byte[] reply = in == null ? new byte[0] : readAll(in);
			if (debug) responseDump = new String(reply, StandardCharsets.UTF_8);
			if (reply.length == 0) throw new IOException("HTTP " + code);
			parse(reply, envelope);
		} finally {
			c.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) b.write(buf, 0, n);
		in.close();
		return b.toByteArray();
	}

	private static void parse(byte[] xml, SoapEnvelope envelope) throws IOException {
		Document doc;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
		} catch (Exception e) {
			throw new IOException("Respuesta SOAP no valida: " + e.getMessage());
		}
		NodeList bodies = doc.getElementsByTagNameNS(SoapEnvelope.ENV, "Body");
		if (bodies.getLength() == 0) throw new IOException("Respuesta SOAP sin Body");
		Element content = firstElement(bodies.item(0));
		if (content == null) throw new IOException("Respuesta SOAP vacia");
		if ("Fault".equals(content.getLocalName())) {
			envelope.bodyIn = new SoapFault(text(content, "faultcode"), text(content, "faultstring"));
			return;
		}
		envelope.bodyIn = toObject(content);
	}

	private static SoapObject toObject(Element e) {
		SoapObject o = new SoapObject(e.getNamespaceURI(), e.getLocalName());
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() != Node.ELEMENT_NODE) continue;
			Element child = (Element) n;
			if (firstElement(child) == null) {
				o.addProperty(child.getLocalName(), new SoapPrimitive(child.getNamespaceURI(), child.getLocalName(), child.getTextContent()));
			} else {
				o.addProperty(child.getLocalName(), toObject(child));
			}
		}
		return o;
	}

	private static Element firstElement(Node parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) return (Element) n;
		}
		return null;
	}

	private static String text(Element parent, String local) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && local.equals(n.getLocalName())) return n.getTextContent();
		}
		return "";
	}
}
