/*
 * IOException subtype that carries only a message string, nothing else.
 */
package app.splitinstall.internal;

import java.io.IOException;

public final class SplitInstallIOException extends IOException {
    public SplitInstallIOException(String s) {
        super(s);
    }
}
