/*
 * Holds one snapshot for a security as plain mutable state: identifiers (secucode, code,
 * stockName, marketType), a trade date and snap time, open/high/low/close values, volumes, and a
 * set of numeric and text status values. Each field has a getter and a setter that read or write
 * it directly with no checks or conversions, so any value a caller sets, including a negative
 * number or a null string, comes back unchanged. StockRoot carries a list of these. The class is
 * Serializable with a fixed serialVersionUID, and toString puts most fields on one line.
 */
package io.dcloud.H5074A4C4.models;

import java.io.Serializable;

public class StockReport implements Serializable
{
    /**
     * Keeping this constant unchanged lets streams written before a recompile still be read;
     * changing it makes those streams fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    
    private String             secucode;
    /**
     * marketType, tradeDate and snapTime are boxed Integers, so unlike the primitive fields they
     * stay null until set, and unboxing an unset value into an int throws NullPointerException.
     */
    private Integer            marketType;
    private String             code;
    private String             stockName;
    private Integer            tradeDate;
    private Integer            snapTime;
    /**
     * The double and int fields from here on default to 0.0 and 0, so an unset value cannot be
     * told apart from a real zero.
     */
    private double             close;
    private double             open;
    private double             high;
    private double             low;
    private double             curVolume;
    private double             volume;
    private double             value;
    private double             weiBi;
    private double             liangBi;
    private int                numTrades;
    private double             shouBi;
    private double             innerVolume;
    private double             outterVolume;
    private double             upDown;
    private double             upDownPer;
    private double             zhenFu;
    private double             turnOver;
    private double             peRatio;
    private double             totalValue;
    private double             floatShareValue;
    private double             previousClose;
    private int                volumeType;
    private int                securityType;
    private int                lstSectCode;
    /**
     * state, originalState and stateName are free-form Strings that stay null until set.
     */
    private String             state;
    private String             originalState;
    private int                isTradeDate;
    private double             uplimitPrice;
    private double             lowlimitPrice;
    private int                lstdt;
    /**
     * stateName and status have getters and setters but toString does not print them.
     */
    private String stateName;
    private int status;
    /**
     * Static, so it returns the serialization constant without an instance; reading it has no
     * effect on serialization.
     */
    public static long getSerialVersionUID()
    {
        return serialVersionUID;
    }
    public double getClose()
    {
        return close;
    }
    public String getCode()
    {
        return code;
    }
    public double getCurVolume()
    {
        return curVolume;
    }
    public double getFloatShareValue()
    {
        return floatShareValue;
    }
    public double getHigh()
    {
        return high;
    }
    public double getInnerVolume()
    {
        return innerVolume;
    }
    public int getIsTradeDate()
    {
        return isTradeDate;
    }
    public double getLiangBi()
    {
        return liangBi;
    }
    public double getLow()
    {
        return low;
    }
    public double getLowlimitPrice()
    {
        return lowlimitPrice;
    }
    public int getLstSectCode()
    {
        return lstSectCode;
    }
    public int getLstdt()
    {
        return lstdt;
    }
    /**
     * May return null. Comparing two boxed results with == compares references, so check for null
     * and then use equals or intValue.
     */
    public Integer getMarketType()
    {
        return marketType;
    }
    public int getNumTrades()
    {
        return numTrades;
    }
    public double getOpen()
    {
        return open;
    }
    public String getOriginalState()
    {
        return originalState;
    }
    public double getOutterVolume()
    {
        return outterVolume;
    }
    public double getPeRatio()
    {
        return peRatio;
    }
    public double getPreviousClose()
    {
        return previousClose;
    }
    public String getSecucode()
    {
        return secucode;
    }
    public int getSecurityType()
    {
        return securityType;
    }
    public double getShouBi()
    {
        return shouBi;
    }
    /**
     * May return null when no snap time was set, like getTradeDate and getMarketType.
     */
    public Integer getSnapTime()
    {
        return snapTime;
    }
    
    public int getStatus()
    {
        return status;
    }
    public String getState()
    {
        return state;
    }
    public String getStateName()
    {
        return stateName;
    }
    
