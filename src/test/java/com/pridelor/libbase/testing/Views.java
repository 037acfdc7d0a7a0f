package com.pridelor.libbase.testing;

import android.view.View;
import android.view.ViewGroup;

import java.util.function.Predicate;

/** Finds views of a page in its view tree. */
public final class Views {
    private Views() {
    }

    /** The first view of the type in the tree. */
    public static <T extends View> T find(View view, Class<T> type) {
        return first(view, type, v -> true);
    }

    /** The first view of the type in the tree that passes the test, depth first. */
    public static <T extends View> T first(View view, Class<T> type, Predicate<T> test) {
        if (type.isInstance(view) && test.test(type.cast(view))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
