/*
 * Converts second-based Unix timestamps and durations into display strings. The seven
 * timestamp-to-text methods map an input of zero to an empty string. Otherwise they multiply by
 * 1000 to build a Date and format it with a new SimpleDateFormat on each call, in the default time
 * zone, except formatMrDrHUTCInMillis, which uses UTC. The duration helpers split a second count
 * into day, hour, minute and second parts with the second2* methods, and the countdown builders
 * combine those parts. convertTimeToFormat and isTimeDifferenceGreaterThan48Hours compare a
 * timestamp with the current clock. No state is kept between calls.
 */
package com.almelor.cassava.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {


    /**
     * 将 yyyy-MM-dd 格式的日期字符串解析后重新格式化，解析失败返回 null
     *
     * @param time
     * @return
     */
    public static String formatDateStr(String time) {
        // The string is parsed and then formatted with the same pattern, so a parsable input comes
        // back in a normal form. Parsing is lenient by default and ignores trailing text, so a
        // one-digit month or day is padded to two digits and a month of 13 rolls into January of
        // the next year. Any exception from parsing is printed and leaves null as the result.
        String timeResult = null;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            Date dt = dateFormat.parse(time);

            timeResult = dateFormat.format(dt);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return timeResult;
    }


    /**
     * 将秒级时间戳格式化为：yyyy-MM-dd HH:mm
     * @param timeInSeconds
     * @return
     */
    public static String formatTimeInMillis(long timeInSeconds){
        // Input is in seconds; zero means "no time" and yields an empty
        // string rather than the epoch.
        if (timeInSeconds == 0) {
            return "";
        }
        // Seconds are scaled to milliseconds for Date; 90 seconds becomes 90000 ms. HH is the
        // 24-hour field, and the default time zone and locale apply.
        Date date = new Date(timeInSeconds * 1000);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dateFormat.format(date);
    }

    /**
     * 将秒级时间戳格式化为：MM/dd
     * @param timeInSeconds
     * @return
     */
    public static String formatMrDInMillis(long timeInSeconds){
        if (timeInSeconds == 0) {
            return "";
        }
        Date date = new Date(timeInSeconds * 1000);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd");
        return dateFormat.format(date);
    }


    /**
     * 将秒级时间戳格式化为：dd
     * @param timeInSeconds
     * @return
     */
    public static String formatDayInMillis(long timeInSeconds){
        if (timeInSeconds == 0) {
            return "";
        }
        Date date = new Date(timeInSeconds * 1000);
        // Gives the two-digit day of the month, so the 7th becomes 07; showSignInDialog shows it
        // next to the month abbreviation from formatMInMillis.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
        return dateFormat.format(date);
    }

    /**
     * 将秒级时间戳格式化为月份英文缩写：Jan
     * @param timeInSeconds
     * @return
     */
    public static String formatMInMillis(long timeInSeconds){
        if (timeInSeconds == 0) {
            return "";
        }

        // These are fixed English names indexed by month number minus one, so the abbreviation
        // does not depend on the default locale's month names.
        String[] specifiedMs =  {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

        Date date = new Date(timeInSeconds * 1000);
        // MM gives the numeric month 01 to 12, and the fixed locale keeps this digit output
        // independent of the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM", Locale.ENGLISH);
        String m = dateFormat.format(date);
        try {
            // For a March timestamp, MM gives 03, which matches the numeric pattern, parses to 3
            // and selects index 2, Mar. If the text does not match, or parsing throws, the
            // exception is swallowed and the numeric text is returned.
            if(m.matches("-?\\d+(\\.\\d+)?")){
                m = specifiedMs[Integer.parseInt(m) - 1];
            }
        } catch (Exception e) {

        }
        return m;
    }

    /**
     * 将秒级时间戳格式化为：MM-dd HH:mm
     * @param timeInSeconds
     * @return
     */
    public static String formatMrDrHInMillis(long timeInSeconds){
        if (timeInSeconds == 0) {
            return "";
        }
        Date date = new Date(timeInSeconds * 1000);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
        return dateFormat.format(date);
    }

    /**
     * 将秒级时间戳格式化为UTC时区：MM-dd HH:mm
     * @param timeInSeconds
     * @return
     */
    public static String formatMrDrHUTCInMillis(long timeInSeconds){
        if (timeInSeconds == 0) {
            return "";
        }
        Date date = new Date(timeInSeconds * 1000);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
        // Only this method sets the zone. For the same input its result can differ from
        // formatMrDrHInMillis by the device's UTC offset, and near midnight the day can differ
        // too.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(date);
    }

    /**
     * 将秒级时间戳格式化为：yyyy-MM-dd
     * @param timeInSeconds
     * @return
     */
    public static String formatInviteTimeInMillis(long timeInSeconds){
        if (timeInSeconds == 0) {
            return "";
        }
        Date date = new Date(timeInSeconds * 1000);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }


    /**
     * Counts whole days by truncating division: 90061 seconds gives 1, since one day is 86400
     * seconds.
     */
    public static long second2Day(long second) {
        return second / (24 * 3600);
    }

    /**
     * Gives the hours left after removing whole days, 0 to 23 for non-negative input: 90061 %
     * 86400 = 3661, and 3661 / 3600 = 1.
     */
    public static long second2Hour(long second) {
        return second % (24 * 3600) / 3600;
    }

    /**
     * Gives the minutes within the hour: 3661 % 3600 = 61, and 61 / 60 = 1.
     */
    public static long second2Minute(long second) {
        return second % (24 * 3600) % 3600 / 60;
    }

    /**
     * Gives the seconds left: 61 % 60 = 1, so 90061 splits into 1 day, 1 hour, 1 minute and 1
     * second.
     */
    public static long second2Second(long second) {
        return second % (24 * 3600) % 3600 % 60;
    }

    /**
     * Starts at the largest non-zero unit and shows at most that unit and the next one, each
     * zero-padded below 10; smaller units are dropped, not rounded. For example, 90061 gives 01
     * Days 01 Hrs, 86460 (1 day, 0 hours, 1 minute) gives 01 Days, 125 gives 02 Mins 05 Secs, and
     * 0 gives 00 Mins 00 Secs.
     */
    public static String getCountDownTime(long second) {
        long day = second2Day(second);
        long hour = second2Hour(second);
        long minute = second2Minute(second);
        long sec = second2Second(second);

        if (day != 0) {
            if (hour != 0) {
                String dayStr = "" + day;
                if (day < 10) {
                    dayStr = "0" + day;
                }
                String hourStr = "" + hour;
                if (hour < 10) {
                    hourStr = "0" + hour;
                }
                return dayStr + " Days " + hourStr + " Hrs";
            } else {
                String dayStr = "" + day;
                if (day < 10) {
                    dayStr = "0" + day;
                }
                return dayStr + " Days";
            }
        } else if (hour != 0) {
            String hourStr = "" + hour;
            if (hour < 10) {
                hourStr = "0" + hour;
            }
            if (minute != 0) {
                String minuteStr = "" + minute;
                if (minute < 10) {
                    minuteStr = "0" + minute;
                }
                return hourStr + " Hrs " + minuteStr + " Mins ";
            } else {
                return hourStr + " Hrs";
            }
        } else if (minute != 0) {
            String minuteStr = "" + minute;
            if (minute < 10) {
                minuteStr = "0" + minute;
            }
            if (sec != 0) {
                String secStr = "" + sec;
                if (sec < 10) {
                    secStr = "0" + sec;
                }
                return minuteStr + " Mins " + secStr + " Secs";
            } else {
                return minuteStr + " Mins";
            }
        } else if (sec != 0) {
            if (sec < 10) {
                return "00 Mins " + "0" + sec + " Secs";
            } else {
                return "00 Mins " + sec + " Secs";
            }
        } else {
            return "00 Mins " + "00 Secs";
        }
    }

    /**
     * From one full day (86400 seconds) up, it shows only the unpadded day count followed by a
     * space; 172800 gives 2 Days. Below one day it uses the clock-style form.
     */
    public static String getDayCountDownTime(long second) {
        long day = second2Day(second);
        if (day >= 1) {
            return day + " Days ";
        } else {
            return getSimpleCountDownTime(second);
        }
    }

    /**
     * Shows hours, minutes and seconds as two-digit fields separated by spaced colons. The hours
     * come from second2Hour, so whole days are dropped: 3661 and 90061 both give 01 : 01 : 01.
     */
    public static String getSimpleCountDownTime(long second) {
        long day = second2Day(second);

        long hour = second2Hour(second);
        long minute = second2Minute(second);
        long sec = second2Second(second);

        DecimalFormat df = new DecimalFormat("00");

        return df.format(hour) + " : " + df.format(minute) + " : " + df.format(sec);
    }

    /**
     * 时间戳转时间+时长格式
     *
     * @param timeStamp
     * @return
     */
    public static String convertTimeToFormat(long timeStamp) {
        // The clock is read in seconds, so timeStamp must also be in seconds; a positive time
        // means the timestamp is in the future.
        long curTime = System.currentTimeMillis() / (long) 1000;
        long time = timeStamp - curTime;

        // Each bucket uses truncating division, with 30-day months and 360-day years. For example,
        // 7200 seconds ahead gives 2小时 and 45 days ahead gives 1月. A past timestamp gives a
        // negative time, matches no branch and reaches the final 刚刚.
        if (time < 60 && time >= 0) {
            return "刚刚";

        } else if (time >= 60 && time < 3600) {
            return time / 60 + "分钟";

        } else if (time >= 3600 && time < 3600 * 24) {
            return time / 3600 + "小时";

        } else if (time >= 3600 * 24 && time < 3600 * 24 * 30) {
            return time / 3600 / 24 + "天";

        } else if (time >= 3600 * 24 * 30 && time < 3600 * 24 * 30 * 12) {
            return time / 3600 / 24 / 30 + "月";

        } else if (time >= 3600 * 24 * 30 * 12) {
            return time / 3600 / 24 / 30 / 12 + "年";
        }
        return "刚刚";
    }


    /**
     * 指定的时间秒数与当前比较，差值大于48h返回true
     *
     * @param specifiedTime
     * @return
     */
    public static boolean isTimeDifferenceGreaterThan48Hours(long specifiedTime) {
        try {
            Date currentDate = new Date();
            long currentTimeMillis = currentDate.getTime();
            long currentTimeSeconds = currentTimeMillis / 1000;

            // The difference is positive when specifiedTime, in seconds, lies in the past. A
            // future time gives a negative difference and so returns false.
            long differenceInSeconds = (currentTimeSeconds - specifiedTime);
            // Integer division drops partial hours, so the check below needs 49 full hours: 48.9
            // hours truncates to 48 and returns false.
            long differenceInHours = differenceInSeconds / (60 * 60);

            return differenceInHours > 48;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    // 将秒转成 hh : mm : ss
    public static String formatSecondsToHHMMSS(long seconds) {
        // Hours are not wrapped at one day, unlike getSimpleCountDownTime: 90061 gives 25:01:01.
        int hours = (int) (seconds / 3600);
        int minutes = (int) ((seconds % 3600) / 60);
        int secs = (int) (seconds % 60);
        return String.format("%02d:%02d:%02d", hours, minutes, secs);
    }


    /**
     * 将小时数（double）转换为秒数
     * @param hours
     * @return
     */
    public static int hoursToSeconds(double hours) {
        // The cast truncates toward zero, so 1.5 gives 5400 and 0.0001 hours (0.36 seconds) gives
        // 0. By Java's narrowing rules, values outside the int range clamp to Integer.MAX_VALUE or
        // MIN_VALUE, and NaN becomes 0.
        return (int) (hours * 3600);
    }





}
