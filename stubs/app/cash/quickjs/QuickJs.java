// Stand-in for QuickJS (app.cash.quickjs, an Android JNI library): hands the scripts on to Rhino.
package app.cash.quickjs;

import java.io.Closeable;
import java.lang.reflect.Proxy;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public final class QuickJs implements Closeable {
    private final ScriptableObject scope;

    private QuickJs() {
        Context cx = enter();
        try {
            scope = cx.initStandardObjects();
        } finally {
            Context.exit();
        }
    }

    public static QuickJs create() {
        return new QuickJs();
    }

    private static Context enter() {
        Context cx = Context.enter();
        // interpreted: no class generation, as on Android
        cx.setOptimizationLevel(-1);
        cx.setLanguageVersion(Context.VERSION_ES6);
        return cx;
    }

    /** Runs the script; its last value as a Java value. */
    public Object evaluate(String script) {
        return evaluate(script, "?");
    }

    public Object evaluate(String script, String fileName) {
        Context cx = enter();
        try {
            return toJava(cx.evaluateString(scope, script, fileName, 1, null));
        } catch (RhinoException e) {
            throw new QuickJsException(e.details());
        } finally {
            Context.exit();
        }
    }

    /** Makes the object a global of the scripts under the name, with the interface's methods. */
    public <T> void set(String name, Class<T> type, T object) {
        Context cx = enter();
        try {
            ScriptableObject.putProperty(scope, name, new NativeJavaObject(scope, object, type));
        } finally {
            Context.exit();
        }
    }

    /** The global of the scripts under the name, seen through the interface. */
    @SuppressWarnings("unchecked")
    public <T> T get(String name, Class<T> type) {
        Object value = ScriptableObject.getProperty(scope, name);
        if (value instanceof NativeJavaObject) {
            Object wrapped = ((NativeJavaObject) value).unwrap();
            if (type.isInstance(wrapped)) return (T) wrapped;
        }
        if (!(value instanceof Scriptable)) {
            throw new QuickJsException(name + " is not an object");
        }
        Scriptable object = (Scriptable) value;
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object member = ScriptableObject.getProperty(object, method.getName());
            if (!(member instanceof Function)) {
                throw new QuickJsException(name + "." + method.getName() + " is not a function");
            }
            Context cx = enter();
            try {
                Object result = ((Function) member).call(cx, scope, object, args == null ? new Object[0] : args);
                Object java = toJava(result);
                return java == null ? null : Context.jsToJava(java, method.getReturnType());
            } catch (RhinoException e) {
                throw new QuickJsException(e.details());
            } finally {
                Context.exit();
            }
        });
    }

    private static Object toJava(Object value) {
        if (value == null || value instanceof Undefined) return null;
        if (value instanceof NativeJavaObject) return ((NativeJavaObject) value).unwrap();
        if (value instanceof CharSequence) return value.toString();
        return value;
    }

    /**
     * This does nothing in this stub, whereas QuickJS's close frees the native runtime.
     */
    @Override
    public void close() {
    }
}
