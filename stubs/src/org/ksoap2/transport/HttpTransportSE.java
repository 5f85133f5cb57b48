// Stand-in for ksoap2-android (org.ksoap2, not served by any registry), written from its callers.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 通过 HTTP POST 发送 SOAP 1.1 请求（text/xml; charset=utf-8，SOAPAction 头），
 * 把应答 Body 中的第一个元素解析为 envelope.bodyIn：普通应答为 SoapObject（其子元素的文本依次为属性），
 * SOAP Fault 为 SoapFault，此时同时抛出该 SoapFault（它是 IOException）。
 * 连接被拒绝时 HttpURLConnection 抛出 java.net.ConnectException。
 */
public class HttpTransportSE {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    private static final int TIMEOUT = 20000;

    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        byte[] request = writeRequest((SoapObject) envelope.bodyOut).getBytes("UTF-8");

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Only these two headers are sent here; ksoap2 also sets User-Agent and Connection.
            conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            conn.setRequestProperty("SOAPAction", soapAction);
            conn.setFixedLengthStreamingMode(request.length);
            OutputStream out = conn.getOutputStream();
            out.write(request);
            out.close();

            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] response = in == null ? new byte[0] : readAll(in);
            if (code >= 400) {
                // 500 通常带 Fault；解析不了就按 HTTP 错误处理
                try {
                    envelope.bodyIn = parseResponse(response);
                } catch (XmlPullParserException e) {
                    throw new IOException("HTTP " + code);
                }
                if (!(envelope.bodyIn instanceof SoapFault)) {
                    throw new IOException("HTTP " + code);
                }
            } else {
                envelope.bodyIn = parseResponse(response);
            }
            if (envelope.bodyIn instanceof SoapFault) {
                throw (SoapFault) envelope.bodyIn;
            }
        } finally {
            conn.disconnect();
        }
    }

    private static String writeRequest(SoapObject body) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
        sb.append("<ns:").append(body.getName()).append(" xmlns:ns=\"").append(escape(body.getNamespace())).append("\">");
        for (int i = 0; i < body.getPropertyCount(); i++) {
            String name = body.getPropertyName(i);
            Object value = body.getProperty(i);
            // Child elements get no xsi:type attribute here; ksoap2 writes one unless
            // implicitTypes is set.
            sb.append('<').append(name).append('>');
            if (value != null) {
                sb.append(escape(value.toString()));
            }
            sb.append("</").append(name).append('>');
        }
        sb.append("</ns:").append(body.getName()).append('>');
        sb.append("</soap:Body></soap:Envelope>");
        return sb.toString();
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /** 返回 Body 中第一个元素：SoapObject 或 SoapFault；Body 为空时返回没有属性的 SoapObject */
    private static Object parseResponse(byte[] xml) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser p = factory.newPullParser();
        p.setInput(new ByteArrayInputStream(xml), null);

        p.nextTag();
        p.require(XmlPullParser.START_TAG, ENV, "Envelope");
        // 跳过 Header，找到 Body
        while (true) {
            p.nextTag();
            if (p.getEventType() != XmlPullParser.START_TAG) {
                throw new XmlPullParserException("no soap Body", p, null);
            }
            if (ENV.equals(p.getNamespace()) && "Body".equals(p.getName())) {
                break;
            }
            // Header elements are read past and dropped here; ksoap2 keeps them in
            // envelope.headerIn.
            readText(p);
        }
        if (p.nextTag() != XmlPullParser.START_TAG) {
            return new SoapObject(null, null);
        }
        if (ENV.equals(p.getNamespace()) && "Fault".equals(p.getName())) {
            String faultcode = null;
            String faultstring = null;
            // Only faultcode and faultstring are kept here; ksoap2 also reads faultactor and
            // detail.
            while (p.nextTag() == XmlPullParser.START_TAG) {
                String name = p.getName();
                String text = readText(p);
                if ("faultcode".equals(name)) {
                    faultcode = text;
                } else if ("faultstring".equals(name)) {
                    faultstring = text;
                }
            }
            return new SoapFault(faultcode, faultstring);
        }
        SoapObject result = new SoapObject(p.getNamespace(), p.getName());
        while (p.nextTag() == XmlPullParser.START_TAG) {
            String name = p.getName();
            boolean nil = "true".equals(p.getAttributeValue(XSI, "nil"));
            // Each child becomes its flattened text as a String, so nested elements lose their
            // structure; ksoap2 gives SoapPrimitive or nested SoapObject values.
            String text = readText(p);
            result.addProperty(name, nil ? null : text);
        }
        return result;
    }

    /** 读出当前元素内的全部文本（含嵌套元素的文本），停在它的结束标签 */
    private static String readText(XmlPullParser p) throws IOException, XmlPullParserException {
        StringBuilder sb = new StringBuilder();
        int depth = 1;
        while (depth > 0) {
            int event = p.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.TEXT) {
                sb.append(p.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", p, null);
            }
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
