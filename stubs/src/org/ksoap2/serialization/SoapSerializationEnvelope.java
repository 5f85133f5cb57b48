// Stand-in for ksoap2-android (org.ksoap2, not served by any registry), written from its callers.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

/**
 * 以 SoapObject 为请求体的信封。
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
