/*
 * Shows the about page. It builds a view binding by hand, hands itself and a fresh coroutine Job
 * to a view model fetched lazily from Koin, and wires each row to listeners that call back into
 * this class. Every handler uses binding, so nothing may run before onCreate. onDestroy detaches
 * the view and cancels the Job.
 */
package org.lanrebex.circuit.emulator.tool.about;

import kotlin.Lazy;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;

import aboutpage.AboutClickListener;
import aboutpage.AboutRowClickListener;
import aboutpage.AboutView;
import aboutpage.AboutViewModel;
import aboutpage.WhatNewClickListener;

import com.google.android.material.snackbar.Snackbar;

import app.binding.AbstractAboutBinding;
import app.binding.AboutBinding;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.lanrebex.circuit.emulator.tool.R;

/**
 * This activity displays information about the app.
 */
public final class AboutActivity extends AppCompatActivity implements AboutView {
    public static final int STATE_INIT = 0;
    public AbstractAboutBinding binding;

    /**
     * The view model is resolved through ViewModelCreator on the first getViewModel call, and
     * SYNCHRONIZED makes even concurrent first calls share one instance.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelCreator(this));

    public final AboutViewModel getViewModel() {
        return (AboutViewModel) viewModelLazy.getValue();
    }

    @Override
    public final void onFeedbackRequested() {
        openUrl("");
    }

    @Override
    public final void onLinkClicked(String link) {
        openUrl(link);
    }

    /**
     * If no installed app handles the URI, the ActivityNotFoundException is caught and a short
     * Snackbar appears on contentLayout instead.
     */
    public final void openUrl(String url) {
        final Uri uri = Uri.parse(url);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            String string = getString(R.string.a5);
            Snackbar.make(binding.contentLayout, string, Snackbar.LENGTH_SHORT).show();
        }
    }

    public final void showVersion(final int idWhatNew) {
        // A positive layout id means there is a what's-new page for this version.
        if (idWhatNew > 0) {
            // The underline covers the whole formatted string, from 0 to its length, so the
            // version reads as tappable.
            SpannableString content = new SpannableString(getString(R.string.a_, "1.31.0"));
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            binding.githubView.setText(content);
            binding.githubView.setOnClickListener(new WhatNewClickListener(this, idWhatNew));
        } else {
            binding.githubView.setText("1.31.0");
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a2);
        // The about_content view fills two argument positions, and the argument order must match
        // AboutBinding's constructor or views land in the wrong fields.
        AboutBinding dataBinding = new AboutBinding(null, findViewById(R.id.about_content), findViewById(R.id.about_logo), findViewById(R.id.about_version), findViewById(R.id.about_contact_email), findViewById(R.id.about_website), findViewById(R.id.about_content), findViewById(R.id.about_github), findViewById(R.id.about_privacy_policy));
        binding = (AbstractAboutBinding) dataBinding;
        AboutViewModel viewModel = getViewModel();
        // The back reference and the new Job set here are cleared and cancelled in onDestroy, so
        // the two must stay paired.
        viewModel.view = this;
        viewModel.job = JobKt.Job(null);
        Context context = viewModel.context;
        // getIdentifier returns 0 when no layout of that name is packaged, which sends showVersion
        // to its plain-text branch.
        showVersion(context.getResources().getIdentifier("view_what_new_73", "layout", context.getPackageName()));
        // Each listener gets this activity and an integer selector, and the pairing of listener
        // class and selector decides which action a row triggers.
        binding.versionView.setOnClickListener(new AboutClickListener(this, 0));
        binding.contactEmailView.setOnClickListener(new AboutRowClickListener(this, 0));
        binding.logoView.setOnClickListener(new AboutClickListener(this, 1));
        binding.privacyPolicyView.setOnClickListener(new AboutRowClickListener(this, 1));
        binding.websiteView.setOnClickListener(new AboutClickListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        AboutViewModel viewModel = getViewModel();
        // The view model loses its reference to the destroyed activity before the Job is
        // cancelled, so it can no longer call back into this activity.
        viewModel.view = null;
        Job job = viewModel.job;
        job.cancel(null);
        super.onDestroy();
    }

    @Override
    public final void sendFeedbackEmail() {
        final Intent intent = new Intent().setAction(Intent.ACTION_SEND);

        intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", getPackageName());
        intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        final Activity activity = scanForActivity(this);
        if (activity != null) {
            final ComponentName name = activity.getComponentName();
            intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", name);
            intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", name);
        }

        intent.setType("message/rfc822");

        final ArrayList<String> emails = new ArrayList<>();
        emails.add("feedback@mail.example");

        String subject = this.getString(R.string.a3);

        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        // The fixed recipients are placed ahead of any addresses already in EXTRA_EMAIL. On this
        // fresh intent that extra is absent, so length is 0 and the array holds 0 + 1 = 1 address.
        String[] tos2 = intent.getStringArrayExtra(Intent.EXTRA_EMAIL);
        int length = tos2 != null ? tos2.length : 0;
        String[] to = new String[length + emails.size()];

        emails.toArray(to);

        if (tos2 != null) {
            System.arraycopy(tos2, 0, to, emails.size(), length);
        }

        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.setAction(Intent.ACTION_SEND);
        // Removing the stream extra, the clip data and the read-URI grant flag leaves the message
        // with no attachment and no granted URI access.
        intent.removeExtra(Intent.EXTRA_STREAM);
        intent.setClipData(null);
        intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Intent.createChooser(intent, null));
    }

    // Unwraps context wrappers until an Activity is found.
    private static Activity scanForActivity(Context context) {
        // Walks down the base contexts and returns null if the chain reaches a non-wrapper before
        // finding an Activity. Called with this activity, the first check already succeeds.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
