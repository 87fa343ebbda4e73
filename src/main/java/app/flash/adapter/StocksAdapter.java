/*
 * Shows stocks as rows of code, name, closing price and percent change. The price and percent are
 * colored by the direction of the absolute change. Row taps are forwarded to OnStockClickListener
 * along with the stock object. addStocks appends and setStocks replaces the list, and each call
 * redraws all rows.
 */
package app.flash.adapter;

import androidx.annotation.NonNull;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.H5074A4C4.R;
import io.dcloud.H5074A4C4.models.Stocks;
import io.dcloud.H5074A4C4.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class StocksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Stocks> stocks = new ArrayList<>();

    public static class StocksViewHolder extends RecyclerView.ViewHolder {

        // 股票代码
        public TextView codeView;
        // 股票名称
        public TextView nameView;
        // 股票价格
        public TextView priceView;
        // 股票涨跌幅
        public TextView percentView;

        public StocksViewHolder(View itemView) {
            super(itemView);
            codeView = itemView.findViewById(R.id.tv_stocks_code);
            nameView = itemView.findViewById(R.id.tv_stocks_name);
            priceView = itemView.findViewById(R.id.tv_stocks_price);
            percentView = itemView.findViewById(R.id.tv_stocks_percent);
        }
    }

    /**
     * Both the argument and the current list must be non-null, or addAll throws.
     */
    public void addStocks(List<Stocks> list) {
        stocks.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, not a copy. A null list shows zero rows, but a later
     * addStocks call then fails.
     */
    public void setStocks(List<Stocks> list) {
        stocks = list;
        notifyDataSetChanged();
    }

    public interface OnStockClickListener {
        void onStockClick(View view, int position, Object object);
    }

    public OnStockClickListener listener;

    public void setOnStockClickListener(OnStockClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return stocks == null ? 0 : stocks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StocksViewHolder) {
            StocksViewHolder exHolder = (StocksViewHolder) holder;

            // Entries must be non-null, because their getters are called with no check.
            Stocks stock = stocks.get(position);

            double upDown = stock.getUpDown();
            double upDownPer = stock.getUpDownPer();
            double close = stock.getClose();

            exHolder.codeView.setText(stock.getSecucode());
            exHolder.nameView.setText(stock.getStockname());
            // The close price is shown with two decimals. The percent change is passed to
            // NumberUtils.formatPercent with two decimals and the flag set to true.
            exHolder.priceView.setText(NumberUtils.formatDecimal(close, 2));
            exHolder.percentView.setText(NumberUtils.formatPercent(upDownPer, 2, true));

            // The color depends on upDown, not upDownPer: a rise is green, a fall is red, and no
            // change is dark grey. Each branch sets both views, so a reused row never keeps a
            // stale color.
            if (upDown > 0) {
                exHolder.priceView.setTextColor(Color.parseColor("#3c915a"));
                exHolder.percentView.setTextColor(Color.parseColor("#3c915a"));
            } else if (upDown < 0) {
                exHolder.priceView.setTextColor(Color.parseColor("#FF2A00"));
                exHolder.percentView.setTextColor(Color.parseColor("#FF2A00"));
            } else {
                exHolder.priceView.setTextColor(Color.parseColor("#323232"));
                exHolder.percentView.setTextColor(Color.parseColor("#323232"));
            }

            exHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Looks up the position again at tap time and passes the stock there as a
                        // plain Object.
                        listener.onStockClick(view, position, stocks.get(position));
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_page_stocks, parent, false);
        StocksViewHolder holder = new StocksViewHolder(view);
        return holder;
    }
}
