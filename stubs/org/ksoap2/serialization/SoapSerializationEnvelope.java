/*
 * Stand-in for ksoap2's org.ksoap2.serialization.SoapSerializationEnvelope: only the members the
 * app calls.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;

public class SoapSerializationEnvelope extends SoapEnvelope {
	/** .NET services take unqualified parameter names; that is how this stand-in writes them. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/** The first value of the response element (the method's result). */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) throw (SoapFault) bodyIn;
		if (bodyIn instanceof SoapObject) {
			SoapObject o = (SoapObject) bodyIn;
			return o.getPropertyCount() == 0 ? null : o.getProperty(0);
		}
		return null;
	}
}
