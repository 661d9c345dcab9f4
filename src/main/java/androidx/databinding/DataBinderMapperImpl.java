/*
 * Picks the binding class for an inflated layout: getDataBinder compares the layout resource id
 * with four known layouts and builds the matching binding over the given root view, passing the
 * component through.
 */
package androidx.databinding;

import android.view.View;

import com.meldatro.apps.simplewordbook.R;

import app.binding.ItemWordBindingImpl;
import app.binding.MainFragmentBindingImpl;
import app.binding.NoteInputFragmentBindingImpl;
import app.binding.WebViewBinding;

/**
 * The app's layout -> binding map, as the data-binding compiler would generate it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.main_fragment) return new MainFragmentBindingImpl(component, view);
        if (layoutId == R.layout.note_input_fragment) return new NoteInputFragmentBindingImpl(component, view);
        if (layoutId == R.layout.item_word) return new ItemWordBindingImpl(component, view);
        if (layoutId == R.layout.web_view_activity) return new WebViewBinding(component, view);
        // Any other layout id yields null, so this mapper supplies no binding for it.
        return null;
    }
}
