package androidx.databinding;

/**
 * The app's binding component. No layout uses a binding adapter that needs an instance, so it has
 * no getters; DataBindingUtil's default component stays null.
 */
public interface DataBindingComponent {
}
