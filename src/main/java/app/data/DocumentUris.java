/*
 * Builds a result Uri under the shared base Uri: a "b" segment and the source's authority, then an
 * "o" segment holding the normalized path, but only when that path is neither empty nor "/".
 */
package app.data;

import android.net.Uri;

import endpoints.ContentAuthority;
import paths.PathUtils;

public final class DocumentUris {
    public final Uri sourceUri;
    public final Uri baseUri;
    public final Uri resultUri;

    public DocumentUris(Uri sourceUri) {
        this.sourceUri = sourceUri;
        this.baseUri = ContentAuthority.BASE_URI;
        String authority = sourceUri.getAuthority();
        // The authority is appended already encoded. The path below goes through appendPath, which
        // encodes it, so any slashes in it stay inside one segment.
        Uri.Builder builder = baseUri.buildUpon()
            .appendPath("b")
            .appendEncodedPath(authority);
        String path = PathUtils.normalizePath(sourceUri.getPath());
        if (path.length() > 0 && !"/".equals(path)) 
            builder = builder.appendPath("o").appendPath(path);
        resultUri = builder.build();
    }
}
