/*
 * Keeps one process-wide set of Activity instances so that all of them can be finished at once.
 * getInstance creates the single manager on first call while holding the class lock. addActivity
 * creates the set on first use, removeActivity does nothing before that, and finishAll calls
 * finish on each member while holding the set's monitor.
 */
package cn.belvotor.photo.scanner.pro;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class ActivityStackManager {

    public static ActivityStackManager instance;

    /**
     * A HashSet, so adding the same Activity twice keeps one entry and the order in which
     * finishAll reaches them is unspecified.
     */
    public Set<Activity> activities;

    /**
     * 单例模式
     */

    public synchronized static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    /**
     * 将activity添加进集合
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new HashSet<>();
        }
        activities.add(activity);
    }

    /**
     * 将该activity移除集合
     *
     * @param activity
     */
    public void removeActivity(Activity activity) {
        if (activities != null) {
            activities.remove(activity);
        }
    }

    /**
     * 关闭所有Activity
     */
    public void finishAll() {
        if (activities != null) {
            synchronized (activities) {
                for (Activity activity : activities) {
                    activity.finish();
                }
            }
        }
    }


}