    public String getStockName()
    {
        return stockName;
    }
    public double getTotalValue()
    {
        return totalValue;
    }
    public Integer getTradeDate()
    {
        return tradeDate;
    }
    public double getTurnOver()
    {
        return turnOver;
    }
    public double getUpDown()
    {
        return upDown;
    }
    public double getUpDownPer()
    {
        return upDownPer;
    }
    public double getUplimitPrice()
    {
        return uplimitPrice;
    }
    public double getValue()
    {
        return value;
    }
    public double getVolume()
    {
        return volume;
    }
    public int getVolumeType()
    {
        return volumeType;
    }
    public double getWeiBi()
    {
        return weiBi;
    }
    public double getZhenFu()
    {
        return zhenFu;
    }
    public void setClose(double close)
    {
        this.close = close;
    }
    public void setCode(String code)
    {
        this.code = code;
    }
    public void setCurVolume(double curVolume)
    {
        this.curVolume = curVolume;
    }
    public void setFloatShareValue(double floatShareValue)
    {
        this.floatShareValue = floatShareValue;
    }
    public void setHigh(double high)
    {
        this.high = high;
    }
    public void setInnerVolume(double innerVolume)
    {
        this.innerVolume = innerVolume;
    }
    public void setIsTradeDate(int isTradeDate)
    {
        this.isTradeDate = isTradeDate;
    }
    public void setLiangBi(double liangBi)
    {
        this.liangBi = liangBi;
    }
    public void setLow(double low)
    {
        this.low = low;
    }
    public void setLowlimitPrice(double lowlimitPrice)
    {
        this.lowlimitPrice = lowlimitPrice;
    }
    public void setLstSectCode(int lstSectCode)
    {
        this.lstSectCode = lstSectCode;
    }
    public void setLstdt(int lstdt)
    {
        this.lstdt = lstdt;
    }
    /**
     * Accepts null, which resets the field to its unset state; setSnapTime and setTradeDate behave
     * the same way.
     */
    public void setMarketType(Integer marketType)
    {
        this.marketType = marketType;
    }
    public void setNumTrades(int numTrades)
    {
        this.numTrades = numTrades;
    }
    public void setOpen(double open)
    {
        this.open = open;
    }
    public void setOriginalState(String originalState)
    {
        this.originalState = originalState;
    }
    public void setOutterVolume(double outterVolume)
    {
        this.outterVolume = outterVolume;
    }
    public void setPeRatio(double peRatio)
    {
        this.peRatio = peRatio;
    }
    public void setPreviousClose(double previousClose)
    {
        this.previousClose = previousClose;
    }
    public void setSecucode(String secucode)
    {
        this.secucode = secucode;
    }
    public void setSecurityType(int securityType)
    {
        this.securityType = securityType;
    }
    public void setShouBi(double shouBi)
    {
        this.shouBi = shouBi;
    }
    public void setSnapTime(Integer snapTime)
    {
        this.snapTime = snapTime;
    }
    
    public void setStatus(int status)
    {
        this.status = status;
    }
    public void setState(String state)
    {
        this.state = state;
    }
    public void setStateName(String stateName)
    {
        this.stateName = stateName;
    }
    public void setStockName(String stockName)
    {
        this.stockName = stockName;
    }
    public void setTotalValue(double totalValue)
    {
        this.totalValue = totalValue;
    }
    public void setTradeDate(Integer tradeDate)
    {
        this.tradeDate = tradeDate;
    }
    public void setTurnOver(double turnOver)
    {
        this.turnOver = turnOver;
    }
    public void setUpDown(double upDown)
    {
        this.upDown = upDown;
    }
    public void setUpDownPer(double upDownPer)
    {
        this.upDownPer = upDownPer;
    }
    public void setUplimitPrice(double uplimitPrice)
    {
        this.uplimitPrice = uplimitPrice;
    }
    public void setValue(double value)
    {
        this.value = value;
    }
    public void setVolume(double volume)
    {
        this.volume = volume;
    }
    public void setVolumeType(int volumeType)
    {
        this.volumeType = volumeType;
    }
    public void setWeiBi(double weiBi)
    {
        this.weiBi = weiBi;
    }
    public void setZhenFu(double zhenFu)
    {
        this.zhenFu = zhenFu;
    }
    
    /**
     * Builds the text by plain concatenation, so nothing is escaped. String fields sit inside
     * single quotes, and a null one prints as the quoted text, for example secucode='null'.
     * Doubles use Double.toString, so 12.5 prints as 12.5 and an unset value as 0.0. stateName and
     * status are left out.
     */
    @Override
    public String toString()
    {
        return "StockReport{secucode='" + secucode + "', marketType=" + marketType + ", code='" + code
                + "', stockName='" + stockName + "', tradeDate=" + tradeDate + ", snapTime=" + snapTime + ", close="
                + close + ", open=" + open + ", high=" + high + ", low=" + low + ", curVolume=" + curVolume
                + ", volume=" + volume + ", value=" + value + ", weiBi=" + weiBi + ", liangBi=" + liangBi
                + ", numTrades=" + numTrades + ", shouBi=" + shouBi + ", innerVolume=" + innerVolume + ", outterVolume="
                + outterVolume + ", upDown=" + upDown + ", upDownPer=" + upDownPer + ", zhenFu=" + zhenFu
                + ", turnOver=" + turnOver + ", peRatio=" + peRatio + ", totalValue=" + totalValue
                + ", floatShareValue=" + floatShareValue + ", previousClose=" + previousClose + ", volumeType="
                + volumeType + ", securityType=" + securityType + ", lstSectCode=" + lstSectCode + ", state='" + state
                + "', originalState='" + originalState + "', isTradeDate=" + isTradeDate + ", uplimitPrice="
                + uplimitPrice + ", lowlimitPrice=" + lowlimitPrice + ", lstdt=" + lstdt + "}";
    }
   

}
