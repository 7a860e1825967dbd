/*
 * Edits the name stored under the "EditName" extra. initData fills the field, treating a missing
 * extra as "", attaches the watcher, clear and save listeners, and schedules
 * EditNameShowKeyboardTask on a new Timer thread 998 ms later.
 */
package belmevo.app.activities;

import android.widget.EditText;
import android.widget.ImageView;

import java.util.Timer;

import belmevo.app.R;
import belmevo.app.base.ActionBarActivity;

public class EditOrderNameActivity extends ActionBarActivity {

    String editName;
    EditText editText;
    ImageView clearIcon;

    @Override
    protected void initHeader() {
        setContentView(R.layout.activity_edit_name);
        editText = (EditText) findViewById(R.id.editText);
        clearIcon = (ImageView) findViewById(R.id.iv_icon_cancel);
    }

    @Override
    protected void initData() {
        setDoneClickListener(new EditNameSaveClickListener(this));
        setupHeader(R.drawable.ic_clear_white, "", R.drawable.ic_check_white);

        // getStringExtra returns null when the extra is absent, so that case is turned into an
        // empty field.
        editName = getIntent().getStringExtra("EditName");
        if (editName == null) {
            editName = "";
        }
        editText.setText(editName);
        editText.requestFocus();
        editText.addTextChangedListener(new EditNameTextWatcher(this));
        editText.setSelection(0);
        clearIcon.setOnClickListener(new EditNameClearClickListener(this));
        new Timer().schedule(new EditNameShowKeyboardTask(this), 998L);

    }

}
