/*
 * Showroom view contract: it exposes its hosting activity and displays product lists and purchase
 * error states.
 */
package app.iap;

import android.app.Activity;

import java.util.List;

import hostpages.PageSelectable;
import hostpages.ResumableView;

import app.billing.IapBuyError;

import app.purchase.list.ProductListItem;

public interface ShowroomView extends PageSelectable, ResumableView {

    Activity getViewActivity();

    void showItems(List<ProductListItem> list);

    void showState(IapBuyError buyError);
}
