// Stand-in for ksoap2-android (org.ksoap2, not served by any registry), written from its callers.
package org.ksoap2;

import java.io.IOException;

/**
 * 应答体中的 SOAP Fault；HttpTransportSE.call 把它放进 bodyIn 并抛出。
 */
public class SoapFault extends IOException {
    public String faultcode;
    public String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        // The message differs: ksoap2's getMessage gives faultstring alone.
        super(faultcode + ": " + faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
