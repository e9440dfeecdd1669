package cn.belvotor.photo.scanner.pro;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import cn.misatix.data.http.core.bean.main.GetAdTimePeriodConfigBean;

/**
 * The times of day when the backend lets ads show, as the last start-up loaded them.
 */
public class AdTimePeriodCache {
    private static final AdTimePeriodCache INSTANCE = new AdTimePeriodCache();
    private List<GetAdTimePeriodConfigBean> periods = new ArrayList<>();

    public static AdTimePeriodCache getInstance() {
        return INSTANCE;
    }

    public void save(List<GetAdTimePeriodConfigBean> periods) {
        this.periods = periods == null ? new ArrayList<>() : periods;
    }

    /**
     * Whether a period ("HH:mm" to "HH:mm", both included) holds the given time.
     */
    public boolean isAdTime(LocalTime time) {
        for (GetAdTimePeriodConfigBean period : periods) {
            if (!time.isBefore(LocalTime.parse(period.start_time)) && !time.isAfter(LocalTime.parse(period.end_time))) {
                return true;
            }
        }
        return false;
    }
}
