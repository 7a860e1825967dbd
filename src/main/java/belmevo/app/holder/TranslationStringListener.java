/*
 * Volley listener that casts each response to a String and passes it to the holder's onTranslated,
 * but only while the holder's DetailActivity is still the current activity; otherwise the result
 * is dropped.
 */
package belmevo.app.holder;

import com.android.volley.Response;

import belmevo.app.activities.DetailActivity;
import belmevo.app.application.ApplicationController;

class TranslationStringListener implements Response.Listener {
    final SuccessViewHolder holder;

    TranslationStringListener(SuccessViewHolder h1) {
        this.holder = h1;
    }

    public void onResponse(Object arg1) {
        handleTranslation((String) arg1);
    }

    public void handleTranslation(String translation) {
        if (ApplicationController.getInstance().getCurrentActivity() == ((DetailActivity) holder.context)) {
            holder.onTranslated(translation);
        }
    }
}
