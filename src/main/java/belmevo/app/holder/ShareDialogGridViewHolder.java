/*
 * Shows one ShareInfo as a cell in the share dialog's grid. createItemView inflates the cell and
 * caches its logo and label, and bindView sets both from the bound item.
 */
package belmevo.app.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import belmevo.app.R;
import belmevo.app.base.BaseHolder;
import belmevo.app.bean.ShareInfo;
import belmevo.app.tools.AppHelper;

public class ShareDialogGridViewHolder extends BaseHolder<ShareInfo> {
    private TextView nameText;
    private ImageView logoView;

    public ShareDialogGridViewHolder(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        // The ShareInfo id is used directly as a drawable resource id for the logo.
        logoView.setImageResource(getData().getId());
        nameText.setText(getData().getText());
    }

    @Override
    public View createItemView() {
        View view = AppHelper.inflateView(R.layout.dialog_share_item);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        logoView= (ImageView) view.findViewById(R.id.iv_logo);
        return view;
    }
}
