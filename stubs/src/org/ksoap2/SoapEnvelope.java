// Stand-in for ksoap2-android (org.ksoap2, not served by any registry), written from its callers.
package org.ksoap2;

/**
 * SOAP 信封：bodyOut 为请求体，bodyIn 为解析后的应答体（SoapObject 或 SoapFault）。
 */
public class SoapEnvelope {
    /** SOAP 1.1（唯一支持的版本） */
    public static final int VER11 = 110;

    public Object bodyIn;
    public Object bodyOut;

    /**
     * Version is ignored here, unlike ksoap2.
     */
    public SoapEnvelope(int version) {
    }
}
