/*
 * A thin forwarder to the launcher's IoUtils.closeQuietly, under a name of this package.
 */
package com.welrovan.themestore.util;

import com.cc.launcher.util.IoUtils;

import java.io.Closeable;

public class IOUtil {

    /**
     * Closes the stream, ignoring null and any failure to close.
     */
    public static void close(Closeable closeable) {
        IoUtils.closeQuietly(closeable);
    }
}
