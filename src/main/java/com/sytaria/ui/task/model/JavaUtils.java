/*
 * Converts lists to org.json arrays and date strings to Calendar values, and works out which
 * occurrence of its weekday a date is within its month. getNthDayOfMonth parses the same text
 * twice, once itself and once through getLastDayOfMonth, and combines that with getFirstDay.
 */
package com.sytaria.ui.task.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class JavaUtils {

    /**
     * Gson writes the list as JSON text and org.json parses it back, so the result holds JSON
     * objects, strings and numbers rather than the original elements.
     */
    public static JSONArray returnJsonArray(ArrayList<?> arrayList) throws JSONException {
        String jsonString = new Gson().toJson(arrayList, new TypeToken<ArrayList<?>>() {}.getType());
        return new JSONArray(jsonString);
    }

    /**
     * Expects year-month-day text; the Calendar uses the default time zone and starts at midnight
     * of that day.
     */
    public static Calendar toCalendar(String givenDateString) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        Date date = sdf.parse(givenDateString);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }
    /**
     * Same as toCalendar but for day, English month abbreviation and year joined by hyphens.
     */
    public static Calendar toCalendarViewFormat(String givenDateString) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

        Date date = sdf.parse(givenDateString);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }


    /**
     * date is a Calendar.DAY_OF_WEEK value (1 is Sunday) and DayOfWeekInMonth the occurrence
     * number; the result is the day of the month on which that occurrence falls in the given month
     * and year.
     */
    public static int getFirstDay(int year, int month, int date, int DayOfWeekInMonth) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_WEEK, date);
        cal.set(Calendar.DAY_OF_WEEK_IN_MONTH, DayOfWeekInMonth);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.YEAR, year);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Moving the date to its month's actual maximum day makes the result 28 to 31, depending on
     * month and leap year.
     */
    public static int getLastDayOfMonth(String givenDateString) throws ParseException {
        SimpleDateFormat sdf= new SimpleDateFormat("dd-MMM-yyyy",Locale.ENGLISH);
        Date date = sdf.parse(givenDateString);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static int getNthDayOfMonth(String givenDateString) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy",Locale.ENGLISH);
        Date date = sdf.parse(givenDateString);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int i,j=1;
        int missedWeek=0;
        int lastdateofmonth = getLastDayOfMonth(givenDateString);
        Log.i("Last Day", ""+lastdateofmonth);
        int firstweekday = getFirstDay(
                calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_WEEK),1);
        Log.i("First Day", ""+firstweekday);
        int daycount = calendar.get(Calendar.DAY_OF_MONTH);
        Log.i("Day count",""+daycount);

        // Step week by week through the month until the given day is reached
        for(i=firstweekday;i<=lastdateofmonth;i+=7,j++){
            // Example: if the weekday first falls on the 3rd and the given day is 17, i runs 3,
            // 10, 17, so j is 3 and the date is the third such weekday.
            if(i == daycount) {
                return j;
            } else {
                continue;
            }
        }
        // Reached only if stepping from firstweekday never lands on daycount; 0 signals that.
        return missedWeek;

    }

}
