package androidx.databinding;

/**
 * Build glue that the data binding compiler generates: this app has no binding adapters, so the
 * component declares none. The binding classes take it as a parameter type.
 */
public interface DataBindingComponent {
}
