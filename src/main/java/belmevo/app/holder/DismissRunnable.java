/*
 * Runnable that closes the holder's progress dialog and then calls showEvents(true) on the same
 * holder.
 */
package belmevo.app.holder;

class DismissRunnable implements Runnable {
    final SuccessViewHolder holder;

    DismissRunnable(SuccessViewHolder h1) {
        this.holder = h1;
    }

    public void run() {
        this.holder.progressDialog.dismiss();
        this.holder.showEvents(true);
    }
}
