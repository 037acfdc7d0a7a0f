/*
 * Runs MainActivity on a navigation graph built in the test, whose only page is HostTabs, a
 * TabFragment that makes one blank page per title. startWithTabs swaps the graph in between create
 * and start, so the tab page is the first page shown. Tab views appear after the first idle, while
 * the ViewPager's pages appear only after initSdkLiveData is set to true. Back then shows
 * EvaluateDialogFragment the first time and finishes the activity on the next press.
 */
package com.pridelor.libbase.appbase.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pridelor.libbase.appbase.R;
import com.pridelor.libbase.appbase.ui.tab.TabFragment;
import com.pridelor.libbase.dialog.EvaluateDialogFragment;
import com.pridelor.libbase.scafflibbase.BaseScaffApplication;
import com.pridelor.libbase.testing.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The library's main tab activity with a host app's tab page: the tabs show the bottom-tab titles,
 * the pages come once the SDK start-up is done, and the first Back on the main page asks for a
 * rating, the next one leaves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseScaffApplication.class)
public class MainTabActivityTest {

    /** A host app's tab page: one plain page per bottom-tab title. */
    public static class HostTabs extends TabFragment {
        /**
         * Fills the list TabFragment passes in; one Fragment per title keeps the page count equal
         * to the tab count.
         */
        @Override
        protected void populateFragments(List<Fragment> fragments, String[] titles) {
            for (String title : titles) {
                fragments.add(new Fragment());
            }
        }
    }

    /** Starts the main page on a navigation graph whose start page is the app's tab page. */
    private static ActivityController<MainActivity> startWithTabs() {
        // Running only create() inflates the NavHostFragment without starting it, so its graph can
        // still be replaced.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).create();
        NavController nav = ((NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_main_fragment)).getNavController();
        // The graph and the destination both take their navigators from the NavController's own
        // provider, so the graph is navigated by the navigators it already holds.
        NavGraph graph = new NavGraph(nav.getNavigatorProvider().getNavigator(NavGraphNavigator.class));
        FragmentNavigator.Destination tabs = nav.getNavigatorProvider().getNavigator(FragmentNavigator.class).createDestination();
        // mainFragment is the id set as the start destination below.
        tabs.setId(R.id.mainFragment);
        tabs.setClassName(HostTabs.class.getName());
        graph.addDestination(tabs);
        graph.setStartDestination(R.id.mainFragment);
        nav.setGraph(graph);
        // Start, resume and visible run only after setGraph, so the first page shown is HostTabs.
        controller.start().resume().visible();
        return controller;
    }

    @Test
    public void mainPageTabsAndTheRatingOnBack() {
        ActivityController<MainActivity> controller = startWithTabs();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabLayout = Views.find(main.getWindow().getDecorView(), TabLayout.class);
        // One tab means one bottom-tab title is configured for this app.
        assertEquals(1, tabLayout.getTabCount());
        TextView title = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_item_name);
        // The tab's custom view shows the text of R.string.text_set.
        assertEquals(main.getString(R.string.text_set), String.valueOf(title.getText()));

        // Setting true signals that SDK start-up is done; the pager is filled only after this.
        main.getBaseViewModel().initSdkLiveData.setValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = Views.find(main.getWindow().getDecorView(), ViewPager.class);
        // One page per title, matching the single tab.
        assertEquals(1, pager.getAdapter().getCount());

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The first Back shows the rating dialog instead of leaving.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("EvaluateDialogFragment") instanceof EvaluateDialogFragment);
        assertFalse(main.isFinishing());
        // The second Back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRecreatedMainPageShowsOnlyItsOwnPage() {
        ActivityController<MainActivity> controller = startWithTabs();
        controller.get().getBaseViewModel().initSdkLiveData.setValue(true);
        shadowOf(Looper.getMainLooper()).idle();

        // Recreation restores the fragments, and a new start-up signal follows; the check below
        // asserts these do not add a second set of pages.
        controller.recreate();
        MainActivity main = controller.get();
        main.getBaseViewModel().initSdkLiveData.setValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_main_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // Exactly one child fragment, so the restored page has no duplicate next to it.
        assertEquals(1, page.getChildFragmentManager().getFragments().size());
    }
}
