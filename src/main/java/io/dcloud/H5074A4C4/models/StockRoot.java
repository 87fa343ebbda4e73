/*
 * Holds one response envelope: error and count values and the secu list of StockReport entries,
 * each with a plain getter and setter. Nothing checks that count matches the size of the list.
 */
package io.dcloud.H5074A4C4.models;

import java.util.List;

public class StockRoot
{
    private int count;
    private int error;
    private List<StockReport> secu;
    public int getCount()
    {
        return count;
    }
    public int getError()
    {
        return error;
    }
    public List<StockReport> getSecu()
    {
        return secu;
    }
    public void setCount(int count)
    {
        this.count = count;
    }
    public void setError(int error)
    {
        this.error = error;
    }
    public void setSecu(List<StockReport> secu)
    {
        this.secu = secu;
    }
    
    
}
