/*
 * Search screen for six-digit stock codes. It lists recent and hot keys in two three-column grids
 * that do not scroll, and offers a drop-down of five fixed sample codes. Keys are stored through
 * SearchKeyDao, and every add trims the table back to six rows and reloads the recent list from
 * it. Submitting a code from the keyboard, picking a suggestion or tapping a grid item all end in
 * openStockDetail. initData must call onLoadData before the adapters exist and onReady after them,
 * since onReady attaches listeners to the adapters.
 */
package com.gm.gumi.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.d;

import com.gm.gumi.R;
import com.gm.gumi.adapter.AutoCompleteAdapter;
import com.gm.gumi.adapter.SearchKeyAdapter;
import com.gm.gumi.gen.SearchKeyDao;
import com.gm.gumi.kit.DatabaseHolder;
import com.gm.gumi.kit.KeyboardUtils;
import com.gm.gumi.model.entity.SearchKey;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener {
    @BindView(R.id.ll_recent_search)
    LinearLayout llRecentSearch;
    @BindView(R.id.rv_hot_search)
    RecyclerView rvHotSearch;
    @BindView(R.id.rv_recent_search)
    RecyclerView rvRecentSearch;
    @BindView(R.id.ll_hot_search)
    LinearLayout llHotSearch;

    private SearchKeyAdapter hotAdapter;
    /**
     * The hot and recent lists are both filled from loadAllKeys, so they hold the same stored
     * rows.
     */
    private ArrayList<SearchKey> hotKeys;
    private SearchKeyAdapter recentAdapter;
    private ArrayList<SearchKey> recentKeys;
    private AutoCompleteAdapter autoCompleteAdapter;
    /**
     * sampleKeys and autoCompleteItems are built in step, so a drop-down position indexes the
     * matching SearchKey.
     */
    private ArrayList<SearchKey> sampleKeys;
    private ArrayList<String> autoCompleteItems;
    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        onLoadData();
        recentKeys = new ArrayList<>();
        recentAdapter = new SearchKeyAdapter(this);
        recentAdapter.setMode(1);
        hotKeys = new ArrayList<>();
        hotAdapter = new SearchKeyAdapter(this);
        hotAdapter.setMode(0);
        rvHotSearch.setAdapter(hotAdapter);
        rvRecentSearch.setAdapter(recentAdapter);
        sampleKeys =new ArrayList<>();
        autoCompleteItems = new ArrayList<>();
        // The prefix "00055" with i from 0 to 4 gives the codes 000550 to 000554, each also used
        // as the name.
        for (int i = 0; i < 5; i++) {
            SearchKey key = new SearchKey(null,"00055"+i,"00055"+i,"00055"+i);
            sampleKeys.add(key);
            autoCompleteItems.add("00055"+i);
        }
        autoCompleteAdapter = new AutoCompleteAdapter(this,R.layout.adapter_search_auto_complete,autoCompleteItems);
        autoCompleteAdapter.setOnItemClickListener(new AutoCompleteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String item) {
                searchEdit.setText(item);
                searchEdit.dismissDropDown();
                // Guards the index: position must be below the list size. For example, position 4
                // with five samples passes, since 5 - 4 = 1.
                if (sampleKeys != null && sampleKeys.size()-position > 0) {
                    final SearchKey key = sampleKeys.get(position);
                    // The pick is stored before the detail screen opens, and the field is cleared
                    // afterwards so the search box is empty on return.
                    addKey(key);
                    openStockDetail(key.getStockName(),key.getStockCode());
                    searchEdit.setText(null);
                }
            }
        });
        searchEdit.setAdapter(autoCompleteAdapter);
        // onReady must run only after both adapters exist; called earlier it would set listeners
        // on null adapters.
        onReady();
        loadRecentKeys();
        loadHotKeys();
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        // both lists are laid out without scrolling of their own
        GridLayoutManager hotGlm = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rvHotSearch.setLayoutManager(hotGlm);
        GridLayoutManager recentGlm = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        rvRecentSearch.setLayoutManager(recentGlm);
        // Numeric input keeps the keyboard to digits, matching the six-digit check in
        // onEditorAction.
        searchEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    protected void onReady() {
        super.onReady();
        searchEdit.setOnEditorActionListener(this);
        hotAdapter.setOnItemClickListener(new d<SearchKey, SearchKeyAdapter.ViewHolder>() {
            @Override
            public void a(int position, SearchKey data, int viewType, SearchKeyAdapter.ViewHolder holder) {
                openStockDetail(data.getStockName(),data.getStockCode());
            }
        });
        recentAdapter.setOnItemClickListener(new d<SearchKey, SearchKeyAdapter.ViewHolder>() {
            @Override
            public void a(int position, SearchKey data, int viewType, SearchKeyAdapter.ViewHolder holder) {
                openStockDetail(data.getStockName(),data.getStockCode());
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action is handled and consumed. Other actions return false so default
        // handling goes on.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideKeyboard(this, textView);
            String code = textView.getText().toString().trim();
            // Exactly six characters are accepted, e.g. "600000". Five or seven show a prompt and
            // leave the text in the field.
            if (code.length() == 6) {
                addKeyByCode(code);
                // No name is known for a typed code, so an empty title is passed.
                openStockDetail("",code);
                textView.setText(null);
            }else {
                showShortToastText("请输入6位股票代码");
            }
            return true;
        }
        return false;
    }



    /**
     * Refills the existing list in place, so the adapter keeps the same instance, then redraws.
     */
    private void loadRecentKeys() {
        recentKeys.clear();
        recentKeys.addAll(loadAllKeys());
        recentAdapter.setData(recentKeys);
        recentAdapter.notifyDataSetChanged();
    }

    private void loadHotKeys() {
        hotKeys.clear();
        hotKeys.addAll(loadAllKeys());
        hotAdapter.setData(hotKeys);
        hotAdapter.notifyDataSetChanged();
    }
    /**
     * Inserts a new row with a null id and the code in both code positions. At most one row is
     * removed per call: with six rows stored, the seventh insert gives seven, and the first row
     * returned by loadAll is deleted, leaving six.
     */
    private void addKeyByCode(String code){
        SearchKey key = new SearchKey(null,code,null,code);
        searchKeyDao().insert(key);
        int size = countKeys();
        // keep no more than six stored keys: drop the oldest
        if (size > 6) {
            List<SearchKey> keys = loadAllKeys();
            removeKey(keys.get(0).getId());
        }
        loadRecentKeys();
    }

    private void addKey(SearchKey key) {
        // Unlike addKeyByCode, this uses insertOrReplace on the key as given, then applies the
        // same trim to six.
        searchKeyDao().insertOrReplace(key);
        int size = countKeys();
        if (size > 6) {
            List<SearchKey> keys = loadAllKeys();
            removeKey(keys.get(0).getId());
        }
        loadRecentKeys();
    }

    private List<SearchKey> loadAllKeys(){
        return searchKeyDao().loadAll();
    }

    /**
     * Counts by loading every row, so each add reads the whole table.
     */
    private int countKeys(){
        return loadAllKeys().size();
    }

    public void removeKey(Long id) {
        searchKeyDao().deleteByKey(id);
    }

    private SearchKeyDao searchKeyDao(){
        return DatabaseHolder.getInstance().getDaoSession().getSearchKeyDao();
    }

    /**
     * Passes the name under "title" and the code under "Code", with StockDetailActivity as the
     * target.
     */
    private void openStockDetail(String stockName,String stockCode){
        cn.droidlover.xdroidmvp.f.a.a(this)
                .a(StockDetailActivity.class)
                .a("title",stockName)
                .a("Code",stockCode)
                .a();
    }
}
