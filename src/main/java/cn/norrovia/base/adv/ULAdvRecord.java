/*
 * Formats ad statistics as pipe-joined strings and writes them to the info log through one shared
 * instance.
 */
package cn.norrovia.base.adv;

import cn.norrovia.base.ULLog;

/**
 * Record of what the ad objects did, one line each, written to the log.
 */
public class ULAdvRecord {
    private static final String TAG = ULAdvRecord.class.getSimpleName();
    private static final ULAdvRecord instance = new ULAdvRecord();

    public static ULAdvRecord getInstance() {
        return instance;
    }

    public String getRecordFormat(String... parts) {
        // ("a", "b", "c") gives "a|b|c"; with no parts the result is an empty string.
        return String.join("|", parts);
    }

    public void upDateAdvRecord(String record) {
        // Nothing is kept; the record exists only as this log line.
        ULLog.i(TAG, record);
    }
}
