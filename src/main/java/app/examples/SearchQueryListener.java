/*
 * Sends SearchView text to the examples presenter's search on every change and on submit.
 * Submitting also clears the view's focus, and a null query is searched as an empty string. Both
 * methods return true, which tells the SearchView the event is handled.
 */
package app.examples;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.SearchView;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final SearchView searchView;
    public final ExamplesFragment fragment;

    public SearchQueryListener(SearchView searchView, ExamplesFragment examplesFragment) {
        this.searchView = searchView;
        this.fragment = examplesFragment;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        Intrinsics.checkNotNullParameter(newText, "newText");
        ExamplesFragment.getPresenter(this.fragment).search(newText);
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        this.searchView.clearFocus();
        ExamplesFragment.getPresenter(this.fragment).search(query == null ? "" : query);
        return true;
    }
}
