/*
 * Single-choice handler for the language list. The done button shows only when the tapped language
 * differs from initialLanguageId. A new choice resets the previous row, then stores the new
 * position, view and id and shows the row's check mark.
 */
package belmevo.app.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import belmevo.app.R;
import belmevo.app.bean.CodeInfo;

/**
 * 选择语言监听器
 */
class LanguageItemClickListener implements AdapterView.OnItemClickListener {

    final SelectLanguageActivity activity;

    LanguageItemClickListener(SelectLanguageActivity context) {
        activity = context;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int idx, long l) {
        TextView chosenIcon = (TextView) view.findViewById(R.id.tv_choose);
        Object o = adapterView.getItemAtPosition(idx);
        if (o != null) {
            CodeInfo language = (CodeInfo) o;
            if (language.getId() == activity.initialLanguageId) {
                activity.setDoneVisibility(View.GONE); //点击选中项与refer一致
            } else {
                activity.setDoneVisibility(View.VISIBLE);
            }
            // Tapping the current choice again stops here, after the done button's visibility has
            // already been updated.
            if (language.getId() == activity.selectedLanguageId) { //点击项与上次点击项一致
                return;
            }
            // If no row view is remembered, one is built from the adapter at selectedPosition so
            // resetItemView has a view to work on.
            if (activity.selectedView == null) {
                activity.selectedView = activity.listView.getAdapter().getView(activity.selectedPosition, null, activity.listView);
            }
            // The old row is reset before selectedPosition is overwritten.
            activity.resetItemView(activity.selectedView, activity.selectedPosition);
            activity.selectedPosition = idx;
            language.setSelected(true);
            activity.selectedView = view;
            activity.selectedLanguageId = language.getId();
            chosenIcon.setVisibility(View.VISIBLE);
        } else {
            // A position with no item shows the done button.
            activity.setDoneVisibility(View.VISIBLE);
        }
    }
}
