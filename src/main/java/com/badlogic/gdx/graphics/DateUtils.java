/*
 * Stateless date helpers: one formats a date as a day stamp and one parses an HTTP Date header.
 * Each call builds its own SimpleDateFormat, so calls never share a formatter. This matters
 * because SimpleDateFormat is not thread-safe.
 */
package com.badlogic.gdx.graphics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具：按天格式化日期，解析 HTTP 响应的 Date 头
 */
public final class DateUtils {

    /**
     * The day in the device's time zone, for example "2026-12-15".
     */
    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /**
     * Parses an RFC 1123 date such as "Tue, 15 Dec 2026 08:00:00 GMT".
     */
    public static Date parseHttpDate(String text) {
        SimpleDateFormat httpFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        // GMT is only the default zone. A zone name written in the text still decides the result,
        // and any parse failure is rethrown as IllegalArgumentException.
        httpFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return httpFormat.parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad Date header: " + text, e);
        }
    }
}
