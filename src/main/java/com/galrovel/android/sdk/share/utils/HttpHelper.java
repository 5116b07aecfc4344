/*
 * Fetches a URL's body with an HTTP GET on a background thread and hands the bytes to a listener.
 * getContentFromUrl stores the URL, proxy flag and listener in fields and starts a thread on this
 * object. run then opens the connection through getUrlConnection, reads the whole body with
 * getByteArrayFromStream, clears the request fields and calls the listener, still on that worker
 * thread. state moves to start and then to end or null, so callers can poll getState, and
 * getReceiverByteArray returns the last body. One instance holds one set of request fields, so a
 * second request started before the first thread reads them replaces the first request's URL.
 */
package com.galrovel.android.sdk.share.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

public class HttpHelper implements Runnable {

    /**
     * run sets this on any failure or empty body, and a new instance also reads as this value
     * because a byte field starts at 0.
     */
    public final static byte HTTP_STATE_NULL = 0;// 没有返回数据
    public final static byte HTTP_STATE_start = 1;// 开始获取数据
    public final static byte HTTP_STATE_end = 2;// 获取结束

    private final static byte CONNECTION_MODE_NULL = 0;// 连接模式：未定义
    private final static byte CONNECTION_MODE_GET_URL = 3;// 连接模式：GET方式
    /**
     * In milliseconds, passed to setConnectTimeout; it bounds only connecting, not reading the
     * body.
     */
    private final static int CONNECTION_TIMEOUT = 20000;// 连接超时：20秒
    private final static int proxy_port = 80;//代理端口

    private static String TAG = "HttpHelper";//日志TAG
    private final static String proxy_server = "10.0.0.127";//代理IP
    private static final String USER_AGENT = "IFENG/269013000720 Platform/AndroidV1.5/480x800";
    private static final String encoding = "UTF-8";
    //************************************************* 属性

    public static String charsetName = "UTF-8";
    /**
     * Sent to onFail, encoded in charsetName, when the server answered with an empty body.
     */
    private String ERROR_STR_NETWORK = "网络获取数据失败";//网络获取数据失败
    //HTTP帮助类运行状态
    private byte state;
    //远程服务器返回的数据字节数组缓存
    private byte[] receiverContent;
    //发送至远程HTTP服务器的URL地址
    private String url;
    //通用调用回调对象
    private IHttpHelperListener callback;
    private boolean usePxoxy;
    // HTTP/GPRS流量统计
    private long flowsize;
    /**
     * Running total of body bytes over every run on this instance, while flowsize holds only the
     * last run; bodies of 300 and 500 bytes give 800.
     */
    private long httpFlowSize;
    /**
     * run returns at once until getContentFromUrl sets this, so a thread started on a fresh
     * instance does nothing.
     */
    private boolean running = false;
    //发送至远程HTTP服务器的字节数组缓存
    @SuppressWarnings("unused")
    private byte[] sendContent;
    //连接模式
    private byte connMode;

    /**
     * Decodes with the shared static charsetName, so changing it affects every caller; it returns
     * null only when that charset name is unsupported.
     */
    public static String getStringFromBytes(byte[] content) {
        try {
            return new String(content, charsetName);
        } catch (UnsupportedEncodingException e) {
            Log.i(TAG, e.toString());
        }
        return null;
    }

    //************************************************* 构造函数

    public static HttpHelper createHttpHelper() {
        return new HttpHelper();
    }

    public IHttpHelperListener getCallback() {
        return callback;
    }

    //************************************************* 调用函数
    public void setCallback(IHttpHelperListener callBack) {
        this.callback = null;
        this.callback = callBack;
    }

    /**
     * <p>从服务器获取数据</p>
     * <p>使用的是GET方式</p>
     * <p>使用的是线程</p>
     *
     * @param urlString 需要获取数据的URL链接
     */
    public void getContentFromUrl(String urlString, boolean useProxy, IHttpHelperListener callBack) {

        //设置为GET方式
        connMode = CONNECTION_MODE_GET_URL;
        // These fields must be written before Thread.start, which makes them visible to the new
        // thread that reads them in run.
        url = urlString;
        usePxoxy = useProxy;
        running = true;
        setCallback(callBack);
        // 新建线程获取数据
        new Thread(this).start();

    }

    public byte getState() {
        return state;
    }

    public void setState(byte state) {
        this.state = state;
    }

    /**
     * 获取数据
     *
     * @return 字节数组
     */
    public byte[] getReceiverByteArray() {
        // Null until a run finishes with a body, and reset to null when each run begins, so
        // reading it during a run gives null.
        return receiverContent;
    }

