/*
 * A plain text page. initHeader inflates the layout and finds the text view, then initData reads
 * the "state" extra, picks a key prefix and fills the header title and the body from the About
 * resource. contentView is set in initHeader and used in initData, so initHeader must run first.
 */
package belmevo.app.activities;

import android.widget.TextView;

import belmevo.app.R;
import belmevo.app.base.ActionBarActivity;
import belmevo.app.tools.LocalResource;
import belmevo.app.tools.ResourceTools;

/**
 * Shows one text of the About resource, chosen by the "state" extra: 0 about, 1 licensing,
 * 2 disclaimer.
 */
public class TextActivity extends ActionBarActivity {

    private TextView contentView;

    @Override
    protected void initHeader() {
        setContentView(R.layout.activity_text);
        contentView = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    protected void initData() {
        LocalResource aboutResource = ResourceTools.getAboutResource();
        String name;
        // A missing extra, or any value other than 1 and 2, falls to the about text. For example,
        // state 2 reads "__disclaimer_title" and "__disclaimer_text".
        switch (getIntent().getIntExtra("state", 0)) {
            case 1:
                name = "__licensing";
                break;
            case 2:
                name = "__disclaimer";
                break;
            default:
                name = "__about";
                break;
        }
        setupHeader(R.drawable.ic_arrow_back_white, aboutResource.getGlobalValue(name + "_title"), 0);
        contentView.setText(aboutResource.getGlobalValue(name + "_text"));
    }
}
