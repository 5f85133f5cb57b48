/*
 * Performs one SOAP 1.1 call off the main thread with ksoap2 and reports the outcome to
 * BaseWebservice.OnCallbackListener through a Handler. The constructor stores service, method and
 * arguments. doInBackground builds the request, posts it to the endpoint joined with the service
 * name, and sends a message. The message's what is a status code and its obj is the first response
 * property as text. The Handler is created together with the task, so callbacks run on the
 * constructing thread, which must have a Looper.
 */
package com.galteria.education.parent.webservice;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.galteria.education.parent.config.Settings;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class WebServiceAsyncTask extends AsyncTask {
    private BaseWebservice.OnCallbackListener callbackListener;
    private String serviceName;
    private String methodName;
    private Object[] params;
    private MyHandler mHandler = new MyHandler(this);

    public WebServiceAsyncTask(String serviceName, String methodName,
                               Object[] params,
                               BaseWebservice.OnCallbackListener callbackListener) {
        this.serviceName = serviceName;
        this.methodName = methodName;
        this.params = params;
        this.callbackListener = callbackListener;
    }

    private SoapObject createRequestSoapObject() {
        SoapObject request = new SoapObject(Settings.getWSNameSpace(),
                methodName);

        // Arguments become in0, in1 and so on. For example, {5, "abc", null} gives in0=5 as a
        // number, in1="abc" and in2="", so a null still keeps its position.
        if (params != null) {
            String parName = "in";
            for (int i = 0; i < params.length; i++) {
                String tmpName = parName + i;
                if (params[i] != null) {
                    Object value = params[i];
                    // Boxed numbers and booleans keep their type, while every other value is sent
                    // as its toString() text.
                    if (value instanceof Integer || value instanceof Double
                            || value instanceof Long || value instanceof Float
                            || value instanceof Boolean || value instanceof Short) {
                        request.addProperty(tmpName, value);
                    } else {
                        request.addProperty(tmpName, params[i].toString());
                    }
                } else {
                    request.addProperty(tmpName, "");
                }
            }
        }

        return request;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        SoapObject request = createRequestSoapObject();
        HttpTransportSE transport;
        String result = null;
        // The method name is appended directly to the namespace with no separator added.
        String soapAction = Settings.getWSNameSpace() + methodName;
        transport = new HttpTransportSE(Settings.getWSEndPoint() + "/" + serviceName);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        envelope.setOutputSoapObject(request);

        try {
            transport.call(soapAction, envelope);
            // SoapFault is an IOException, so a server fault ends in the status 0 branch below.
            if (envelope.bodyIn instanceof SoapFault) {
                throw (SoapFault) envelope.bodyIn;
            }
            SoapObject bodyIn = (SoapObject) envelope.bodyIn;
            result = bodyIn.getPropertyAsString(0);
            // 1: success, -1: connection failed, 0: other failure
            mHandler.obtainMessage(1, result)
                    .sendToTarget();
        } catch (ConnectException e) {
            // A refused connection is reported apart from other I/O and parse failures. In both
            // cases result is still null.
            mHandler.obtainMessage(-1, result).sendToTarget();
        } catch (IOException | XmlPullParserException e) {
            mHandler.obtainMessage(0, result).sendToTarget();
        }

        // The outcome reaches the listener only through the Handler, never through onPostExecute.
        return null;
    }

    private static class MyHandler extends Handler {
        /**
         * The weak reference keeps a queued message from holding the task in memory.
         */
        private final WeakReference<WebServiceAsyncTask> ref;

        public MyHandler(WebServiceAsyncTask ref) {
            this.ref = new WeakReference<WebServiceAsyncTask>(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            if (ref.get().callbackListener != null) {
                ref.get().callbackListener.onCallback(msg.obj, msg.what);
            }
        }
    }
}