    /**
     * 创建到服务器的HTTP连接
     */
    private HttpURLConnection getUrlConnection(String urlString, boolean useProxy) {
        // Returns null after logging if the URL is malformed or opening fails; openConnection does
        // not contact the server, which first happens in getResponseCode.
        HttpURLConnection httpUrlConnection = null;
        try {
            URL url = new URL(urlString);
            // 是否使用CMWAP代理
            if (useProxy) {
                Proxy proxy_http = new Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(proxy_server, proxy_port));
                httpUrlConnection = (HttpURLConnection) url.openConnection(proxy_http);
            } else {
                httpUrlConnection = (HttpURLConnection) url.openConnection();
            }
            if (httpUrlConnection != null) {
                httpUrlConnection.setConnectTimeout(CONNECTION_TIMEOUT);
                // 设置 User-Agent
                httpUrlConnection.addRequestProperty("User-Agent", USER_AGENT);
            }
            httpUrlConnection.usingProxy();

        } catch (Exception e) {
            Log.i(TAG, e.toString());
        }

        return httpUrlConnection;
    }

    /**
     * 把输入流的数据转换到字节数组
     */
    private byte[] getByteArrayFromStream(InputStream inputStream) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] result = null;
        // Reads in 1024-byte chunks; a 2500-byte body comes in as 1024, 1024 and 452 bytes before
        // read returns -1.
        byte[] buffer = new byte[1024];
        try {
            int count = 0;
            while (true) {
                if ((count = inputStream.read(buffer)) == -1) {
                    output.flush();
                    result = output.toByteArray();
                    output.close();
                    inputStream.close();
                    break;
                } else {
                    output.write(buffer, 0, count);
                }
            }
        } catch (Exception e) {
            // On any read error it returns null, and run's access to the array's length then turns
            // this into a failure.
            Log.i(TAG, e.toString());
        }

        return result;
    }

    //************************************************* Thread函数
    @Override
    public void run() {

        if (running == false) {
            return;
        }

        // 获取数据时是否发生异常
        boolean failed = false;

        int responseCode = -1;
        // Reset before the request so a poller sees the start state and no stale body or count
        // from an earlier run.
        state = HTTP_STATE_start;
        receiverContent = null;
        flowsize = 0L;

        // 生成URL连接
        if (connMode == CONNECTION_MODE_GET_URL) {
            // 分析URI获取需要的数据
            HttpURLConnection httpUrlConnection = getUrlConnection(url, usePxoxy);
            try {
                // getResponseCode sends the request; codes of 400 or above make getInputStream
                // throw, so those replies reach the failure branch without the server's body.
                responseCode = httpUrlConnection.getResponseCode();
                if (httpUrlConnection.getInputStream() != null) {
                    receiverContent = getByteArrayFromStream(httpUrlConnection.getInputStream());
                    flowsize = receiverContent.length;
                }

            } catch (Exception e) {
                // Also reached when getUrlConnection returned null, since the first call on it
                // then throws.
                Log.i(TAG, "postContentFromUrl EX:" + e.toString());
                failed = true;
            } finally {
                if (httpUrlConnection != null) {
                    httpUrlConnection.disconnect();
                }
            }
        }
        // 流量统计
        httpFlowSize += flowsize;
        // 清空数据
        connMode = CONNECTION_MODE_NULL;// 置HTTP连接为未设置状态
        url = null;// 置URL地址为空
        sendContent = null;// 置发送数据为空

        // Success branch only when no exception occurred and the body has at least one byte; then
        // 200 calls onSuccess, and any other code such as 201 calls onFail with the server's body.
        if ((failed == true || receiverContent == null || receiverContent.length == 0) == false) {
            state = HTTP_STATE_end;// 说明数据获取已经结束


            if (callback != null) {
                if (responseCode == 200) {
                    if (getReceiverByteArray() != null) {
                        callback.onSuccess(getReceiverByteArray());
                    }
                } else {
                    if (getReceiverByteArray() != null) {
                        callback.onFail(getReceiverByteArray());
                    }
                }
            }
        } else {
            Log.i(TAG, "Httphelper server return data is null");
            state = HTTP_STATE_NULL;// 说明数据获取失败
            if (callback != null) {
                // A non-null array here can only be an empty body, giving the network-error text;
                // null means an exception or no body, giving the English text in the platform
                // default charset.
                if (getReceiverByteArray() != null) {
                    try {
                        callback.onFail(ERROR_STR_NETWORK.getBytes(charsetName));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    callback.onFail("service return data is null".getBytes());

                }

            }

        }
    }
}
