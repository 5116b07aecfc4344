/*
 * Stores log entries in files as length-prefixed UTF-8 records and sends them to a server. Each
 * record is a big-endian int byte count written by DataOutputStream, followed by that many bytes.
 * appendLog and writeLogLine write records, and readLogLines and countEntries read them.
 * buildFileName makes names of the form prefix_date_log, and parseDateFromName reads the date
 * back. uploadLogFile reads a file, picks a LogHandler by the name's prefix to build the payload,
 * and posts it with one fallback retry. It records the outcome in the shared
 * LogConfig.uploadSuccess.
 */
package cn.uc.paysdk.log.report;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import cn.uc.paysdk.common.io.IoUtils;
import cn.uc.paysdk.common.net.UploadHelper;
import cn.uc.paysdk.common.net.debug.log.DebugLogger;
import cn.uc.paysdk.common.utils.DateUtils;
import cn.uc.paysdk.common.utils.HttpUtils;
import cn.uc.paysdk.log.LogConfig;
import cn.uc.paysdk.log.LogHandler;
import cn.uc.paysdk.log.handler.DefaultLogHandler;
import cn.uc.paysdk.log.handler.FatalLogHandler;
import cn.uc.paysdk.log.handler.MarkLogHandler;
import cn.uc.paysdk.log.handler.StatLogHandler;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;

public class LogFileUtil
{
    private static final String TAG = "LogUtil";

    public static final String TYPE_NONE = "";
    public static final String TYPE_STAT = "stat";
    public static final String TYPE_MARK = "mark";
    public static final String TYPE_FATAL = "fatal";
    static final String TYPE_DEFAULT_A = "";
    static final String TYPE_DEFAULT_B = "";
    public static final String TYPE_BLANK = "";

    public static final String UPLOAD_SUFFIX = "_upload";

    static final int MAX_COUNTER = 1073741824;
    /**
     * Process-wide counter appended to upload names; it starts at 0, so the first name gets 1.
     */
    private static int sequence = 0;
    static final int PREFIX_LENGTH = TYPE_DEFAULT_A.length();
    static final int SUFFIX_LENGTH = TYPE_DEFAULT_B.length();

