package androidx.databinding;

/**
 * The interface that the data-binding compiler normally generates for the app. No layout here uses
 * an instance binding adapter, so it declares no getters.
 */
public interface DataBindingComponent {
}
