/*
 * Holds a response made of count and error values and a list of StocksList entries, each of which
 * wraps one SecuBean holding a code and close, upDown and upDownPer values. Both nested types are
 * static, so their instances can be created on their own, with no enclosing StarStocksModel. Every
 * accessor reads or writes its field directly, and nothing checks that count matches the size of
 * the list.
 */
package io.dcloud.H5074A4C4.models;

import java.io.Serializable;
import java.util.List;

/**
 * 我的收藏戳个
 */
public class StarStocksModel implements Serializable {
    
    private int count;
    private int error;
    private List<StocksList> list;

    public int getCount() {
        return count;
    }

    public int getError() {
        return error;
    }

    public List<StocksList> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setList(List<StocksList> list) {
        this.list = list;
    }

    public static class StocksList {

        private SecuBean secu;

        public SecuBean getSecu() {
            return secu;
        }

        public void setSecu(SecuBean secu) {
            this.secu = secu;
        }


    }

    /**
     * An unset code stays null and unset numbers read as 0.0, so a missing value looks the same as
     * a real zero.
     */
    public static class SecuBean {

        private double close;
        private String code;
        private double upDown;
        private double upDownPer;


        public double getClose() {
            return close;
        }

        public String getCode() {
            return code;
        }

        public double getUpDown() {
            return upDown;
        }

        public double getUpDownPer() {
            return upDownPer;
        }

        public void setClose(double close) {
            this.close = close;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setUpDown(double upDown) {
            this.upDown = upDown;
        }

        public void setUpDownPer(double upDownPer) {
            this.upDownPer = upDownPer;
        }
    }
}
