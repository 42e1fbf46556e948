/*
 * Stand-in for ksoap2's org.ksoap2.SoapEnvelope (ksoap2 is not served by any registry): only the
 * members the app calls. Builds the SOAP 1.1 envelope text and reads the reply's body.
 */
package org.ksoap2;

import org.ksoap2.serialization.SoapObject;

public class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public final int version;
	/** The reply's body: the response element, as a SoapObject. */
	public Object bodyIn;
	/** The request's body. */
	public Object bodyOut;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The request as XML text. */
	public String toXml() {
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
				.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Header /><v:Body>");
		if (bodyOut instanceof SoapObject) ((SoapObject) bodyOut).write(b, true);
		return b.append("</v:Body></v:Envelope>").toString();
	}
}
