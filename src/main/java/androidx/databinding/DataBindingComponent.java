package androidx.databinding;

/**
 * The component type that the binding classes and DataBindingUtil pass around. The app has no
 * instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
