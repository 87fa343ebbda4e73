/*
 * Flat record of one security's summary: an int id, secucode, stockname, and close, upDown and
 * upDownPer values. Every accessor reads or writes its field directly, so unset numbers read as 0
 * or 0.0 and unset strings as null. Unlike StockReport, it does not implement Serializable.
 */
package io.dcloud.H5074A4C4.models;

public class Stocks {
    private double close;
    private int id;
    private String secucode;
    private String stockname;
    private double upDown;
    private double upDownPer;

    public double getClose() {
        return close;
    }

    public int getId() {
        return id;
    }

    public String getSecucode() {
        return secucode;
    }

    public String getStockname() {
        return stockname;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setSecucode(String secucode) {
        this.secucode = secucode;
    }

    public void setStockname(String stockname) {
        this.stockname = stockname;
    }

    public void setUpDown(double upDown) {
        this.upDown = upDown;
    }

    public void setUpDownPer(double upDownPer) {
        this.upDownPer = upDownPer;
    }
}
