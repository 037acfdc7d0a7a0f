/*
 * Operations the examples presenter calls on its screen: open an example as a new workspace item,
 * list example packs, show one pack, or report an error for a product type.
 */
package app.examples;

import app.billing.ProductType;

import java.util.List;

import model.pack.ResourcePack;

import hostpages.PageSelectable;

import workspace.WorkspaceItem;

public interface ExamplesView extends PageSelectable {
    void openExample(ResourcePack examplePack, WorkspaceItem newCircuit);

    void showExampleItems(List<ResourcePack> items);

    void showError(ProductType product);

    void showExample(ResourcePack examplePack);
}
