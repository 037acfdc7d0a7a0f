package app.tutorial.ui;

import data.ProjectManager;

/** The tutorials page's view model, built per request in Koin (preferences module) on the tutorials' repository. */
public final class TutorialViewModel {
    public final ProjectManager repository;

    public TutorialViewModel(ProjectManager repository) {
        this.repository = repository;
    }
}
