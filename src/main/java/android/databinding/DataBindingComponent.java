package android.databinding;

/**
 * The component the data-binding compiler writes for an app; this app's layouts use no binding
 * adapters that need one, so it declares nothing.
 */
public interface DataBindingComponent {
}
