/*
 * Fetches three lists of article IDs from the static-config service and stores them in the
 * StockContentStore singleton, then tells an ArticleIdsView whether that worked. The store is
 * shared state, so other readers of StockContentStore see these lists only after a non-null
 * response has been handled here. No loading indicator is shown or hidden by this presenter.
 */
package com.gm.gumi.presenter;

import cn.droidlover.xdroidmvp.net.a_2;
import com.gm.gumi.api.ApiProvider;
import com.gm.gumi.kit.StockContentStore;
import com.gm.gumi.model.response.AppStoreCheckArticleIdsResponse;
import com.gm.gumi.view.ArticleIdsView;
import com.trello.rxlifecycle2.LifecycleProvider;

public class ArticleIdsPresenter<V extends ArticleIdsView, LifecycleEvent> extends RxPresenter<V, LifecycleEvent> {

    public ArticleIdsPresenter(V v, LifecycleProvider<LifecycleEvent> lifecycleProvider) {
        super(v, lifecycleProvider);
    }

    /**
     * 加载文章的ID
     */
    public void loadArticleIds(){
        applySchedulers(ApiProvider.getStaticConfigService().getStoreCheckArticleIds()).subscribe(new a_2(AppStoreCheckArticleIdsResponse.class) {
            @Override
            public void onNext(Object data) {
                handleResponse((AppStoreCheckArticleIdsResponse) data);
            }

            @Override
            protected void a(int errorCode, String errorMessage) {
                getView().onSuccess(false, errorCode, errorMessage, null);

                onComplete();
            }


            public void handleResponse(AppStoreCheckArticleIdsResponse model) {
                // A null model is reported as failure with the fixed code 101, and nothing is
                // stored. A non-null model sets all three lists before the view is told, so the
                // view can read the store right away.
                if (model!=null){
                    StockContentStore.getInstance().setStockNews(model.getNewsIds());
                    StockContentStore.getInstance().setStockSkill(model.getStockSkillIds());
                    StockContentStore.getInstance().setTradeKnowledge(model.getTradeKnowledgeIds());

                    // The success report carries the fixed code 200 with no message or model; the
                    // data is reached through the store instead.
                    getView().onSuccess(true, 200, null, null);
                }else {
                    getView().onSuccess(false, 101, null, null);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
