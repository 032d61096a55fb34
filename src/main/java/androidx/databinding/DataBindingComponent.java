package androidx.databinding;

/**
 * The data-binding processor generates this interface from the app's binding adapters. The app has
 * none, so it declares no methods.
 */
public interface DataBindingComponent {
}
