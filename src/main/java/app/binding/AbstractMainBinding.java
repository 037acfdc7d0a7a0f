/*
 * Holds the main screen's bottom navigation bar, page host and toolbar as public final fields. The
 * toolbar is typed only as View, and 0 observed local fields are passed to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class AbstractMainBinding extends ViewDataBinding  {

    public AbstractMainBinding(Object bindingComponent, View contentView, BottomNavigationView bottomNav, ViewPager2 hostPager, View toolbar) {
        super(bindingComponent, contentView, 0);
        this.bottomNav = bottomNav;
        this.hostPager = hostPager;
        this.toolbar = toolbar;
    }

    public final BottomNavigationView bottomNav;
    public final ViewPager2       hostPager;
    public final View             toolbar;
}
