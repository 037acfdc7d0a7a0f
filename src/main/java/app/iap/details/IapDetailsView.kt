package app.iap.details

import android.app.Activity
import app.billing.IapBuyError
import iap.IapProductItem

/** The product details screen as its presenter drives it. */
interface IapDetailsView {
    val viewActivity: Activity?

    fun showItem(item: IapProductItem)

    fun showError(error: IapBuyError)
}
