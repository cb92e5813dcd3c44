package androidx.databinding;

/**
 * The component interface the data binding compiler would write. The layouts here use no binding
 * adapter that needs an instance, so it declares no getters.
 */
public interface DataBindingComponent {
}
