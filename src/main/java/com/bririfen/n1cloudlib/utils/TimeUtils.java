/*
 * Converts between millisecond timestamps and date text in several SimpleDateFormat patterns,
 * formats second counts as durations, builds start and end timestamps for a day, month or year,
 * and validates date-time text. Two pattern families coexist, colon-separated "yyyy:MM:dd
 * HH:mm:ss" and dash-separated "yyyy-MM-dd HH:mm:ss", so callers must pick the method that matches
 * their text. Every method builds its own formatter in the default time zone and locale, and no
 * state is shared between calls. Parse failures are swallowed: timestamp parsers fall back to the
 * current time, string reformatters return "" and getTimes returns zeros.
 */
package com.bririfen.n1cloudlib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeUtils {

    /**
     * Parses colon-separated date-time text. On a parse failure the exception is ignored without
     * logging and the current time in milliseconds is returned.
     */
    public static long dataToTime(String dataString) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        try {
            date = sdf.parse(dataString);
        } catch (ParseException e) {
        }
        return date.getTime();
    }


    /**
     * Parses and then reformats with the same pattern. Lenient parsing normalizes the value, and
     * characters past the pattern are ignored, so a full yyyy-MM-dd string yields just its year.
     * On failure the stack trace is printed and "" is returned. dateFormatYM and dateFormatYMD
     * behave the same way, and a month of 13 rolls into the next year.
     */
    public static String dateFormatY(String paramString) {
        String str = "";
        Date date = new Date();
        try {
            SimpleDateFormat pFormat = new SimpleDateFormat("yyyy");
            str = pFormat.format(pFormat.parse(paramString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String dateFormatYM(String paramString) {
        String str = "";
        Date date = new Date();
        try {
            SimpleDateFormat pFormat = new SimpleDateFormat("yyyy-MM");
            str = pFormat.format(pFormat.parse(paramString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String dateFormatYMD(String paramString) {
        String str = "";
        Date date = new Date();
        try {
            SimpleDateFormat pFormat = new SimpleDateFormat("yyyy-MM-dd");
            str = pFormat.format(pFormat.parse(paramString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Input is a count of seconds, and Long.parseLong throws NumberFormatException on non-numeric
     * text. The largest nonzero unit picks the shape and smaller units are dropped: 90061 gives
     * "1天 01:01", 3660 gives "01:01" (hours:minutes), 125 gives "02min" with the 5 seconds lost,
     * and 45 gives "45s".
     */
    public static String formatDuring(String dataString) {
        long time = Long.parseLong(dataString);
        long days = time / (60 * 60 * 24);
        long hours = time % (60 * 60 * 24) / (60 * 60);
        String hours_s = "";
        if (hours < 10) {
            hours_s = "0" + hours;
        } else {
            hours_s = hours + "";
        }
        long minutes = (time % (60 * 60 * 24) % (60 * 60)) / 60;
        String minutes_s = "";
        if (minutes < 10) {
            minutes_s = "0" + minutes;
        } else {
            minutes_s = minutes + "";
        }
        if (days != 0) {
            return days + "天 " + hours_s + ":" + minutes_s;
        } else if (hours != 0) {
            return hours_s + ":" + minutes_s;
        } else if (minutes != 0) {
            return minutes_s + "min";
        } else {
            return time + "s";
        }
    }

    /**
     * Formats the current moment with the caller's formatter, whatever its pattern is, not
     * necessarily year-month-day.
     */
    public static String getCurTimeYMD(SimpleDateFormat paramString) {
        return paramString.format(Calendar.getInstance().getTime());
    }

    public static String getCurTimeYMD() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return sDateFormat.format(Calendar.getInstance().getTime());
    }

    public static String getCurTime() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sDateFormat.format(Calendar.getInstance().getTime());
    }

    /**
     * p is placed in the pattern unquoted. So "-" yields dash-separated year and month, but ASCII
     * letters in p are read as pattern letters rather than literal text.
     */
    public static String getCurYM(String p) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy" + p + "MM");
        return sDateFormat.format(Calendar.getInstance().getTime());
    }

    /**
     * dataString is a timestamp in milliseconds, as for stampToY.
     */
    public static String toYM(String dataString, String p) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy" + p + "MM");
        // SimpleDateFormat accepts a Number here and treats it as milliseconds since the epoch.
        return sDateFormat.format(Long.parseLong(dataString));
    }

    public static String getLastM() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM");
        sDateFormat.format(new Date());
        // Calendar.add rolls the year back from January to December and clamps the day, so on the
        // 31st the result still lands in the previous month rather than skipping it.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        Date m = c.getTime();
        return sDateFormat.format(m);
    }

    /**
     * Returns [start, end] in milliseconds for a local day (any type other than 1 or 2,
     * "yyyy-MM-dd"), a month (type 1, "yyyy-MM") or a year (type 2, "yyyy"). Start is midnight of
     * the first day. End is midnight of the last day plus 24 hours minus one second, which is
     * 23:59:59 on that day. Parsing comes first in each branch, so bad text leaves both entries 0.
     */
    public static Long[] getTimes(String dateString, int type) {
        Long[] sS = new Long[2];
        sS[0] = 0L;
        sS[1] = 0L;
        Calendar cal = Calendar.getInstance();
        try {
            if (type == 1) {
                cal.setTime(new SimpleDateFormat("yyyy-MM").parse(dateString));
                cal.set(Calendar.DAY_OF_MONTH, 1);
                sS[0] = cal.getTimeInMillis();
                // getActualMaximum gives the month's real length, so February ends on the 29th in
                // a leap year.
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                sS[1] = cal.getTimeInMillis() + 24 * 60 * 60 * 1000 - 1000;
            } else if (type == 2) {
                cal.setTime(new SimpleDateFormat("yyyy").parse(dateString));
                cal.set(Calendar.DAY_OF_YEAR, 1);
                sS[0] = cal.getTimeInMillis();
                cal.set(Calendar.DAY_OF_YEAR, cal.getActualMaximum(Calendar.DAY_OF_YEAR));
                sS[1] = cal.getTimeInMillis() + 24 * 60 * 60 * 1000 - 1000;
            } else {
                cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(dateString));
                sS[0] = cal.getTimeInMillis();
                sS[1] = cal.getTimeInMillis() + 24 * 60 * 60 * 1000 - 1000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sS;
    }

    /**
     * Pads values below 10 to two digits; larger values print unchanged.
     */
    private static String parseDigit(int paramInt) {
        String str = "";
        if (paramInt < 10) {
            str = "0" + paramInt;
            return str;
        }
        str = "" + paramInt;
        return str;
    }

    /**
     * Splits a second count into zero-padded hours, minutes and seconds. For 3725 that is 1 hour,
     * leaving 125, then 2 minutes, leaving 5, giving "01:02:05". Hours of 100 or more print in
     * full.
     */
    public static String parseString(int paramInt) {
        int i = paramInt / 3600;
        if (i > 0) {
            paramInt -= i * 3600;
        }
        String str = "" + parseDigit(i);
        int j = paramInt / 60;
        if (j > 0) {
            paramInt -= j * 60;
        }
        str = str + ":" + parseDigit(j);
        return str + ":" + parseDigit(paramInt);
    }

    /**
     * Input is milliseconds since the epoch as text. The format, parse and format steps use one
     * pattern throughout, so the result is that moment in the default time zone as dash-separated
     * "yyyy-MM-dd HH:mm:ss", unlike the long overload below.
     */
    public static String stampToDate(String dataString) {
        Long timestamp = Long.parseLong(dataString);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(timestamp);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return sf.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Gives colon-separated "yyyy:MM:dd HH:mm:ss", matching dataToTime and stampToYMDHMS.
     * stampToDateFormat is the dash-separated counterpart for a long.
     */
    public static String stampToDate(long dataString) {
        Long timestamp = dataString;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        String date = sdf.format(timestamp);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        try {
            return sf.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String stampToDateFormat(long dataString) {
        Long timestamp = dataString;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(timestamp);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return sf.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String stampToY(String dataString) {
        Long timestamp = Long.parseLong(dataString);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String date = sdf.format(timestamp);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy");
        try {
            return sf.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The separator is a slash, "yyyy/MM", unlike the dash that timeToStampYM parses.
     */
    public static String stampToYM(long dataString) {
        Long timestamp = dataString;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM");
        String date = sdf.format(timestamp);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM");
        try {
            return sf.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String stampToYMD(String dataString) {
        Long timestamp = Long.parseLong(dataString);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(timestamp);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return sf.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String stampToYMDHMS(String dataString) {
        Long timestamp = Long.parseLong(dataString);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        String date = sdf.format(timestamp);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        try {
            return sf.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Like the other timeToStamp methods, returns local midnight at the start of the parsed
     * period, or the current time if the text fails to parse.
     */
    public static long timeToStampY(String paramString) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        try {
            date = sdf.parse(paramString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static long timeToStampYM(String paramString) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        try {
            date = sdf.parse(paramString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static long timeToStampYMD(String paramString) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = sdf.parse(paramString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static long timeToStampYMDHMSS(String paramString) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = sdf.parse(paramString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Converts colon-separated date-time text to the dash-separated form by way of a millisecond
     * timestamp. Input that fails to parse yields the current time in dash form.
     */
    public static String timeToStampYMDHMSSFormat(String paramString) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        try {
            date = sdf.parse(paramString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return stampToDateFormat(date.getTime());
    }

    /**
     * Rewrites "yyyy-MM" text as "yyyy/MM". Input that fails to parse gives the current month.
     */
    public static String timeToStampYMFormat(String paramString) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        try {
            date = sdf.parse(paramString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return stampToYM(date.getTime());
    }


    /**
     * Accepts only colon-separated "yyyy:M:d H:m:s" text with a year from 1900 to 2099, month 1 to
     * 12, day 1 to 31, hour 0 to 23, and minute and second 0 to 59. Leading zeros are optional on
     * all but the year.
     */
    public static boolean validDateTime(String strDateTime) {
        String describe[] = new String[]{
                "^((19|20)[0-9]{2}):(0?[1-9]|1[012]):(0?[1-9]|[12][0-9]|3[01]) " +
                        "([01]?[0-9]|2[0-3]):[0-5]?[0-9]:[0-5]?[0-9]$"
        };
        boolean matched = Pattern.compile(describe[0]).matcher(strDateTime).matches();
        if (matched) {
            // Any text that passed the first pattern also matches this one, which captures year,
            // month and day for the month-length check.
            Pattern pMatcher = Pattern.compile("(\\d{4}):(\\d+):(\\d+).*");
            Matcher nMatcher = pMatcher.matcher(strDateTime);
            if (nMatcher.matches()) {
                int nYear = Integer.valueOf(nMatcher.group(1));
                int nMonth = Integer.valueOf(nMatcher.group(2));
                int nDay = Integer.valueOf(nMatcher.group(3));
                // Days up to 28 exist in every month. Above that, the calendar gives the month's
                // real length, so day 31 of a 30-day month is rejected and day 29 of February
                // passes only in leap years.
                if (nDay > 28) {
                    Calendar calendar = Calendar.getInstance();
                    // Setting day 1 keeps the calendar from rolling into the next month before
                    // getActualMaximum reads the length.
                    calendar.set(nYear, nMonth - 1, 1);
                    int nDaysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    return nDaysInMonth >= nDay ? true : false;
                }
            }
            return true;
        }
        return false;
    }

}
