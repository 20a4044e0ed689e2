package cn.com.valnevik.appui.jyhd.base;

import java.util.List;

/**
 * 园长晨检统计
 * Same envelope as DirectorBodyCheckDetailsDTO: Success (10000 is a success), Message and the list
 * RerurnValue, one count per check type and statistical type.
 */
public class DirectorBodyCheckDTO {
    /**
     * Success : 10000
     * Message : 成功
     * RerurnValue : [{"CheckType":1,"CheckTypeName":"晨检","StatisticalType":1,"SumCount":48}]
     */

    private int Success;
    private String Message;
    private List<RerurnValueBean> RerurnValue;

    public int getSuccess() {
        return Success;
    }

    public String getMessage() {
        return Message;
    }

    public List<RerurnValueBean> getRerurnValue() {
        return RerurnValue;
    }

    public static class RerurnValueBean {
        /**
         * CheckType : 1 晨检, 2 午检, 3 晚检, 4 临检
         * StatisticalType : 1 正常, 2 缺勤, 3 异常, 4 未检, 5 总数 (临检)
         */
        private int CheckType;
        private String CheckTypeName;
        private int StatisticalType;
        private int SumCount;

        public int getCheckType() {
            return CheckType;
        }

        public String getCheckTypeName() {
            return CheckTypeName;
        }

        public int getStatisticalType() {
            return StatisticalType;
        }

        public int getSumCount() {
            return SumCount;
        }
    }
}
