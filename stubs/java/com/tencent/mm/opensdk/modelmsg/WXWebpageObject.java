// Stand-in for the WeChat open SDK (not served as a jar): a web page link as message content.
package com.tencent.mm.opensdk.modelmsg;

public final class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
