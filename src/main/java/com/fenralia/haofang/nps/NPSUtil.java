/*
 * Keeps, per entry point, a log of prompt acceptances and rejections through SpProxy and counts
 * how many fall in a recent window, plus a page-view rule for letting the detail prompt reappear.
 * Each add method appends a record, and its matching count method reads the same list back, parses
 * each entry as a base-16 millisecond value and counts those newer than now minus the given days.
 * NpsManager calls the count methods before showing its dialog and the add methods from the
 * dialog's buttons.
 */
package com.fenralia.haofang.nps;

import android.content.Context;

import com.fenralia.haofang.business.pub.util.SpProxy;

import java.util.ArrayList;
import java.util.Date;

public class NPSUtil {

    // SEARCH
    public static void addRejectingNps(Context context) {
        SpProxy.addNpsRejectingRecord(context);
    }

    /**
     * Visits every record, so list order does not matter. Example: day_count 7 puts the deadline
     * 604,800,000 ms before now; a record exactly on the deadline is not counted because the test
     * is strict. An empty list gives 0.
     */
    public static int countRejectingNps(Context context, long day_count) {
        ArrayList<String> array = SpProxy.getNpsRejectingRecords(context);
        int count = 0;
        long deadline = new Date().getTime();
        // day_count is a long, so the whole product is computed in long and large day counts do
        // not wrap as int arithmetic would.
        deadline -= day_count*24*60*60*1000;
        for (int ii=array.size() - 1 ; ii>=0; --ii) {
            // A record that is not valid base-16 makes parseLong throw NumberFormatException out
            // of the method.
            long time = Long.parseLong(array.get(ii), 16);
            if (time > deadline) {
                count++;
            }
        }
        return count;
    }

    // MAP
    public static void addRejectingMap(Context context) {
        SpProxy.addNpsMapRejectingRecord(context);
    }
    /**
     * Same window count as countRejectingNps, over the map rejection list.
     */
    public static int countRejectingMap(Context context, long day_count) {
        ArrayList<String> array = SpProxy.getNpsMapRejectingRecords(context);
        int count = 0;
        long deadline = new Date().getTime();
        deadline -= day_count*24*60*60*1000;
        for (int ii=array.size() - 1 ; ii>=0; --ii) {
            long time = Long.parseLong(array.get(ii), 16);
            if (time > deadline) {
                count++;
            }
        }
        return count;
    }

    // PAIM
    public static void addRejectingIm(Context context) {
        SpProxy.addNpsImRejectingRecord(context);
    }
    /**
     * Same window count, over the Im rejection list.
     */
    public static int countRejectingIm(Context context, long day_count) {
        ArrayList<String> array = SpProxy.getNpsImRejectingRecords(context);
        int count = 0;
        long deadline = new Date().getTime();
        deadline -= day_count*24*60*60*1000;
        for (int ii=array.size() - 1 ; ii>=0; --ii) {
            long time = Long.parseLong(array.get(ii), 16);
            if (time > deadline) {
                count++;
            }
        }
        return count;
    }

    // DETAIL
    public static void addRejectingDetail(Context context) {
        SpProxy.addNpsDetailRejectingRecord(context);
    }
    /**
     * Same window count, over the detail rejection list.
     */
    public static int countRejectingDetail(Context context, long day_count) {
        ArrayList<String> array = SpProxy.getNpsDetailRejectingRecords(context);
        int count = 0;
        long deadline = new Date().getTime();
        deadline -= day_count*24*60*60*1000;
        for (int ii=array.size() - 1 ; ii>=0; --ii) {
            long time = Long.parseLong(array.get(ii), 16);
            if (time > deadline) {
                count++;
            }
        }
        return count;
    }

    // NPS
    public static void addAcceptingNps(Context context) {
        SpProxy.addNpsAcceptingRecord(context);
    }

    /**
     * Same window count, over the search acceptance list; NpsManager treats one or more as already
     * answered.
     */
    public static int countAcceptingNps(Context context, long day_count) {
        ArrayList<String> array = SpProxy.getNpsAcceptingRecords(context);
        int count = 0;
        long deadline = new Date().getTime();
        deadline -= day_count*24*60*60*1000;
        for (int ii=array.size() - 1 ; ii>=0; --ii) {
            long time = Long.parseLong(array.get(ii), 16);
            if (time > deadline) {
                count++;
            }
        }
        return count;
    }

