/*
 * Small helpers for temp files: unique names built from a prefix, the current time and a random
 * UUID, plus a tolerance check on two long values.
 */
package app.support;

import com.zennetec.storage.FileStorage;

import java.util.Date;
import java.util.UUID;

public class TempFileNamer {
    public String createTempName(String prefix) {
        StringBuilder name = new StringBuilder();
        name.append(prefix);
        // A prefix "img_" gives img_<millis>_<uuid>.tmp.
        name.append((new Date()).getTime());
        name.append("_");
        name.append(UUID.randomUUID());
        name.append(".tmp");
        return name.toString();
    }

    public boolean isWithinTolerance(long first, long second) {
        // True when the values differ by at most 10: 100 and 110 pass, while 100 and 111 do not.
        return Math.abs(second - first) <= 10L;
    }

    public long readTimestamp(FileStorage storage) {
        return storage.getTotalSize();
    }
}
