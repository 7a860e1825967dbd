/*
 * Shows one CodeInfo as a row in the translation language list. The row shows the language's name,
 * and its check glyph only when the entry is flagged selected. createItemView must run before
 * bindView, which uses the two cached text views.
 */
package belmevo.app.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import belmevo.app.R;
import belmevo.app.base.BaseHolder;
import belmevo.app.bean.CodeInfo;
import belmevo.app.tools.AppHelper;

public class TranslateLanguageHolder extends BaseHolder<CodeInfo> {
    private TextView nameText;
    private TextView chooseText;

    public TranslateLanguageHolder(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        chooseText.setTypeface(AppHelper.getIconTypeface());
        // Both branches set the visibility, so a reused row never keeps the check glyph of the
        // entry it showed before.
        if (getData().isSelected()) {
            chooseText.setVisibility(View.VISIBLE);
        } else {
            chooseText.setVisibility(View.GONE);
        }
        nameText.setText(getData().getName());
    }

    @Override
    public View createItemView() {
        View view = LayoutInflater.from(context).inflate(R.layout.select_language_item, null);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        chooseText = (TextView) view.findViewById(R.id.tv_choose);
        return view;
    }
}
