/*
 * Fragment base that keeps its first inflated root view and runs one-time setup in two stages:
 * checkVipEntrance after the first onViewCreated, then createVipEntrance on the first onResume.
 * Flags guard both stages, so a later view re-creation or resume of the same fragment instance
 * reuses the cached view and skips the setup.
 */
package com.pridelor.libbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridelor.libbase.qlog.QLog;

/**
 * 保证fragment 真正渲染后触发的初始化
 * 使用方法 继承{@link BaseAlwaysFragment}，并重写{@link #checkVipEntrance()}。
 */
public abstract class BaseAlwaysFragment extends BaseFragment {
    /**
     * Filled on the first onCreateView and returned on every later call, so the same view instance
     * and its set-up widgets are handed back instead of being inflated again.
     */
    private View rootView;
    private boolean needsLazyInit = true;
    private boolean viewCreated;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Because onCreateView returns the same root each time, this guard keeps the super call
        // and checkVipEntrance from running again on an already initialised view.
        if (!viewCreated) {
            super.onViewCreated(view, savedInstanceState);
            checkVipEntrance();
            viewCreated = true;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Set false after the first run, so createVipEntrance runs once per fragment instance,
        // after checkVipEntrance.
        if (needsLazyInit) {
            createVipEntrance();
            needsLazyInit = false;
        }
    }

    @Override
    public void onBackPressed2() {
        QLog.debug(getClass().getSimpleName(), "onBackPressed()");
        getNavController().navigateUp();
    }


    public abstract void checkVipEntrance();


    public void createVipEntrance() {
        QLog.debug(getClass().getSimpleName(), "lazyInit()");
    }

    @Override
    public String getPagePrefix() {
        return "BaseAlwaysFragment";
    }
}
