package androidx.databinding;

/**
 * The binding component interface the data-binding compiler generates for the app; the app's
 * layouts use no instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
