// Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh.layout.api), written from its callers.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout handed to refresh and load-more listeners.
 */
public interface RefreshLayout {

    /** Ends the refresh (and any load-more) and marks that there is no more data to load. */
    void l();
}
