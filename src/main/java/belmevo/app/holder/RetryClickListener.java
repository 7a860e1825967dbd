package belmevo.app.holder;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final SuccessViewHolder holder;

    RetryClickListener(SuccessViewHolder h1) {
        this.holder = h1;
    }

    public void onClick(View v) {
        // toggleCheck runs first, so translateEvents receives the new checked value.
        this.holder.toggleCheck();
        this.holder.translateEvents(this.holder.checked);
    }
}
