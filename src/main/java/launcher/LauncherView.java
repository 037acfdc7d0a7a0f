/*
 * Defines the screen operations that LauncherViewModel holds as its view and calls. These cover
 * showing dialogs, panels, editors and snackbars, switching editor states such as running, locked,
 * snap, sound and preview, and applying themes and layout settings. Every method returns nothing
 * except isRestrictedItemsVisible, so state flows one way, from the view model to the
 * implementation.
 */
package launcher;

import app.billing.ProductType;
import app.scope.ScopeUserConfiguration;
import app.scope.scale.EditConfig;
import attribute.ColorComponent;
import attribute.ExpressionAttribute;
import attribute.LabelAttribute;
import attribute.NameComponent;
import attribute.ScriptComponent;
import attribute.TextLabel;
import attribute.EditResource;
import app.export.ExportType;
import palette.CircuitItem;
import scope.ScopeMiscSettings;
import scope.ScopeSettings;
import app.simulator.CircuitScreen;
import app.chart.ChartTheme;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import workspace.WorkspaceItem;

import java.util.List;

public interface LauncherView {
    void applyTheme(ChartTheme chartTheme);

    void createDocument(int requestCode, String type, String name);

    void hideComponentModifier();

    void hideControls();

    void initialize(CircuitScreen circuitScreen, AndroidApplicationConfiguration config, List<? extends CircuitItem> components, boolean enabled);

    boolean isRestrictedItemsVisible();

    void loadCircuit(String name, ProductType productType);

    void openImport(WorkspaceItem currentItem);

    void pickAudioFile();

    /**
     * Reached through RefreshViewAction, including after AlignCircuitComponentsAction tries to
     * insert a circuit, whether or not it succeeds.
     */
    void redrawCircuit();

    void requestPermissions(String[] permissions);

    void setAnimated(boolean animated);

    void showExpressionEditor(ExpressionAttribute expressionAttribute);

    void showEditList(List<? extends EditResource> components);

    void setControlsVisible(boolean visible);

    void setEditable(boolean editable);

    void setKeepScreenOn(boolean keepScreenOn);

    void setLayout(NameComponent nameComponent);

    void setLayoutState(ScopeSettings scopeSettings, ScopeMiscSettings miscSettings);

    void setListener(FileError fileError);

    void setLocked(boolean locked);

    void showComponentModifier(EditConfig editConfig);

    void setPreviewMode(boolean enabled, ExportType exportType);

    void showInfoDialog(int titleRes, int messageRes);

    void setRunning(boolean running);

    void setSelection(ScriptComponent scriptComponent, int[] location);

    void setSettings(TextLabel textLabel);

    void setSnapEnabled(boolean enabled);

    void setSoundEnabled(boolean enabled);

    void setTheme(ChartTheme chartTheme);

    /**
     * All arguments are positional: eight enable flags for the edit buttons, then the selection
     * count, then the running and paused flags. Swapping two booleans in a caller still compiles
     * but enables the wrong button.
     */
    void setToolbarState(boolean undoEnabled, boolean redoEnabled, boolean copyEnabled, boolean pasteEnabled, boolean deleteEnabled, boolean rotateEnabled, boolean flipEnabled, boolean lockEnabled, int selectedCount, boolean running, boolean paused);

    void showComponentInfo(LabelAttribute labelAttribute);

    void showDetails(ColorComponent colorComponent);

    void showExitDialog();

    void showExportModeDialog();

    void showMessage(WorkspaceItem workspaceItem);

    void showPanel(boolean visible, ScopeUserConfiguration configuration);

    void showSnackbar(MessageResource message);
}
