package androidx.databinding;

/**
 * Holds one getter per class with instance binding adapters. The app's binding adapters are all
 * static, so it has none.
 */
public interface DataBindingComponent {
}
