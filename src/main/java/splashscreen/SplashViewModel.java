package splashscreen;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * State of the splash screen: the screen it talks to and the job its work runs in (set when the
 * screen is created, cancelled when it is destroyed).
 */
public final class SplashViewModel implements CoroutineScope {
    public SplashView view;
    public Job job;

    @Override
    public CoroutineContext getCoroutineContext() {
        return job.plus(Dispatchers.getMain());
    }

    /** Copies the raw resource id to fontPath, making fontsDir first. */
    public void copyFont(int id, Context context, String fontsDir, String fontPath) throws IOException {
        new File(fontsDir).mkdirs();
        try (InputStream in = context.getResources().openRawResource(id);
             OutputStream out = new FileOutputStream(fontPath)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
