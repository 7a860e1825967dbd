/*
 * Handles the translate check box of a SuccessViewHolder: each click flips the holder's checked
 * state, then calls translateEvents with the new state.
 */
package belmevo.app.holder;

import android.view.View;

class TranslateCheckClickListener implements View.OnClickListener {
    final SuccessViewHolder holder;

    TranslateCheckClickListener(SuccessViewHolder h1) {
        this.holder = h1;
    }

    public void onClick(View v) {
        // toggleCheck runs first, so translateEvents receives the new checked value.
        this.holder.toggleCheck();
        this.holder.translateEvents(this.holder.checked);
    }
}
