/*
 * Abstract base for content checks: the constructor initialises a FileList and registers this
 * instance as its delegate, and verdicts come back through onResult as a ScanResult2.
 */
package com.garrobex.security.detect;

import com.solmetro.gd.ndkproxy.util.FileList;

public abstract class ContentChecker {
    private FileList fileList = new FileList();

    public ContentChecker() {
        fileList.init();
        fileList.setDelegate(this);
    }

    public abstract void onResult(long context, ContentChecker.ScanResult2 result);

    public enum MsgType {
        GENERIC,
        SMS
    };

    public enum ScanResult2 {
        SAFE(0), UNSAFE(1), UNAVAILABLE(2);
        private int code = 0;
        ScanResult2(int code) {
            this.code = code;
        }
        /**
         * Compares each value's code with the long argument; an unmatched code such as 3 yields
         * null.
         */
        public static ContentChecker.ScanResult2 fromCode(long code) {
            for (ContentChecker.ScanResult2 r: ContentChecker.ScanResult2.values()) {
                if (r.code == code) {
                    return r;
                }
            }
            return null;
        }
    };
}
