// Stand-in for SmartRefreshLayout's refresh-and-load-more listener (com.scwang.smartrefresh.layout.c.e), written from its callers.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Listens for both refresh (onRefresh) and load-more (b).
 */
public interface e extends OnRefreshListener {

    /** Load more. */
    void b(RefreshLayout refreshLayout);
}
