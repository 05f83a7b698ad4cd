/*
 * Converts date strings between fixed text patterns and builds relative day strings from the
 * current clock. Most converters parse with one pattern and format with another, returning null
 * when parsing throws ParseException. All conversions share static SimpleDateFormat instances,
 * which use the default time zone and lenient parsing.
 */
package com.torlevio.debt.util;

import com.torlevio.library.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtils {
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
    private static final SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyy-MM");
    private static final SimpleDateFormat chineseYearMonthFormat = new SimpleDateFormat("yyyy年MM月");
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static final SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    
    private static final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    private static final SimpleDateFormat shortMonthDayFormat = new SimpleDateFormat("MM-dd");
    private static final SimpleDateFormat compactDateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat chineseMonthFormat = new SimpleDateFormat("MM月");

    private static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");

    private static final SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    private static final SimpleDateFormat dotMonthDayFormat = new SimpleDateFormat("MM.dd");

    /**
     * Input must begin with the "yyyy-MM-dd HH:mm:ss" pattern; the parsed Date is re-rendered with
     * the given format, and null comes back on a parse failure.
     */
    public  static String formatWith(String str,SimpleDateFormat Fmt){
      String distDate = null ;
        try {
            // SimpleDateFormat.parse reads only a leading match, so trailing text after the
            // seconds is ignored rather than rejected.
            Date date = dateTimeFormat.parse(str);
            distDate = Fmt.format(date);
        } catch (ParseException e) {
        }
        return distDate;
    }

   /**
    * Takes "yyyy-MM" input and renders it with the Chinese year and month characters; null if
    * parsing fails.
    */
   public static String toChineseYearMonth(String str) {
		String date = null;
		try {
			Date d = yearMonthFormat.parse(str);
			date = chineseYearMonthFormat.format(d);
		} catch (ParseException e) {
		}
		return date;
	}

   /**
    * Keeps only the day part of a full date-time string; null if the input lacks the time section.
    */
   public static String toDateString(String dateString){
	   String date = null ;
       try {
    	   Date d = dateTimeFormat.parse(dateString);
    	   date = dateFormat.format(d);
       } catch (ParseException e) {
       }
       return date;
   }

   /**
    * Round-trips through the day pattern, so lenient parsing normalizes values: single-digit
    * fields gain leading zeros and a day beyond the month's length rolls into the next month.
    */
   public static String toDayNormalized(String dateString){
	   String date = null ;
       try {
    	   Date d = dateFormat.parse(dateString);
    	   date = dateFormat.format(d);
       } catch (ParseException e) {
       }
       return date;
   }

   public static String toDayString(String dateString) {
  	   String date = null ;
         try {
             Date d = dateTimeFormat.parse(dateString);
             date = dateFormat.format(d);
         } catch (ParseException e) {
         }
         return date;
     }

   public static String toTimeHm(String dateString) {
	   String date = null ;
       try {
           Date d = dateTimeFormat.parse(dateString);
           date = timeFormat.format(d);
       } catch (ParseException e) {
       }
       return date;
   }

   /**
    * The string is parsed here and again inside weekdayName with the same format, giving "MM-dd"
    * plus a space and the Chinese weekday name.
    */
   public static String toShortDateWithWeekday(String dateString) {
	   String r = null ;
       try {
           Date d = dateTimeFormat.parse(dateString);
           String title = shortMonthDayFormat.format(d);
           title += " "+weekdayName(dateString, dateTimeFormat);
           r = title;
       } catch (ParseException e) {
       }
       return  r;

   }

   /**
    * Same as the method above, but the input uses the compact "yyyyMMdd" pattern.
    */
   public static String toCompactDateWithWeekday(String dateString) {
       String r = null;
       try {
           Date d = compactDateFormat.parse(dateString);
           String title = shortMonthDayFormat.format(d);
           title += " " + weekdayName(dateString, compactDateFormat);
           r = title;
       } catch (ParseException e) {
       }
       return r;
   }

   /**
    * If parsing fails, the stack trace is printed and the calendar stays at the current moment, so
    * today's weekday is returned; both callers parse successfully first, so that fallback is not
    * reached from them.
    */
   private static String weekdayName(String dateString,SimpleDateFormat fmt){
	   Calendar calendar = Calendar.getInstance();
       Date date = null ;
       try {
			date = fmt.parse(dateString);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

       if (date != null) calendar.setTime(date);
       int dateval = calendar.get(Calendar.DAY_OF_WEEK);

       String str = "";
       // DAY_OF_WEEK is always 1 to 7, so one case always matches and the empty string is never
       // returned.
       switch(dateval) {
       case Calendar.MONDAY:  str = "星期一"; break;
       case Calendar.TUESDAY: str = "星期二"; break;
       case Calendar.WEDNESDAY: str = "星期三"; break;
       case Calendar.THURSDAY: str = "星期四"; break;
       case Calendar.FRIDAY:   str = "星期五"; break;
       case Calendar.SATURDAY: str = "星期六"; break;
       case Calendar.SUNDAY: str = "星期日"; break;
       }
       return str;
   }

   public static String toMinuteString(String dateString) {
       String r = null ;
       try {
           Date d = dateTimeFormat.parse(dateString);
           r = minuteFormat.format(d);
       } catch (ParseException e) {
       }
       return  r;
   }

   public static String todayString(){
	   Calendar cal = Calendar.getInstance();
	   Date today   = cal.getTime();
	   return dateFormat.format(today);
   }

   public static int currentYear() {
	   Calendar calendar = Calendar.getInstance();
	   return calendar.get(Calendar.YEAR);
   }

   public static  String yesterdayString(){
	   Calendar cal = Calendar.getInstance();
	   cal.add(Calendar.DATE, -1);
	   return dateFormat.format(cal.getTime());
   }

  /**
   * Calendar clamps the day to the target month's length, so running on the 31st with a previous
   * month of 30 days yields the 30th.
   */
  public  static String monthsAgoStart(int months){
	  Calendar cal = Calendar.getInstance();
      cal.add(Calendar.MONTH,-months);
      Date monAgo = cal.getTime();
      String dateStr =  dateTimeFormat.format(monAgo);
      // The date-time pattern always contains a space, so this cut keeps the "yyyy-MM-dd" part
      // before midnight is appended.
      dateStr =dateStr.substring(0,dateStr.indexOf(" "));
      dateStr +=" 00:00:00";
	   return dateStr;
  }

	/**
	 * A negative count moves forward, giving a future day at midnight.
	 */
	public static String daysAgoStart(int days) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH,-days);

		Date monAgo = cal.getTime();
		String dateStr =  dateTimeFormat.format(monAgo);
		dateStr =dateStr.substring(0,dateStr.indexOf(" "));
		dateStr +=" 00:00:00";
		return dateStr ;
	}

  public static String toCompactDateTime(String dateString){
	  String r = null;
      try {
          r = compactDateTimeFormat.format(dateTimeFormat.parse(dateString));;
      } catch (ParseException e) {
      }
      return r;
  }

	/**
	 * Splits milliseconds into hours, minutes and seconds; whole days are subtracted first and
	 * never shown. Example: 90061000 ms is 1 day plus 3661000 ms, giving "01:01:01". Negative
	 * input skips every branch and returns "00:00:00".
	 */
	public static String formatDuration(long l) {
		long d = 24*3600*1000L;
		long i = 3600*1000L;
		long m = 60*1000L;

		String s = null;
		int val = 0;
		if (l >= d) {
			val = (int) (l / d);
			s += val + "d";
		}
		long _l = l - val*d;

		val = 0;
		if (_l >= i) {
			val = (int) (_l / i);
		}
		_l -= val*i;
		int hour = val;

		val = 0;
		if (_l >= m) {
			val = (int) (_l / m);
		}
		_l -= val*m;
		int min = val;

		val = 0;
		if (_l >= 1000) {
			val = (int) (_l / 1000);
		}
		_l -= val*1000;
		int sec = val;

		// Hours are always below 24 after the day subtraction, so two digits suffice.
		return String.format("%02d", hour)+":"+String.format("%02d", min)+":"+String.format("%02d", sec);
	}

	public static String toDayNormalizedAlt(String str) {
		String date = null;
		try {
			Date d = dateFormat.parse(str);
			date = dateFormat.format(d);
		} catch (ParseException e) {
		}
		return date;
	}

	/**
	 * Renders the month with the Chinese month character from a full date-time string.
	 */
	public static String toChineseMonth(String dateString) {
		String date = null ;
      try {
          Date d = dateTimeFormat.parse(dateString);
          date = chineseMonthFormat.format(d);
      } catch (ParseException e) {
      }
      return date;
	}

	public static String toYearString(String dateString) {
		String date = null;
		try {
			Date d = dateTimeFormat.parse(dateString);
			date = yearFormat.format(d);
		} catch (ParseException e) {
		}
		return date;
	}

	public static String toChineseYearMonthFromDateTime(String dateTimeStr) {
		String date = null;
		try {
			
			Date d = dateTimeFormat.parse(dateTimeStr);
			date = chineseYearMonthFormat.format(d);
		} catch (ParseException e) {
		}
		return date;
	}

	/**
	 * Drops the year and seconds from a full date-time string, keeping "MM-dd HH:mm".
	 */
	public static String toMonthDayTime(String dateString) {
		String date = null ;
       try {
          Date d = dateTimeFormat.parse(dateString);
          date = monthDayTimeFormat.format(d);
       } catch (ParseException e) {
       }
       return date;
	}
	
	
	/**
     * 判断输入日期与现在时间是否是同一天
     */
    public static boolean isToday(String dateStr) {
    	// Blank input and text not starting with "yyyy-MM-dd" both return false; any time text
    	// after the date is ignored.
    	if (StringUtils.isBlankString(dateStr)) return false;
    	 Calendar pre = Calendar.getInstance();
    
            pre.setTime(new Date(System.currentTimeMillis()));
       
    	Calendar cal = Calendar.getInstance();
    	Date date = null;
		try {
			date = dateFormat.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
        pre.setTime(date);
        // Same year and same day-of-year in the default time zone means the same calendar day.
        if ((cal.get(Calendar.YEAR) - pre.get(Calendar.YEAR)) == 0) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);
            if (diffDay == 0) return true;
        }
        return false;

        
    }
	



}
