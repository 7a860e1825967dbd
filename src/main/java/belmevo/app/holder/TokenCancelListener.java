package belmevo.app.holder;

import android.content.DialogInterface;

import belmevo.app.application.ApplicationController;

class TokenCancelListener implements DialogInterface.OnCancelListener {
    final SuccessViewHolder holder;

    TokenCancelListener(SuccessViewHolder h1) {
        this.holder = h1;
    }

    /**
     * Cancelling aborts both request tags, resets the pending count and the collected
     * translations, and shows the untranslated events again.
     */
    public void onCancel(DialogInterface dialog) {
        ApplicationController.getInstance().cancelAll("GETTOKEN");
        ApplicationController.getInstance().cancelAll("TRANSLATELANGUAGE");
        holder.pendingCount = 0;
        holder.translations.clear();
        holder.toggleCheck();
        holder.showEvents(false);
        dialog.dismiss();
    }
}
