package launcher;

import app.billing.ProductType;
import catalog.ComponentInfo;
import app.scope.ScopeUserConfiguration;
import app.scope.scale.EditConfig;
import elements.ColorComponent;
import elements.EditResource;
import elements.ExpressionAttribute;
import elements.LabelAttribute;
import elements.NameComponent;
import elements.ScriptComponent;
import elements.TextLabel;
import app.export.ExportType;
import notifications.Notification;
import params.CircuitParams;
import scope.ScopeLayout;
import scope.ScopeSettings;
import app.simulator.CircuitScreen;
import theme.ChartTheme;
import workspace.WorkspaceItem;

import java.util.List;

/**
 * The operations the presenter uses to drive the launcher screen.
 */
public interface LauncherView {
    void applyTheme(ChartTheme chartTheme);

    void clearSelection();

    void close();

    void dismissDialogs();

    boolean hasChanges();

    void hideToolbar();

    void initialize(CircuitScreen circuitScreen, CircuitParams circuitParams, List<? extends ComponentInfo> components, boolean enabled);

    void loadCircuit(String name, ProductType productType);

    void redrawCircuit();

    void requestPermissions(String[] permissions);

    void reset();

    void setAnimated(boolean animated);

    void setCircuit(ExpressionAttribute expressionAttribute);

    void setComponents(List<? extends EditResource> components);

    void setEditable(boolean editable);

    void setGridVisible(boolean visible);

    void setKeepScreenOn(boolean keepScreenOn);

    void setLayout(NameComponent nameComponent);

    void setLayoutState(ScopeSettings scopeSettings, ScopeLayout scopeLayout);

    void setListener(AcVoltageGraphic acVoltageGraphic);

    void setLoading(boolean loading);

    void setLocked(boolean locked);

    void setNavigationTarget(EditConfig editConfig);

    void setPreviewMode(boolean enabled, ExportType exportType);

    void setScrollPosition(int x, int y);

    void setSelection(ScriptComponent scriptComponent, int[] location);

    void setSettings(TextLabel textLabel);

    void setSnapEnabled(boolean enabled);

    void setSoundEnabled(boolean enabled);

    void setTheme(ChartTheme chartTheme);

    /**
     * Pushes the whole toolbar state in a single call. The booleans enable each action,
     * selectedCount is the number of selected items, and running and paused describe the
     * simulation.
     */
    void setToolbarState(boolean undoEnabled, boolean redoEnabled, boolean copyEnabled, boolean pasteEnabled, boolean deleteEnabled, boolean rotateEnabled, boolean flipEnabled, boolean lockEnabled, int selectedCount, boolean running, boolean paused);

    /**
     * The id identifies the alert; title and message are its displayed text.
     */
    void showAlert(int id, String title, String message);

    void showComponentInfo(LabelAttribute labelAttribute);

    void showDetails(ColorComponent colorComponent);

    void showMessage(WorkspaceItem workspaceItem);

    void showNotification(Notification notification);

    void showPanel(boolean visible, ScopeUserConfiguration configuration);

    void showProgress(WorkspaceItem workspaceItem);
}
