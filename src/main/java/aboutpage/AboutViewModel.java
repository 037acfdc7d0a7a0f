package aboutpage;

import android.content.Context;

import com.yanme.electricbyroadin.R;

import kotlinx.coroutines.Job;

/** State of the about page: the screen it talks to, its job, and the app's links. */
public final class AboutViewModel {
    public final Context context;
    public AboutView view;
    public Job job;

    public AboutViewModel(Context context) {
        this.context = context;
    }

    public String websiteUrl() {
        return context.getString(R.string.about_website_url);
    }

    public String privacyUrl() {
        return context.getString(R.string.about_privacy_url);
    }

    /** The app's page in the store, where it can be rated. */
    public String storeUrl() {
        return "market://details?id=" + context.getPackageName();
    }
}
