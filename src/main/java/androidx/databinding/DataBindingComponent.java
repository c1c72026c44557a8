package androidx.databinding;

/**
 * The app's binding component type: no layout declares binding adapters that need instances, so
 * it has no methods.
 */
public interface DataBindingComponent {
}
