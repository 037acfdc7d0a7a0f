/*
 * Handles the show action for an example pack in the list: the click is logged, and then the
 * pack's validator status decides what the presenter's view displays.
 */
package app.examples;

import app.billing.ProductType;

import app.check.CheckResult;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import model.pack.ResourcePack;


public final class ShowExampleItemAction extends Lambda implements Function1 {
    public final ExamplesFragment this$0;

    public ShowExampleItemAction(ExamplesFragment examplesFragment) {
        super(1);
        this.this$0 = examplesFragment;
    }

    @Override
    public final Object invoke(Object item) {
        ResourcePack resourcePack = (ResourcePack) item;
        Intrinsics.checkNotNullParameter(resourcePack, "it");
        ExamplesFragment examplesFragment = this.this$0;
        ExamplesFragment.getAnalytics(examplesFragment).logEvent("click_example_item_show");
        ExamplesPresenter presenter = ExamplesFragment.getPresenter(examplesFragment);
        presenter.getClass();
        CheckResult checkResult = CheckResult.OK;
        CheckResult checkResult2 = resourcePack.validatorStatus;
        // Only an OK status shows the example; any other status is mapped to a product type, and a
        // status that maps to none shows nothing.
        if (checkResult2 == checkResult) {
            ExamplesView examplesView = presenter.view;
            // A null view means nothing is displayed, although the click has already been logged.
            if (examplesView != null) {
                examplesView.showExample(resourcePack);
            }
        } else {
            ProductType productType = checkResult2.toProductType();
            if (productType != null) {
                ExamplesView examplesView2 = presenter.view;
                if (examplesView2 != null) {
                    examplesView2.showError(productType);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
