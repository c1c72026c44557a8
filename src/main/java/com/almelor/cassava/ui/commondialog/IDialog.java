package com.almelor.cassava.ui.commondialog;

import android.content.Context;
import android.view.View;

public interface IDialog {
    /**
     * The listener receives the dialog itself, so a handler can dismiss it or read its context.
     */
    public interface OnClickListener {
        /**
         * This method will be invoked when a button in the dialog is clicked.
         * @param dialog       The dialog that received the click.
         */
        void onClick(IDialog dialog);
    }

    public interface OnDismissListener {
        void onDismiss(IDialog dialog);
    }

    public void dismiss();

    public Context getContext();

    /**
     * Receives the dialog, a view and the layout resource id together.
     */
    public interface OnBuildListener {
        void onBuildChildView(IDialog dialogInterface, View view, int layoutRes);
    }
}
