/*
 * Copies an example resource pack into a new folder under the app's workspace directory when its
 * copy button is pressed. The click is logged and a folder name is picked from the existing
 * entries. The circuit and misc texts, and the thumbnail bytes when the thumbnail is an asset, are
 * read on the calling thread, and empty target files are created. Writing the contents is then
 * handed to a CopyExampleFilesTask coroutine launched on the presenter. Any throwable, checked or
 * not, leaves invoke unwrapped.
 */
package app.examples;

import kotlin.io.ByteStreamsKt;

import android.content.Context;
import android.util.Log;

import com.scaffcommon.boot.ScaffApplication;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import app.display.FileUtils;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function1;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import model.pack.ResourcePack;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;


import workspace.WorkspaceItem;

public final class CopyExampleItemAction extends Lambda implements Function1 {
    public final ExamplesFragment this$0;

    public CopyExampleItemAction(ExamplesFragment examplesFragment) {
        super(1);
        this.this$0 = examplesFragment;
    }

    @Override
    public final Object invoke(Object item) {
        try {
            // The cast fails with ClassCastException for anything other than a ResourcePack, and a
            // null item fails the not-null check that follows.
            ResourcePack resourcePack = (ResourcePack) item;
            Intrinsics.checkNotNullParameter(resourcePack, "it");
            ExamplesFragment examplesFragment = this.this$0;
            ExamplesFragment.getAnalytics(examplesFragment).logEvent("click_example_item_copy_button");
            ExamplesPresenter presenter = ExamplesFragment.getPresenter(examplesFragment);
            presenter.getClass();
            Context context = presenter.context;
            File filesDir = context.getFilesDir();
            File workspaceDir = new File(filesDir, "workspace");
            if (!workspaceDir.exists()) {
                // This uses mkdir, not mkdirs, so only the single workspace level below filesDir
                // is made; its result is not checked.
                workspaceDir.mkdir();
            }
            // list() returns null when the directory cannot be read; that case and an empty
            // directory both take the base-name branch below.
            String[] names = workspaceDir.list();
            File itemDir;
            String itemName;
            if (names != null && names.length != 0) {
                ArrayList<String> workItemNames = new ArrayList<>();
                int length = names.length;
                int index = 0;
                String workItemName;
                // the work item name is read again on every pass, including the last one
                while (true) {
                    workItemName = ScaffApplication.getWorkItemName();
                    if (index >= length) {
                        break;
                    }
                    String name = names[index];
                    Intrinsics.checkNotNull(name);
                    if (StringsKt.contains(name, workItemName, false)) {
                        // An entry counts when the base name appears anywhere in it, not only as a
                        // prefix.
                        workItemNames.add(name);
                    }
                    index++;
                }
                int workItemIndex = ExamplesPresenter.nextIndex(workItemName, workItemNames);
                ArrayList<String> circuitNames = new ArrayList<>();
                for (String name : names) {
                    Intrinsics.checkNotNull(name);
                    if (StringsKt.contains(name, "circuit_", false)) {
                        circuitNames.add(name);
                    }
                }
                // The suffix is the larger of the next indexes computed for the work-item entries
                // and for the "circuit_" entries.
                int max = Math.max(ExamplesPresenter.nextIndex("circuit_", circuitNames), workItemIndex);
                // For example, a base name "work" with a computed maximum of 3 gives "work3" as
                // both the folder name and the item name.
                itemName = workItemName + max;
                String dirName = workItemName + max;
                itemDir = new File(workspaceDir, dirName);
            } else {
                // When the workspace has no entries, the base name is used with no numeric suffix.
                itemName = ScaffApplication.getWorkItemName();
                itemDir = new File(workspaceDir, itemName);
            }
            // A folder that already exists is kept and used as is rather than causing a failure.
            if (!itemDir.exists()) {
                itemDir.mkdir();
            }
            String path = itemDir.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
            // Built from the folder path and the file name parts; its getters supply the target
            // paths used below.
            WorkspaceItem workspaceItem = new WorkspaceItem(path, "", "circuit", "misc", "scopes", "thumbnail", "webp", itemName);
            String circuitPath = resourcePack.getCircuitPath();
            // Both texts are read synchronously here, before any coroutine starts.
            String circuitText = FileUtils.readFileText(context, new File(circuitPath));
            String miscPath = resourcePack.getMiscPath();
            String miscText = FileUtils.readFileText(context, new File(miscPath));
            String thumbnailPath = resourcePack.getThumbnailPath();
            File thumbnailFile = new File(thumbnailPath);
            String thumbnailFilePath = thumbnailFile.getPath();
            Intrinsics.checkNotNullExpressionValue(thumbnailFilePath, "getPath(...)");
            // Only thumbnails addressed with the asset prefix are loaded; for any other path the
            // thumbnail bytes stay empty.
            boolean isAsset = StringsKt.startsWith(thumbnailFilePath, "file:/android_asset/", false);
            byte[] thumbnailBytes;
            if (isAsset) {
                String assetFilePath = thumbnailFile.getPath();
                Intrinsics.checkNotNullExpressionValue(assetFilePath, "getPath(...)");
                // Strips the prefix to get the path relative to the assets root; if the prefix is
                // absent, the third argument makes it return the whole string.
                String assetPath = StringsKt.substringAfter(assetFilePath, "file:/android_asset/", assetFilePath);
                // stays empty if reading fails; keeps the read bytes if only closing fails
                thumbnailBytes = new byte[0];
                try {
                    InputStream stream = context.getAssets().open(assetPath);
                    Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
                    // available() is only an estimate, so it just sizes the initial buffer, with
                    // an 8 KB floor; the buffer grows as copyTo writes more.
                    int bufferSize = Math.max(8192, stream.available());
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream(bufferSize);
                    ByteStreamsKt.copyTo(stream, buffer, 8192);
                    thumbnailBytes = buffer.toByteArray();
                    Intrinsics.checkNotNullExpressionValue(thumbnailBytes, "toByteArray(...)");
                    stream.close();
                } catch (IOException e) {
                    Log.e("FileUtils", "Failed to read byte array: " + e);
                }
            } else {
                if (isAsset) {
                    throw new NoWhenBranchMatchedException();
                }
                thumbnailBytes = new byte[0];
            }
            String targetCircuitPath = workspaceItem.getCircuitPath();
            File circuitFile = new File(targetCircuitPath);
            // createNewFile leaves an existing file untouched and returns false, and that result
            // is ignored here; the thumbnail target is only located, not created in advance.
            circuitFile.createNewFile();
            String targetMiscPath = workspaceItem.getMiscPath();
            File miscFile = new File(targetMiscPath);
            miscFile.createNewFile();
            String targetThumbnailPath = workspaceItem.getThumbnailPath();
            File thumbnailTarget = new File(targetThumbnailPath);
            String targetScopesPath = workspaceItem.getScopesPath();
            new File(targetScopesPath).createNewFile();
            // The presenter serves as the coroutine scope, so the copy job belongs to it; invoke
            // returns as soon as the job is launched.
            BuildersKt.launch(presenter, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CopyExampleFilesTask(circuitFile, circuitText, miscFile, miscText, thumbnailTarget, thumbnailBytes, presenter, resourcePack, workspaceItem, null));
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Lets IOException from the reads or createNewFile propagate out of a Function1 whose
            // invoke cannot declare it.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
