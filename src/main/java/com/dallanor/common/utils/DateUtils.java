/*
 * Turns epoch-millisecond timestamps into display strings and parses strings back, using shared
 * SimpleDateFormat instances with the China locale and the default time zone. The relative
 * formatters format the input and today, yesterday and the day before through the yyyy-MM-dd
 * pattern and compare the text to choose a label or a fallback pattern. Methods that touch the
 * shared formats are synchronized on the class, but code that uses the public fields directly does
 * not take that lock. Parse helpers catch ParseException and return 0 or null. Day arithmetic goes
 * through Calendar, and one method reads the time from a web server's Date header.
 */
package com.dallanor.common.utils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类
 *
 */
public class DateUtils {
	// SimpleDateFormat is not thread-safe: the methods below use these shared formats under the class lock.
	public static SimpleDateFormat shortDateFormat = new SimpleDateFormat("yyyy-M-dd", Locale.CHINA);
	public static SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
	public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	public static SimpleDateFormat compactDateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	public static SimpleDateFormat compactHourFormat = new SimpleDateFormat("yyyyMMddHH", Locale.CHINA);
	public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
	public static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
	public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
	public static SimpleDateFormat slashMinuteFormat = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);
	public static SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
	public static SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
	public static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
	public static SimpleDateFormat chineseMonthFormat = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
	public static SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat("M月d日", Locale.CHINA);
	/**
	 * The time zone of this format is set to UTC inside parseIsoUtc and stays that way for every
	 * later user of the field.
	 */
	public static SimpleDateFormat isoUtcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CHINA);

	/** 格式化相对时间。 */
	public static synchronized String formatRelativeTime(long epochMillis) {
		if (monthDayFormat.format(epochMillis).equals(monthDayFormat.format(new Date()))) {
			// Elapsed time picks the label: under 1 s gives 1秒前, 1–60 s gives whole seconds, and
			// 1–60 min gives whole minutes, so 150,000 ms gives 2分钟前. Older times from the same
			// day fall through to the MM/dd HH:mm form.
			long diffMillis = System.currentTimeMillis() - epochMillis;
			if (diffMillis < 1000) {
				return "1秒前";
			}
			// Exactly 60,000 ms matches this check first and yields 60秒前, not 1分钟前.
			if (diffMillis <= 1000 * 60 && diffMillis >= 1000) {
				return diffMillis / 1000 + "秒前";
			}
			if (diffMillis <= 1000 * 60 * 60 && diffMillis >= 1000 * 60) {
				return (diffMillis / (1000 * 60)) + "分钟前";
			}
			return slashMinuteFormat.format(epochMillis);
		} else {
			return slashMinuteFormat.format(epochMillis);
		}
	}

	/** 格式化人性化时间。 */
	public static synchronized String formatFriendlyTime(long time) {
		if (dateFormat.format(time).equals(dateFormat.format(new Date()))) {
			// A later time on the same day gives a negative difference, which passes the first
			// check and is shown as 1秒前.
			long diffMillis = System.currentTimeMillis() - time;
			if (diffMillis < 1000) {
				return "1秒前";
			}
			if (diffMillis <= 1000 * 60 && diffMillis >= 1000) {
				return (diffMillis / 1000) + "秒前";
			}
			if (diffMillis <= 1000 * 60 * 60 && diffMillis >= 1000 * 60) {
				return (diffMillis / (1000 * 60)) + "分钟前";
			}
			// Hour labels cover up to six hours, and 6 * 3,600,000 = 21,600,000 still fits in an
			// int. Later times on the same day get 今天 plus HH:mm.
			if (diffMillis <= 1000 * 60 * 60 * 6 && diffMillis >= 1000 * 60 * 60) {
				return (diffMillis / (1000 * 60 * 60)) + "小时前";
			}
			return "今天" + hourMinuteFormat.format(time);
		} else if (dateFormat.format(time).equals(dateFormat.format(new Date().getTime() - 60 * 60 * 24 * 1000))) {
			return "昨天" + hourMinuteFormat.format(time);
		} else if (dateFormat.format(time).equals(dateFormat.format(new Date().getTime() - 60 * 60 * 48 * 1000))) {
			return "前天" + hourMinuteFormat.format(time);
		} else {
			return monthDayFormat.format(time);
		}
	}

	/** 格式化智能时间。 */
	public static synchronized String formatSmartTime(long time) {
		// These calendars are read only by the year comparison, which runs after the last three
		// calendar days have been handled.
		Calendar dateCalendar = Calendar.getInstance();
		dateCalendar.setTime(new Date(time));
		Calendar nowCalendar = Calendar.getInstance();
		nowCalendar.setTime(new Date());
		if (dateFormat.format(time).equals(dateFormat.format(new Date()))) {
			return hourMinuteFormat.format(time);
		} else if (dateFormat.format(time).equals(dateFormat.format(new Date().getTime() - 60 * 60 * 24 * 1000))) {
			return "昨天" + hourMinuteFormat.format(time);
		} else if (dateFormat.format(time).equals(dateFormat.format(new Date().getTime() - 60 * 60 * 48 * 1000))) {
			return "前天" + hourMinuteFormat.format(time);
		} else if (dateCalendar.get(Calendar.YEAR) != nowCalendar.get(Calendar.YEAR)) {
			return minuteFormat.format(time);
		} else {
			return monthDayTimeFormat.format(time);
		}
	}

	/** 格式化日期到时间。 */
	public static synchronized String formatDayLabel(long dayStartMillis) {
		// Same today, yesterday and day-before ladder as formatFriendlyTime, without the
		// elapsed-time labels; anything older shows only MM-dd.
		if (dateFormat.format(dayStartMillis).equals(dateFormat.format(new Date()))) {
			return "今天" + hourMinuteFormat.format(dayStartMillis);
		} else if (dateFormat.format(dayStartMillis).equals(dateFormat.format(new Date().getTime() - 60 * 60 * 24 * 1000))) {
			return "昨天" + hourMinuteFormat.format(dayStartMillis);
		} else if (dateFormat.format(dayStartMillis).equals(dateFormat.format(new Date().getTime() - 60 * 60 * 48 * 1000))) {
			return "前天" + hourMinuteFormat.format(dayStartMillis);
		} else {
			return monthDayFormat.format(dayStartMillis);
		}
	}

	/**
	 * 携带相对时间。
	 */
	public static synchronized String formatRelativeDay(long dayStartMillis) {
		// Differs from formatDayLabel only in the fallback, which keeps the year as yyyy-MM-dd.
		if (dateFormat.format(dayStartMillis).equals(dateFormat.format(new Date()))) {
			return "今天" + hourMinuteFormat.format(dayStartMillis);
		} else if (dateFormat.format(dayStartMillis).equals(dateFormat.format(new Date().getTime() - 60 * 60 * 24 * 1000))) {
			return "昨天" + hourMinuteFormat.format(dayStartMillis);
		} else if (dateFormat.format(dayStartMillis).equals(dateFormat.format(new Date().getTime() - 60 * 60 * 48 * 1000))) {
			return "前天" + hourMinuteFormat.format(dayStartMillis);
		} else {
			return dateFormat.format(dayStartMillis);
		}
	}

	/**
	 * 格式化今天或者是日期
	 */
	public static synchronized String formatTodayOrDate(long dayStartMillis) {
		if (dateFormat.format(dayStartMillis).equals(dateFormat.format(new Date()))) {
			return "今天";
		} else {
			return monthDayFormat.format(dayStartMillis);
		}
	}


	/**
	 * 计算两个日期间的天数
	 */
	public static int daysBetween(Date smdate, Date bdate) {
		Calendar cal = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		cal.setTime(smdate);
		cal2.setTime(bdate);
		// Both dates are truncated to local midnight so that only calendar days count: Jan 1 23:00
		// to Jan 2 01:00 gives 1 rather than 0.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal2.set(Calendar.HOUR_OF_DAY, 0);
		cal2.set(Calendar.MINUTE, 0);
		cal2.set(Calendar.SECOND, 0);
		cal2.set(Calendar.MILLISECOND, 0);
		long time1 = cal.getTime().getTime();
		long time2 = cal2.getTime().getTime();
		// The result is bdate minus smdate and is negative when bdate is earlier. The long
		// division truncates toward zero before the cast to int.
		long between_days = (time2 - time1) / (1000 * 3600 * 24);
		return (int) between_days;
	}

	/** 格式化长时间字符串表示的时间到小时分钟秒 */
	public static String formatDuration(long durationSec) {
		StringBuffer sb = new StringBuffer();
		// Hours appear only from one hour up and are padded below 10. For example, 3725 s gives
		// 01:02:05, 125 s gives 02:05, and 36000 s gives 10:00:00.
		if (durationSec >= 3600) {
			sb.append(durationSec / 3600 < 10 ? "0" + durationSec / 3600 + ":" : (int) (durationSec / 3600) + ":");
		}
		int minute = (int) ((durationSec % 3600) / 60);
		appendTimeParts(durationSec, minute, sb);
		return sb.toString();
	}

	/** 追加分钟和秒 */
	private static void appendTimeParts(long durationSec, int minute, StringBuffer sb) {
		// Minutes and seconds are always zero-padded to two digits. Seconds come from the
		// remainder after whole hours and minutes, so 125 s leaves 5 and appends 05.
		sb.append(minute < 10 ? "0" + minute + ":" : minute + ":");
		int second = (int) ((durationSec % 3600) % 60);
		sb.append(second < 10 ? "0" + second : second + "");
	}


	/**
	 * 得到时间部分
	 */
	public static synchronized String formatHourMinute(long time) {
		return hourMinuteFormat.format(time);
	}

	/**
	 * 得到时间
	 */
	public static synchronized String formatTime(long time) {
		return timeFormat.format(time);
	}

	/**
	 * 得到精确到分钟的时间
	 */
	public static synchronized String formatMinute(long time) {
		return minuteFormat.format(time);
	}

	/**
	 * 得到日期
	 */
	public static synchronized String formatDate(long time) {
		return dateFormat.format(time);
	}

	/**
	 * 得到月份
	 */
	public static synchronized String formatMonth(long time) {
		return monthFormat.format(time);
	}

	/**
	 * 得到全时间
	 */
	public static synchronized String formatDateTime(long time) {
		return dateTimeFormat.format(time);
	}

	/**
	 * 得到今天日期
	 */
	public static synchronized String formatNow() {
		// Calling the synchronized formatWith while already holding the class lock works, because
		// Java monitors are reentrant.
		return formatWith(new Date(), dateFormat);
	}

	/**
	 * 得到中文月份和日期
	 */
	public static synchronized String formatChineseMonthDay(long time) {
		return chineseMonthDayFormat.format(time);
	}

	/**
	 * 紧凑的全时间
	 */
	public static synchronized String formatCompactDateTime(long time) {
		return compactDateTimeFormat.format(time);
	}

	public static synchronized String formatWith(Date date, DateFormat dateFormat) {
		// A null format yields an empty string instead of a formatted date.
		if (dateFormat != null) {
			return dateFormat.format(date);
		} else {
			return "";
		}
	}

	/**
	 * 判断是否为同一天
	 */
	public static boolean isSameDay(Date day1, Date day2) {
		// Both calendars use the default time zone and locale, so the day boundary is local.
		Calendar ca1 = Calendar.getInstance();
		ca1.setTime(day1);

		Calendar ca2 = Calendar.getInstance();
		ca2.setTime(day2);
		return isSameDayCalendar(ca1, ca2);
	}

	/**
	 * 判断是否为同一天
	 */
	public static boolean isSameDayCalendar(Calendar c1, Calendar c2) {
		// Era, year and day-of-year together identify one calendar day, so the same date in two
		// different years does not match.
		return c1.get(Calendar.ERA) == c2.get(Calendar.ERA) && c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
	}

	/** 解析 yyyy-MM-dd 格式的日期 */
	public static synchronized long parseDate(String dateString) {
		try {
			// On a ParseException the stack trace is printed and 0 is returned, the same value as
			// the epoch instant.
			return dateFormat.parse(dateString).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/** 按指定格式解析日期 */
	public static synchronized long parseWith(String dateString, SimpleDateFormat format) {
		try {
			// Follows the same failure rule as parseDate, using the caller's format under the
			// class lock.
			return format.parse(dateString).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}


	public static synchronized long parseDateTime(String dt) {
		try {
			return dateTimeFormat.parse(dt).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static synchronized long parseMinute(String dt) {
		try {
			return minuteFormat.parse(dt).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Index 0 is Sunday, matching the order of Calendar.DAY_OF_WEEK.
	 */
	private static final String[] weekdayNames = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

	public static String getWeekday(Long timeStamp, String[] weekdayNames) {
		Calendar rightNow = Calendar.getInstance();
		// A null timestamp leaves the calendar at the current time.
		if (timeStamp != null) {
			rightNow.setTimeInMillis(timeStamp);
		}
		// DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting one gives 0–6;
		// Wednesday (4) picks index 3.
		int weekOfDay = rightNow.get(Calendar.DAY_OF_WEEK) - 1;
		if (weekOfDay < 0) weekOfDay = 0;
		return weekdayNames[weekOfDay];
	}

	/**
	 * 获取周几
	 */
	public static String getWeekdayName(Long timeStamp) {
		return getWeekday(timeStamp, weekdayNames);
	}

	public static Date minusDays(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar is lenient by default, so a day below 1 rolls into the previous month: March 1
		// minus 1 sets DATE to 0 and yields the last day of February. The time of day is kept.
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - days);
		return calendar.getTime();
	}

	public static Date plusDays(Date date, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// A day past the end of the month rolls forward the same way; January 31 plus 1 yields
		// February 1.
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + day);
		return calendar.getTime();
	}

	/**
	 * 解析 yyyy-M-dd 格式的日期
	 */
	public static synchronized long parseYmd(String date) {
		try {
			// The single-M pattern accepts both one-digit and two-digit months when parsing.
			return shortDateFormat.parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static String padTwoDigits(String str) {
		// Only a one-character string is padded, so "7" becomes "07" while "12" and "" are
		// returned unchanged.
		return str.length() == 1 ? "0" + str : str;
	}

	public static synchronized long parseIsoUtc(String utc) {
		// The zone is set again on each call before parsing, so the literal Z suffix is read as
		// UTC.
		isoUtcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			return isoUtcFormat.parse(utc).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static synchronized Date parseOrNull(SimpleDateFormat format, String date) {
		try {
			// Failure here returns null instead of 0, so callers must check for null.
			return format.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取网络时间，失败时返回系统时间
	 */
	public static Date fetchNetworkTime() {
		try {
			URL url = new URL("http://www.baidu.com/");//取得资源对象
			URLConnection uc = url.openConnection();//生成连接对象
			// Both the connect timeout and the read timeout are 3000 ms, which bounds how long
			// this call can block.
			uc.setReadTimeout(3000);
			uc.setConnectTimeout(3000);
			uc.connect(); //发出连接
			// getDate reads the response's Date header and returns 0 when the header is absent,
			// and then the device time is used.
			long ld = uc.getDate(); //取得网站日期时间
			// Only HTTP connections have a disconnect method, so other connection types are left
			// as they are.
			if (uc instanceof HttpURLConnection) {
				((HttpURLConnection) uc).disconnect();
			}
			if (ld == 0) {
				return new Date();
			}
			return new Date(ld);// 转换为标准时间对象
		} catch (Exception e) {// 如果获取网络时间出现异常则获取当前系统时间
			Date now = new Date();
			return now;
		}

	}

}
