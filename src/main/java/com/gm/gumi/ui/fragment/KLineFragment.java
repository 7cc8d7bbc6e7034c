/*
 * Shows a stock's five-level order book as two lists, sell levels and buy levels, each in its own
 * RecyclerView. initData first gives both lists a vertical LinearLayoutManager, reads a Stock and
 * a tag from the fragment arguments, and builds one backing list and one adapter per side. Only
 * after that does it call releaseSubscriptions, which copies the Stock's ten price and count pairs
 * into those lists. No presenter is created, so all data comes from the arguments.
 */
package com.gm.gumi.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.gm.gumi.R;
import com.gm.gumi.adapter.StockAdapter;
import com.gm.gumi.model.entity.Stock;
import com.gm.gumi.model.entity.StockBuySell;

import java.util.ArrayList;
import java.util.List;

/**
 * 深度行情：买卖五档
 */
public class KLineFragment extends BaseMvpFragment {

    @BindView(R.id.iv_k_line)
    ImageView ivKLine;
    @BindView(R.id.iv_bar_chart)
    ImageView ivBarChart;
    @BindView(R.id.rv_buy)
    RecyclerView rvBuy;
    @BindView(R.id.rv_sale)
    RecyclerView rvSale;
    private int tagIndex;
    private Stock stock;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_k_line;
    }

    @Override
    public Object createPresenter() {
        return null;
    }
    private List<StockBuySell> sellList;
    private StockAdapter sellAdapter;
    private List<StockBuySell> buyList;
    private StockAdapter buyAdapter;
    @Override
    public void initData(Bundle savedInstanceState) {
        initRecyclerView();
        Bundle dataBundle = getArguments();
        if (dataBundle != null){
            tagIndex = dataBundle.getInt("tag");
            // The Stock arrives as a Serializable under the "OBJECT" key; without arguments, stock
            // stays null and both lists stay empty.
            stock = (Stock) dataBundle.getSerializable("OBJECT");
        }
        sellList = new ArrayList<>();
        buyList = new ArrayList<>();
        sellAdapter = new StockAdapter(activity,5);
        buyAdapter = new StockAdapter(activity,5);
        rvSale.setAdapter(sellAdapter);
        rvBuy.setAdapter(buyAdapter);
        // 列表和适配器就绪后再回填数据
        releaseSubscriptions();
    }

    @Override
    protected void initRecyclerView() {
        rvBuy.setLayoutManager(new LinearLayoutManager(activity));
        rvSale.setLayoutManager(new LinearLayoutManager(activity));
    }

    /**
     * 页面数据回填
     */
    private void releaseSubscriptions() {
        // With no Stock nothing is added, so both adapters keep the empty lists set up in
        // initData.
        if (stock == null)
            return;
        //卖出深度行情
        StockBuySell sale5 = new StockBuySell("卖5", stock.getSell5Price(), stock.getSell5Count());
        StockBuySell sale4 = new StockBuySell("卖4", stock.getSell4Price(), stock.getSell4Count());
        StockBuySell sale3 = new StockBuySell("卖3", stock.getSell3Price(), stock.getSell3Count());
        StockBuySell sale2 = new StockBuySell("卖2", stock.getSell2Price(), stock.getSell2Count());
        StockBuySell sale1 = new StockBuySell("卖1", stock.getSell1Price(), stock.getSell1Count());
        sellList.add(sale5);
        sellList.add(sale4);
        sellList.add(sale3);
        sellList.add(sale2);
        sellList.add(sale1);
        // The adapter is already attached to rvSale from initData, so it has to be told the data
        // changed before it redraws the new rows.
        sellAdapter.setData(sellList);
        sellAdapter.notifyDataSetChanged();
        //买入深度行情
        StockBuySell buy1 = new StockBuySell("买1", stock.getBuy1Price(), stock.getBuy1Count());
        StockBuySell buy2 = new StockBuySell("买2", stock.getBuy2Price(), stock.getBuy2Count());
        StockBuySell buy3 = new StockBuySell("买3", stock.getBuy3Price(), stock.getBuy3Count());
        StockBuySell buy4 = new StockBuySell("买4", stock.getBuy4Price(), stock.getBuy4Count());
        StockBuySell buy5 = new StockBuySell("买5", stock.getBuy5Price(), stock.getBuy5Count());
        buyList.add(buy1);
        buyList.add(buy2);
        buyList.add(buy3);
        buyList.add(buy4);
        buyList.add(buy5);
        buyAdapter.setData(buyList);
        buyAdapter.notifyDataSetChanged();
    }
}
