/*
 * Posts a URL-encoded UTF-8 form to a URL and reports whether the server answered with status 200
 * and a body equal to "OK", ignoring case. Each sendForm call builds a new HttpPost and
 * DefaultHttpClient and keeps them in fields. cancel, called from another thread, uses those
 * fields to abort the request and shut the connection manager down. Both constructors do nothing,
 * and the Context argument is not used.
 */
package cn.uc.paysdk.common.http;

import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpPoster {

    public static final int CONNECT_TIMEOUT_MS = 30 * 1000;// 30秒

    public static final int SOCKET_TIMEOUT_MS = 30 * 1000;// 30秒

    /**
     * Replaced on each sendForm call, so cancel acts only on the most recent request.
     */
    private HttpClient httpClient = null;

    private HttpPost httpPost = null;

    public HttpPoster() {

    }

    public HttpPoster(Context context) {

    }

    /**
     * 发送post请求，将formMap的参数放在表单中提交到url中
     * 
     * @param url
     * @param formMap 参数使用key,value形式，key作为ParamsName，value作为ParamsValue
     * @return true or false
     */
    public boolean sendForm(String url, HashMap<String, Object> formMap) {

        // Any exception caught below, a non-200 status or any other body leaves this false, so the
        // caller gets false instead of an exception.
        boolean result = false;
        HttpResponse httpResponse = null;
        try {
            httpPost = new HttpPost(url);

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            if (null != formMap) {
                Iterator<Entry<String, Object>> iter = formMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, Object> item = iter.next();
                    // Every entry becomes a form field through toString, so a null key or value
                    // throws a NullPointerException that is not among the exceptions caught below.
                    params.add(new BasicNameValuePair(item.getKey().toString(), item.getValue().toString()));
                }
            }

            // 对数据UTF-8编码
            UrlEncodedFormEntity reqEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);

            httpPost.setEntity(reqEntity);
            // 设置超时
            HttpParams httpParams = new BasicHttpParams();
            // The connect and read timeouts are both 30 000 ms, so a stalled server makes execute
            // fail with an IOException after about 30 seconds, and sendForm returns false.
            HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT_MS);
            HttpConnectionParams.setSoTimeout(httpParams, SOCKET_TIMEOUT_MS);
            // 设置http版本协议
            HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(httpParams, HTTP.UTF_8);

            httpClient = new DefaultHttpClient(httpParams);
            httpResponse = httpClient.execute(httpPost);
            int respCode = httpResponse.getStatusLine().getStatusCode();
            // Status 200 with body "ok" returns true, but 200 with "OK\n" returns false, because
            // the comparison is exact apart from case.
            if (respCode == 200) {
                String respBody = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
                if (null != respBody) {
                    // 范例：respBody="OK"
                    if ("OK".equalsIgnoreCase(respBody)) {
                        result = true;
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Shutting down in finally releases the client's connections whether the request
            // succeeded, failed or was cancelled.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        return result;
    }

    /**
     * 取消post请求
     */
    public void cancel() {
        // Aborting first makes a blocked execute in sendForm fail with an IOException. Any
        // exception here is swallowed, including the one thrown when no client has been created
        // yet.
        try {
            if (httpPost != null && !httpPost.isAborted()) {
                httpPost.abort();
            }
            httpClient.getConnectionManager().shutdown();
        } catch (Exception e) {
        }
    }

}
