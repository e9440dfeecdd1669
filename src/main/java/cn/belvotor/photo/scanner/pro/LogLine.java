/*
 * Holds the fields of one log entry and formats them as a single comma-separated line. The
 * timestamp is taken when toString is called, not when the object is built, so formatting the same
 * entry twice can give different lines.
 */
package cn.belvotor.photo.scanner.pro;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日志行对象
 * <p>
 * 包含数据，类型，用户ID，内容，详情，其他等信息
 */
public final class LogLine {

    // 数据
    public String name;

    // 第二个数据
    public String action;

    // 用户ID
    public String userId;

    // 类型
    public String type;

    // 内容
    public String content;

    // 详情
    public String detail;

    // 其他
    public String extra;

    /**
     * 构造方法
     *
     * @param name    数据
     * @param action  第二个数据
     * @param userId  用户ID
     * @param type    类型
     * @param content 内容
     * @param detail  详情
     * @param extra   其他
     */
    public LogLine(String name, String action, String userId, String type, String content, String detail, String extra) {
        // The fields are public and unchecked. Null values are allowed and are printed as "null".
        this.name = name;
        this.action = action;
        this.type = type;
        this.userId = userId;
        this.content = content;
        this.detail = detail;
        this.extra = extra;
    }

    /**
     * 输出详情
     *
     * @return 以当前时间开头、逗号分隔的各字段，内容、详情、其他最多保留20个字符
     */
    @Override
    public final String toString() {

        // 时间格式化
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");

        // 获取当前日期
        Calendar instance = Calendar.getInstance();
        // The 17-digit yyyyMMddHHmmssSSS pattern gives the time down to milliseconds.
        Date time = instance.getTime();

        StringBuffer stringBuffer = new StringBuffer(simpleDateFormat.format(time)).
                append(new StringBuilder("," + this.name).toString()).
                append(new StringBuilder("," + this.action).toString()).
                append(new StringBuilder("," + this.userId).toString()).
                append(new StringBuilder("," + this.type).toString());

        // Content, detail and extra are each cut to their first 20 characters when they are 20 or
        // longer, so a 25-character content keeps 20 characters and a 19-character one is kept
        // whole. Empty or null values are appended as they are, giving "," or ",null".
        return stringBuffer.append(TextUtils.isEmpty(this.content) || this.content.length() < 20 ? new StringBuilder(",").append(this.content).toString() :
                new StringBuilder(",").append(this.content.substring(0, 20)).toString()).
                append(TextUtils.isEmpty(this.detail) || this.detail.length() < 20 ? new StringBuilder(",").append(this.detail).toString() :
                        new StringBuilder(",").append(this.detail.substring(0, 20)).toString()).
                append(TextUtils.isEmpty(this.extra) || this.extra.length() < 20 ? new StringBuilder(",").append(this.extra).toString() :
                        new StringBuilder(",").append(this.extra.substring(0, 20)).toString()).toString();
    }
}
