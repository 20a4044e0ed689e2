/*
 * Holds the statistics reply: a message and one TongJiBean of four schedule counters, read only
 * through getters.
 */
package cn.com.valnevik.appui.jyhd.xiaoche;

/**
 * Reply of GetBusScheduleStatistics: the day's schedule counters.
 */
public class XiaoCheTongJiDTO {
    private String Message;
    private TongJiBean RerurnValue;

    public String getMessage() {
        return Message;
    }

    public TongJiBean getRerurnValue() {
        return RerurnValue;
    }

    /**
     * The counters are kept as sent: nothing here checks that the unusual, departed and ended
     * counts stay within SumBusSchedule.
     */
    public static class TongJiBean {
        private int UnusualBusSchedule;//异常班次
        private int SendBusSchedule;//已发车班次
        private int EndBusSchedule;//已结束班次
        private int SumBusSchedule;//班次总数

        public int getUnusualBusSchedule() {
            return UnusualBusSchedule;
        }

        public int getSendBusSchedule() {
            return SendBusSchedule;
        }

        public int getEndBusSchedule() {
            return EndBusSchedule;
        }

        public int getSumBusSchedule() {
            return SumBusSchedule;
        }
    }
}
