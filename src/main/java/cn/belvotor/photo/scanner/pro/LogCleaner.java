/*
 * Uploads and prunes daily log files named yyyyMMdd.log in one directory. start runs LogCleanTask
 * on a new thread, and runCleanup gives outside code access to the private cleanOldLogs. That
 * method sorts the file names, reports the newest file that is not today's through the
 * LogReporter, and deletes older ones.
 */
package cn.belvotor.photo.scanner.pro;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 清理日志的实现类
 */
public final class LogCleaner {
    public File directory = null;
    public LogReporter callback = null;

    public LogCleaner(String path, LogReporter reporter) {
        this.directory = new File(path);
        this.callback = reporter;
    }

    /**
     * Wraps the log text as {"type":"id","error":...}; if building the JSON fails, an empty string
     * is returned instead.
     */
    public static String buildErrorJson(String error) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", "id");
            object.put("error", error);
            return object.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static void runCleanup(LogCleaner logCleaner) throws JSONException {
        logCleaner.cleanOldLogs();
    }

    /**
     * 上报最近一份非当天的日志，并删除更早的日志；上报失败时保留该日志
     */
    private synchronized void cleanOldLogs() throws JSONException {
        if (this.directory != null) {
            if (this.directory.exists() && this.directory.isDirectory()) {
                if (this.directory.list().length != 0) {
                    List arrayList = new ArrayList();
                    String[] list = this.directory.list();
                    int length = list.length;
                    int i = 0;
                    while (i < length) {
                        arrayList.add(list[i]);
                        i++;
                    }
                    // Sorting names ascending puts yyyyMMdd.log files in date order, so the last
                    // entry is the newest.
                    Collections.sort(arrayList);
                    String latest = (String) arrayList.get(arrayList.size() - 1);
                    int size = arrayList.size();
                    Date time = Calendar.getInstance().getTime();
                    String todayName = new SimpleDateFormat("yyyyMMdd").format(time) + ".log";
                    // Today's file is left out of both reporting and deletion; if it is the only
                    // file, the method returns without doing anything.
                    if (latest.equals(todayName)) {
                        if (arrayList.size() < 2) {
                            return;
                        }
                        latest = (String) arrayList.get(arrayList.size() - 2);
                        size--;
                    }
                    String json = buildErrorJson(FileReadUtils.readFileText(this.directory.getAbsolutePath(), latest));
                    if (!this.callback.report(json)) {
                        // After this step, the files at indexes below size are deleted. With
                        // A.log, B.log and today's T.log, B is reported: success deletes A and B,
                        // while failure deletes only A, so B is kept.
                        size--;
                    }
                    i = 0;
                    while (true) {
                        int index = i;
                        if (index < size) {
                            String fileName = (String) arrayList.get(index);
                            new File(this.directory, fileName).delete();
                            i = index + 1;
                        } else {
                            return;
                        }
                    }
                }
            }
        }
    }

    public final void start() {
        new Thread(new LogCleanTask(this)).start();
    }
}
