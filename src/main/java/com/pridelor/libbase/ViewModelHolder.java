/*
 * Bundles a ViewModel with two ids and extra objects keyed by integer id, all exposed through
 * getters.
 */
package com.pridelor.libbase;

import android.util.SparseArray;

import androidx.lifecycle.ViewModel;

/**
 * Holds a {@link ViewModel} together with two ids and extra values keyed by id.
 */
public class ViewModelHolder {

    private SparseArray extras = new SparseArray<>();
    private final int firstId;
    private final int secondId;
    private final ViewModel viewModel;

    /**
     * The Integer arguments are unboxed into int fields, so passing null for either id throws
     * NullPointerException.
     */
    public ViewModelHolder(Integer firstId, Integer secondId, ViewModel viewModel) {
        this.firstId = firstId;
        this.secondId = secondId;
        this.viewModel = viewModel;
    }

    public int getFirstId() {
        return firstId;
    }

    public int getSecondId() {
        return secondId;
    }

    public ViewModel getViewModel() {
        return viewModel;
    }

    public SparseArray getExtras() {
        return extras;
    }

    /**
     * Only the first non-null value for an id is kept; returning this allows chaining, so
     * putExtra(1, a).putExtra(1, b) leaves a stored.
     */
    public ViewModelHolder putExtra(Integer extraId, Object extraObj) {
        if (extras.get(extraId) == null) {
            extras.put(extraId, extraObj);
        }
        return this;
    }
}
