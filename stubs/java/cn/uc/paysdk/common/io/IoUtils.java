package cn.uc.paysdk.common.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stand-in for the pay SDK's io utilities.
 */
public class IoUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {
            }
        }
    }
}