    public static String formatDate(Date date)
    {
        return DateUtils.format(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDate(Date date, String format)
    {
        return DateUtils.format(date, format);
    }

    public static JSONArray readLogLines(InputStream fileInput)
    {
        JSONArray jsonArray = new JSONArray();

        DataInputStream input = null;

        try {
            input = new DataInputStream(fileInput);

            int lineLength;
            byte[] lineBytes;

            String line;
            // Loops while the stream reports unread bytes; each pass consumes one record, the int
            // length and then exactly that many bytes.
            while (input.available() > 0) {
                lineLength = input.readInt();

                lineBytes = new byte[lineLength];
                // If a single read returns fewer bytes, the loop ends; entries decoded so far are
                // kept and returned.
                if (input.read(lineBytes) != lineLength) {
                    Log.w(TAG, "read log error");
                    break;
                }

                line = new String(lineBytes, "UTF-8");
                jsonArray.put(jsonArray.length(), line);
            }

        } catch (Exception e) {
            // Any failure, such as a truncated length header, is swallowed and the entries read so
            // far are returned; the stream is closed either way.
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(input);
        }

        return jsonArray;
    }

    public static boolean appendLog(String filename, String logLine)
    {
        try {
            boolean fileExist = true;
            File file = new File(filename);
            // Only a missing file triggers the parent check; a missing parent directory is
            // created, and if that fails the call returns false without writing.
            if (!file.exists()) {
                File parentFile = file.getParentFile();

                if (null == parentFile) {
                    Log.e(TAG, "getParentFile result in null, path:" + filename);
                    fileExist = false;
                } else if (!parentFile.exists()) {
                    if (!parentFile.mkdirs()) {
                        Log.e(TAG, "mkdir|createNewFile for writeLog to path:" + filename + " failed!");
                        fileExist = false;
                    }
                }
            }

            // Append mode creates the file when absent and adds the record after existing ones;
            // writeLogLine closes this stream.
            if (fileExist) {
                // append log to file named filename
                return writeLogLine(new FileOutputStream(filename, true), logLine);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean writeLogLine(OutputStream fileOutput, String logLine)
    {
        DataOutputStream output = null;

        try {
            output = new DataOutputStream(fileOutput);

            // The prefix is the UTF-8 byte count, not the character count: "héllo" has 5
            // characters but 6 bytes, so 6 is written before the bytes.
            output.writeInt(logLine.getBytes("UTF-8").length);
            output.write(logLine.getBytes("UTF-8"));
            return true;

        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Closing here also closes the caller's stream, so one OutputStream carries one
            // record.
            IoUtils.closeQuietly(output);
        }
        return false;
    }

    public static int countLogEntries(String pathname)
    {
        try {
            return countEntries(new FileInputStream(pathname));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int countEntries(InputStream input)
    {
        DataInputStream dataInput = null;

        int count = 0;
        try {
            dataInput = new DataInputStream(input);

            while (dataInput.available() > 0) {
                dataInput.skipBytes(dataInput.readInt());
                count++;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(dataInput);
        }
        return count;
    }

    public static String buildFileName(int type)
    {
        String date = "";

        String prefix = TYPE_NONE;
        // Types 2, 3 and 4 select the stat, mark and fatal prefixes; 1, 5 and any other value keep
        // TYPE_NONE.
        switch (type) {
            case 2:
                prefix = TYPE_STAT;
                break;
            case 3:
                prefix = TYPE_MARK;
                break;
            case 4:
                prefix = TYPE_FATAL;
                break;
            case 1:
            case 5:
                break;
        }

        date = formatDate(new Date(), TYPE_BLANK);

        return prefix + "_" + date + "_" + "log";
    }

    public static String buildUploadName(String previous)
    {
        String date = formatDate(new Date(), TYPE_BLANK);

        // Every run of eight digits, taken to be the old date, is replaced by the current date;
        // then _upload and the next sequence number are appended, so the first call in a process
        // ends the name with _upload1.
        String name = previous.replaceAll("[0-9]{8}", date);

        return name + UPLOAD_SUFFIX + nextSequence();
    }

    private static int nextSequence()
    {
        sequence++;

        // Wraps to 0 once past MAX_COUNTER, so values stay within 0..MAX_COUNTER and the int never
        // overflows.
        if (sequence > MAX_COUNTER) {
            sequence = 0;
        }

        return sequence;
    }

    @SuppressLint("SimpleDateFormat")
    public static Date parseDateFromName(String name)
    {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        String[] segs = name.split("_");
        if (segs == null || segs.length < 2) {
            return null;
        }

        String dateStr = segs[1];

        int lengthToUse = -1;
        String patternToUse = null;

        // The segment's exact length chooses which pattern to parse with; a length that matches
        // neither pattern yields null.
        if (dateStr.length() == PREFIX_LENGTH) {
            lengthToUse = PREFIX_LENGTH;
            patternToUse = TYPE_DEFAULT_A;
        } else if (dateStr.length() == SUFFIX_LENGTH) {
            lengthToUse = SUFFIX_LENGTH;
            patternToUse = TYPE_DEFAULT_B;
        }

        if ((lengthToUse <= 0) || TextUtils.isEmpty(patternToUse)) {
            return null;
        }

        try {
            return DateUtils.parse(dateStr.substring(0, lengthToUse), patternToUse);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static boolean uploadLogFile(String filename, boolean fromCache)
    {
        File logFile = new File(filename);
        if (!logFile.exists()) {
            // no log file need upload
            return true;
        }

        FileInputStream fileInput = null;

        JSONArray logs = null;
        try {
            fileInput = new FileInputStream(logFile);
            logs = readLogLines(fileInput);

            String data = buildUploadData(filename, logs);
            if (TextUtils.isEmpty(data)) {
                return true;
            }

            // Starts from the built-in address and swaps in an override when UploadHelper has one
            // for its key; overrideKey is used again for the fallback bookkeeping below.
            String url = TYPE_DEFAULT_A;
            String overrideKey = UploadHelper.getUrlKey(url);
            if (UploadHelper.hasOverride(overrideKey)) {
                url = UploadHelper.getOverrideUrl(TYPE_DEFAULT_A);
            }

            // The shared flag is reset before each attempt so an earlier upload's result cannot
            // carry into this one; it ends true only when a post reports success.
            LogConfig.uploadSuccess = false;
            {
                boolean useClientFactory = false;
                if (!TextUtils.isEmpty(url)) {
                    try {
                        DebugLogger.log(TYPE_DEFAULT_B, TYPE_DEFAULT_A + url);
                        LogConfig.uploadSuccess = HttpUtils.post(url, data);
                    } catch (ClientProtocolException e1) {
                        // Protocol and I/O failures log the error, resolve the default address and
                        // flag a retry; null-pointer and other exceptions only print and do not
                        // retry.
                        useClientFactory = true;
                        url = TYPE_DEFAULT_A + url + e1.getMessage();
                        DebugLogger.log(TYPE_DEFAULT_B, url);

                        // try default url
                        url = TYPE_DEFAULT_A;
                        url = UploadHelper.getDefaultUrl(UploadHelper.getUrlKey(url));
                    } catch (IOException e2) {
                        useClientFactory = true;
                        url = TYPE_DEFAULT_A + url + e2.getMessage();
                        DebugLogger.log(TYPE_DEFAULT_B, url);

                        // try default url
                        url = TYPE_DEFAULT_A;
                        url = UploadHelper.getDefaultUrl(UploadHelper.getUrlKey(url));
                    } catch (NullPointerException e3) {
                        e3.printStackTrace();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }

                // The retry runs only after a protocol or I/O failure and only with a non-empty
                // default address; it marks the key as falling back and posts to the address
                // getFallbackUrl returns.
                if (!TextUtils.isEmpty(url) && useClientFactory) {
                    try {
                        UploadHelper.setFallback(overrideKey, true);
                        url = UploadHelper.getFallbackUrl(TYPE_DEFAULT_A, url);

                        DebugLogger.log(TYPE_DEFAULT_B, TYPE_DEFAULT_A + url);
                        LogConfig.uploadSuccess = HttpUtils.post(url, data);
                    } catch (ClientProtocolException e1) {
                        // A failed retry is reported to UploadHelper with the key and address, and
                        // uploadSuccess stays false.
                        UploadHelper.markFailed(overrideKey, url);
                        e1.printStackTrace();

                    } catch (IOException e2) {
                        UploadHelper.markFailed(overrideKey, url);
                        e2.printStackTrace();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (LogConfig.uploadSuccess) {
                DebugLogger.log(TYPE_DEFAULT_B, TYPE_DEFAULT_A);
            }

            // Only cached files are deleted, and only after a successful post; otherwise the file
            // is kept.
            if (LogConfig.uploadSuccess && fromCache) {
                logFile.delete();
            }

            // Returns true whenever the attempt finished without an escaping exception, even if
            // the post failed; callers must check LogConfig.uploadSuccess for the result.
            return true;
        } catch (JSONException e1) {
            // A JSONException while building the payload deletes the file and returns false.
            logFile.delete();
        } catch (Throwable e2) {
            e2.printStackTrace();
            Log.e(TAG, "upload failed:" + e2.toString());
        } finally {
            IoUtils.closeQuietly(fileInput);
        }
        return false;
    }

    private static String buildUploadData(String filename, JSONArray logs)
        throws JSONException
    {
        LogHandler handler = selectHandler(filename);

        return handler.buildUploadData(LogConfig.getCommonParams(), logs);
    }

    private static LogHandler selectHandler(String filename)
    {
        // Only the last path segment, the bare file name, decides the handler.
        String[] subStrings = filename.split(File.separator);

        if (subStrings == null || subStrings.length <= 0) {
            return null;
        }

        // Prefixes are tested in order and the first match wins, so a name that matches several
        // gets the earliest handler; if none matches, the result is null.
        String name = subStrings[subStrings.length - 1];

        // default log handler
        if (name.startsWith(LogFileUtil.TYPE_DEFAULT_A)) {
            return new DefaultLogHandler();
        }

        // stat log handler
        if (name.startsWith(LogFileUtil.TYPE_STAT)) {
            return new StatLogHandler();
        }

        // crash log handler
        if (name.startsWith(LogFileUtil.TYPE_FATAL)) {
            return new FatalLogHandler();
        }

        // mark log handler
        if (name.startsWith(LogFileUtil.TYPE_NONE)) {
            return new MarkLogHandler();
        }

        return null;
    }
}
