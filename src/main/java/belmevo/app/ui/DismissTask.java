/*
 * A Runnable that dismisses the DimDialog it was given when it runs.
 */
package belmevo.app.ui;

class DismissTask implements Runnable
{
    DimDialog dialog;
    DismissTask(DimDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
