package callback;

import android.view.View;

/**
 * A click listener of a binding: hands the click to the binding with the id of its source view.
 */
public final class ClickHandler implements View.OnClickListener {
    public interface OnClickCallback {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }

    private final OnClickCallback mListener;
    private final int mSourceId;

    /**
     * Every clickable view shares one callback method, and sourceId tells the binding which view
     * was clicked.
     */
    public ClickHandler(OnClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
}
