/*
 * On the first call, and under the class lock, builds a headless libGDX application and installs a
 * proxy GL that draws nothing. It also creates the shared AssetsHolder, whose AssetManager reads
 * from the module's source assets. Later calls return that same holder.
 */
package assets;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * libGDX for the tests: the headless backend (files, natives) and a GL that draws nothing but
 * answers as a working one (shaders compile, each generated name is new), so that batches, textures
 * and the editor's art load through the program's own classes.
 */
public final class HeadlessGdx {

    private static AssetsHolder assets;

    private HeadlessGdx() {
    }

    public static synchronized AssetsHolder assets() {
        if (assets == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.updatesPerSecond = -1;
            new HeadlessApplication(new ApplicationAdapter() {
            }, config);
            // The counter behind generated names: each glGen* or glCreate* call returns the next
            // int from 1, so names are distinct and never zero.
            AtomicInteger names = new AtomicInteger();
            GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                    (proxy, method, args) -> {
                        String name = method.getName();
                        // Shader and program status queries write 1 into the params buffer, so
                        // compile and link checks read as success.
                        if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
                            ((IntBuffer) args[2]).put(0, 1);
                        }
                        Class<?> type = method.getReturnType();
                        if (type == int.class) {
                            if (name.equals("glCheckFramebufferStatus")) {
                                return GL20.GL_FRAMEBUFFER_COMPLETE;
                            }
                            // Other int-returning calls answer 0. Calls returning boolean answer
                            // false, String answers an empty string, and everything else, void
                            // calls included, returns null.
                            return name.startsWith("glGen") || name.startsWith("glCreate") ? names.incrementAndGet() : 0;
                        }
                        if (type == boolean.class) {
                            return false;
                        }
                        if (type == String.class) {
                            return "";
                        }
                        return null;
                    });
            // Both fields point at the proxy, so code reading either one gets it.
            Gdx.gl = gl;
            Gdx.gl20 = gl;
            // Asset names resolve under src/main/assets relative to the working directory, so they
            // are found only when tests run from the directory that holds src.
            assets = new AssetsHolder(null, new AssetManager(name -> Gdx.files.local("src/main/assets/" + name)));
        }
        return assets;
    }
}
