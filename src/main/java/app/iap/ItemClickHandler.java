/*
 * Handles a tap on a showroom product item. It first logs a click event through the fragment's
 * analytics, then branches on the product type. Bundle packs open a dialog with a title, a payment
 * message and an OK button tinted with the approve colour. Every other type opens the details
 * activity and passes the item as an extra. It returns Unit, as Kotlin function types expect.
 */
package app.iap;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import app.billing.ProductType;

import iap.IapProductItem;

import kotlin.Unit;

import org.lanrebex.circuit.emulator.tool.iap.details.IapDetailsActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ItemClickHandler extends Lambda implements Function1 {

    public final IapShowroomView fragment;

    public ItemClickHandler(IapShowroomView fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {

        IapProductItem item = (IapProductItem) obj;

        Intrinsics.checkNotNullParameter(item, "item");

        IapShowroomView fragment = this.fragment;

        // The same event name is logged for every product type, before the branch.
        app.iap.IapShowroomView.analyticsOf(fragment).logEvent("click_showroom_more_button");

        ProductType type = item.getType();

        // Switching on an enum throws NullPointerException if getType returns null.
        switch (type) {

            case BUNDLE_PACK:

                Context context = fragment.getContext();

                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");

                int i = 1;

                MaterialDialog alertDialogBuilder = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());

                alertDialogBuilder.title(com.yanme.electricbyroadin.R.string.iap_extras_title, null);

                alertDialogBuilder.message(com.yanme.electricbyroadin.R.string.iap_extras_pay_message, null, null);

                // No click callback is attached to the OK button.
                alertDialogBuilder.positiveButton(android.R.string.ok, null, null);

                alertDialogBuilder.cornerRadius(6.0f, null);

                // The action button exists only after positiveButton has run, so this tinting has
                // to follow that call.
                DialogActionExtKt.getActionButton(alertDialogBuilder, WhichButton.POSITIVE).updateTextColor(ContextCompat.getColor(alertDialogBuilder.getContext(), com.yanme.electricbyroadin.R.color.colorApprove));

                alertDialogBuilder.show();

                break;

            default:

                Context context2 = fragment.getContext();

                Context context3 = fragment.getContext();

                Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");

                Intent intent = new Intent(context3, IapDetailsActivity.class);

                // Because putExtra accepts the item object, IapProductItem must be Parcelable or
                // Serializable. The details activity receives it under iap_item_key.
                Intent intent2 = intent.putExtra("iap_item_key", item);

                Intrinsics.checkNotNullExpressionValue(intent2, "putExtra(...)");

                // The activity is started from the fragment's context.
                context2.startActivity(intent2);
                break;
        }

        return Unit.INSTANCE;
    }
}
