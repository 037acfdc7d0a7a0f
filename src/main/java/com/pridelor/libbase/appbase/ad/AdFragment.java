package com.pridelor.libbase.appbase.ad;

import com.pridelor.libbase.BaseFragment;

/**
 * A page that shows ads of its own: opening it does not also show the secondary-page splash ad.
 */
public abstract class AdFragment extends BaseFragment {
}
