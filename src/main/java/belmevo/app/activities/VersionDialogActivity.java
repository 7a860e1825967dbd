/*
 * Shows an update prompt as a dialog-style activity whose behaviour depends on the "DialogType"
 * extra. 0, the default, means a mandatory update; any other value shows the optional text. Done
 * opens the download address in an external viewer. Cancel either closes the prompt or exits the
 * app. Creating the prompt also marks ApplicationController as needing an update.
 */
package belmevo.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import carbon.widget.Button;

import belmevo.app.R;
import belmevo.app.application.ApplicationController;
import belmevo.app.tools.LocalResource;
import belmevo.app.tools.ResourceTools;

public class VersionDialogActivity extends Activity implements View.OnClickListener {
    /**
     * Read once from the intent in onCreate; onClick and onKeyDown both branch on it.
     */
    private int dialogType;
    private Button doneButton;
    private Button cancelButton;
    private TextView titleView;
    private TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationController.getInstance().pushActivity(this);
        // The update flag is set as soon as the prompt is created, before the user chooses
        // anything.
        ApplicationController.getInstance().setNeedUpdate(true);
        dialogType = getIntent().getIntExtra("DialogType", 0);
        setContentView(R.layout.dialog_text);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is 90% of the screen and height wraps the content; for example, a 1080 px wide
        // screen gives 972 px.
        getWindow().setLayout((int) (dm.widthPixels * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
        titleView = (TextView) findViewById(R.id.tv_tips);
        contentView = (TextView) findViewById(R.id.tv_content);
        doneButton = (Button) findViewById(R.id.btn_done);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        LocalResource localResource = ResourceTools.getAppWordResource();
        titleView.setText(localResource.getGlobalValue("__app_dlgTitle_default"));
        // type 0: update is mandatory
        if (dialogType == 0) {
            contentView.setText(localResource.getGlobalValue("__version_dlgContent_mustUpdate"));
            doneButton.setText(localResource.getGlobalValue("__version_btn_Ok"));
            cancelButton.setText(localResource.getGlobalValue("__version_btn_Cancel"));
            // Touching outside does not dismiss the mandatory prompt.
            setFinishOnTouchOutside(false);
        } else {
            contentView.setText(localResource.getGlobalValue("__version_dlgContent_canUpdate"));
            doneButton.setText(localResource.getGlobalValue("__version_btn_Ok"));
            cancelButton.setText(localResource.getGlobalValue("__version_btn_Cancel"));
        }
        doneButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_done:
                Intent intent = new Intent();
                // ACTION_VIEW hands the download address to whichever app handles it.
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("https://download.shipwatch.example/shipwatch.apk");
                intent.setData(content_url);
                startActivity(intent);
                // Only type 1 closes after Done; any other type leaves the prompt open.
                if (dialogType == 1) {
                    finish();
                }
                break;
            case R.id.btn_cancel:
                // Cancel only closes type 1. Every other type, including values other than 0 and
                // 1, exits the app.
                if (dialogType == 1) {
                    finish();
                } else {
                    ApplicationController.getInstance().exitApp();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed for type 0, so the mandatory prompt cannot be left that way.
        if (dialogType == 0 && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
