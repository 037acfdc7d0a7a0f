// Stand-in for the Kuaishou ad SDK's file provider (SDK not served): a plain androidx FileProvider.
package com.kwad.sdk.api.proxy.app;

import androidx.core.content.FileProvider;

public class AdSdkFileProvider extends FileProvider {
}
