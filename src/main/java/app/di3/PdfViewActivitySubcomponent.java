package app.di3;

import com.zennetec.mobilesky.ui.core.activity.PdfViewActivity;

import dagger.android.AndroidInjector;

/**
 * SubComponent to allow dependency injection for {@link PdfViewActivity}.
 */
public interface PdfViewActivitySubcomponent extends AndroidInjector<PdfViewActivity> {
    /**
     * The injector is built per PdfViewActivity instance through this factory.
     */
    interface Builder extends AndroidInjector.Factory<PdfViewActivity> { }
}
