/*
 * Wraps another X509HostnameVerifier; when that verifier rejects a host, each wildcard common name
 * is retried with its "*." prefix removed, and the host is accepted if any retry passes.
 * createClient builds a DefaultHttpClient whose https socket factory uses this wrapper around the
 * verifier it already had.
 */
package cn.uc.paysdk.common.http;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ssl.AbstractVerifier;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;

public class LenientHostnameVerifier extends AbstractVerifier {

    private final X509HostnameVerifier delegate;

    public LenientHostnameVerifier(X509HostnameVerifier delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public void verify(String host, String[] cns, String subjectAlts[]) throws SSLException {
        try {
            this.delegate.verify(host, cns, subjectAlts);
        } catch (SSLException ex) {
            boolean matched = false;
            // For host "x.y" with CN "*.x.y", the delegate first fails, the CN is retried as "x.y"
            // and matches. The subject alternative names are passed unchanged on every retry.
            for (int i = 0, n = cns.length; i < n; i++) {
                String cn = cns[i];
                if (cn.startsWith("*.")) {
                    try {
                        this.delegate.verify(host, new String[] { cn.substring(2) }, subjectAlts);
                        matched = true;
                    } catch (Exception ignore) {
                        // discard
                    }
                }
            }
            // Rethrows the delegate's first error, so the caller never sees an exception from one
            // of the retries.
            if (!matched) {
                throw ex;
            }
        }
    }

    public DefaultHttpClient createClient() {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        SSLSocketFactory sf = (SSLSocketFactory) httpClient.getConnectionManager().getSchemeRegistry()
                .getScheme("https").getSocketFactory();
        X509HostnameVerifier hv = sf.getHostnameVerifier();
        // The instanceof check keeps a verifier that is already this wrapper from being wrapped a
        // second time.
        if (!(hv instanceof LenientHostnameVerifier)) {
            sf.setHostnameVerifier(new LenientHostnameVerifier(hv));
        }
        return httpClient;
    }

}
