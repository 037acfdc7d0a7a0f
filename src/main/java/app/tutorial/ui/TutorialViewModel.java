package app.tutorial.ui;

import data.ProjectManager;

import java.util.ArrayList;
import java.util.List;

import org.lanrebex.circuit.emulator.tool.tutorials.storage.json.TutorialItem;

/** The tutorials page's view model, built per request in Koin (preferences module) on the tutorials' repository. */
public final class TutorialViewModel {
    public final ProjectManager repository;
    /** The tutorials shown, filled when the page starts (TutorialsOnCreateCoroutine). */
    public final List<TutorialItem> tutorials = new ArrayList<>();

    public TutorialViewModel(ProjectManager repository) {
        this.repository = repository;
    }
}
