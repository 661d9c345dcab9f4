/*
 * Abstract binding for the web page layout. It holds, as final fields, the seven views that the
 * subclass finds in the inflated layout, plus the activity and view model variables. The subclass
 * passes those views to the constructor in its parameter order and implements the two setters,
 * which its binding code relies on to fill mActivity and mViewModel.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.simplewordbook.custom.toolbar.CustomToolbar;
import com.meldatro.apps.simplewordbook.ui.webview.WebViewActivity;

import web.WebViewModel;

/**
 * The named views of the web page layout and its two bindable variables, in the order the
 * subclass passes them.
 */
public abstract class WebViewBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageButton btnClose;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CustomToolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout webLayout;
    @NonNull
    public final WebView webView;

    /**
     * Both variables stay null until their setter runs, and the setters accept null.
     */
    @Bindable
    public WebViewActivity mActivity;
    @Bindable
    public WebViewModel mViewModel;

    protected WebViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageButton btnClose, ProgressBar progressBar, ConstraintLayout rootLayout,
                                 CustomToolbar toolbar, TextView titleText, LinearLayout webLayout, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.webLayout = webLayout;
        this.webView = webView;
    }

    /**
     * Declared here so that code holding this base type can set the variables without knowing the
     * concrete binding.
     */
    public abstract void setActivity(@Nullable WebViewActivity activity);

    public abstract void setViewModel(@Nullable WebViewModel viewModel);
}
