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

import h.e_2;

import java.util.ArrayList;

import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import ql.n1_2;

import org.lanrebex.circuit.emulator.tool.R;

/**
 * This activity displays information about the app.
 */
public final class AboutActivity extends e_2 implements AboutView {
    public static final int STATE_INIT = 0;
    public AbstractAboutBinding binding;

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

    public final void openUrl(String url) {
        final Uri uri = Uri.parse(url);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            String string = getString(R.string.a5);
            Snackbar.i(binding.contentLayout, string, -1).j();
        }
    }

    public final void showVersion(final int idWhatNew) {
        // A positive layout id means there is a what's-new page for this version.
        if (idWhatNew > 0) {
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
        y3.d_2 dataBinding = y3.c_2.c(this, R.layout.a2);
        binding = (AbstractAboutBinding) dataBinding;
        AboutViewModel viewModel = getViewModel();
        viewModel.view = this;
        viewModel.job = hi.c_2.k();
        Context context = viewModel.context;
        showVersion(context.getResources().getIdentifier("view_what_new_73", "layout", context.getPackageName()));
        binding.versionView.setOnClickListener(new AboutClickListener(this, 0));
        binding.infoView.setOnClickListener(new AboutRowClickListener(this, 0));
        binding.logoView.setOnClickListener(new AboutClickListener(this, 1));
        binding.privacyPolicyView.setOnClickListener(new AboutRowClickListener(this, 1));
        binding.websiteView.setOnClickListener(new AboutClickListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        AboutViewModel viewModel = getViewModel();
        viewModel.view = null;
        n1_2 job = viewModel.job;
        job.a(null);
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

        String[] tos2 = intent.getStringArrayExtra(Intent.EXTRA_EMAIL);
        int length = tos2 != null ? tos2.length : 0;
        String[] to = new String[length + emails.size()];

        emails.toArray(to);

        if (tos2 != null) {
            System.arraycopy(tos2, 0, to, emails.size(), length);
        }

        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.setAction(Intent.ACTION_SEND);
        intent.removeExtra(Intent.EXTRA_STREAM);
        intent.setClipData(null);
        intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Intent.createChooser(intent, null));
    }

    // Unwraps context wrappers until an Activity is found.
    private static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
