package com.gm.gumi.ui.fragment;

/**
 * Base for the form fragments; everything they use comes from BaseMvpFragment.
 */
public abstract class BaseFragment<P extends cn.droidlover.xdroidmvp.e.a> extends BaseMvpFragment<P> {
}