    // MAP
    public static void addAcceptingMap(Context context) {
        SpProxy.addNpsMapAcceptingRecord(context);
    }
    /**
     * Same window count, over the map acceptance list.
     */
    public static int countAcceptingMap(Context context, long day_count) {
        ArrayList<String> array = SpProxy.getNpsMapAcceptingRecords(context);
        int count = 0;
        long deadline = new Date().getTime();
        deadline -= day_count*24*60*60*1000;
        for (int ii=array.size() - 1 ; ii>=0; --ii) {
            long time = Long.parseLong(array.get(ii), 16);
            if (time > deadline) {
                count++;
            }
        }
        return count;
    }

    // IM
    public static void addAcceptingIm(Context context) {
        SpProxy.addNpsImAcceptingRecord(context);
    }
    /**
     * Same window count, over the Im acceptance list.
     */
    public static int countAcceptingIm(Context context, long day_count) {
        ArrayList<String> array = SpProxy.getNpsImAcceptingRecords(context);
        int count = 0;
        long deadline = new Date().getTime();
        deadline -= day_count*24*60*60*1000;
        for (int ii=array.size() - 1 ; ii>=0; --ii) {
            long time = Long.parseLong(array.get(ii), 16);
            if (time > deadline) {
                count++;
            }
        }
        return count;
    }

    // DETAIL
    public static void addAcceptingDetail(Context context) {
        SpProxy.addNpsDetailAcceptingRecord(context);
    }
    /**
     * Same window count, over the detail acceptance list.
     */
    public static int countAcceptingDetail(Context context, long day_count) {
        ArrayList<String> array = SpProxy.getNpsDetailAcceptingRecords(context);
        int count = 0;
        long deadline = new Date().getTime();
        deadline -= day_count*24*60*60*1000;
        for (int ii=array.size() - 1 ; ii>=0; --ii) {
            long time = Long.parseLong(array.get(ii), 16);
            if (time > deadline) {
                count++;
            }
        }
        return count;
    }

    //  PAGE VIEW
    public static void addDetailView(Context context) {
        SpProxy.addDetailPageView(context);
    }

    /**
     * With no saved launch time it shows at once, and with fewer than beyondDelayDayCount views in
     * total it never shows. Otherwise it measures the trailing run of views not older than the
     * launch time and compares it with beyondDelayDayCount once delayDayCount whole days have
     * passed, else with oneDayCount.
     */
    public static boolean shouldShowNps(Context context, int oneDayCount, int delayDayCount, int beyondDelayDayCount) {
        long cur_time = new Date().getTime();
        // 上级day(从0开始)*24小时*60分钟*60秒*1000(毫秒）
        int day_one = 24*60*60*1000;

        long last_launch_time = SpProxy.getAppLastLaunchTime(context);
        if (last_launch_time == 0) {
            return true;
        }

        // Whole days since the saved time, truncated: 36 hours ago gives 1.
        int before_day = (int) ((cur_time - last_launch_time)/day_one);

        ArrayList<String> array = SpProxy.getDetailPageViews(context);
        // A null list counts as zero views, which fails the next check whenever
        // beyondDelayDayCount is above 0.
        int count = array != null ? array.size() : 0;

        // 如果总数据小于beyondDelayDayCount，不弹出
        if (count < beyondDelayDayCount) {
            return false;
        }

        // 只保留在detail里
        int last;
        // Walks back from the end. A record older than the launch time stops the walk with last
        // just after it, and reaching oneDayCount counted records also stops it, so count - last
        // is that trailing run cut off at oneDayCount. Example: oneDayCount 3 and four views where
        // only the first is older gives last 1 and a run of 3.
        for (last = count - 1 ; last>=0; --last) {
            long time = Long.parseLong(array.get(last), 16);
            if (time < last_launch_time) {
                last++;
                break;
            }
            if (count - last >= oneDayCount) {
                break;
            }
        }
        // When the walk passes the front without stopping, last is -1; clamping to 0 makes count -
        // last equal the whole count.
        if (last < 0) last = 0;
        if (before_day >= delayDayCount) {
            // 超过delayDayCount天没打开，统计beyondDelayDayCount条记录（page view)都不小于lastLaunchTime时，弹出
            // 判断条件是统计的条数不小于beyondDelayDayCount
            return count - last >= beyondDelayDayCount;
        } else {
            // 没有超过delayDayCount，最近oneDayCount个条目都不小于lastLaunchTime时，弹出
            // 判断条件是统计的条数不小于oneDayCount
            return count - last >= oneDayCount;
        }
    }

    /**
     * NpsManager calls this when the user declines, so shouldShowNps then measures page views and
     * days from that moment.
     */
    public static void saveLaunchTime(Context context) {
        SpProxy.saveAppLastLaunchTime(context);
    }
}
