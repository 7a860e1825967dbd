/*
 * Click listener that starts SelectLanguageActivity for a result with request code 1 and plays the
 * platform slide-in-left and slide-out-right animations. The holder's context must be a
 * DetailActivity for both casts to succeed.
 */
package belmevo.app.holder;

import android.content.Intent;
import android.view.View;

import belmevo.app.activities.DetailActivity;
import belmevo.app.activities.SelectLanguageActivity;

class OpenSelectLanguageListener implements View.OnClickListener {
    final SuccessViewHolder holder;

    OpenSelectLanguageListener(SuccessViewHolder h1) {
        this.holder = h1;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.holder.context, SelectLanguageActivity.class);
        ((DetailActivity) this.holder.context).startActivityForResult(intent, 1);
        ((DetailActivity) this.holder.context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
