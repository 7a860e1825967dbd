/*
 * Lists ShareInfo entries through the getView inherited from BaseListAdapter. It supplies a new
 * ShareDialogGridViewHolder whenever a row needs a holder.
 */
package belmevo.app.adapter;

import android.content.Context;

import java.util.List;

import belmevo.app.base.BaseHolder;
import belmevo.app.base.BaseListAdapter;
import belmevo.app.bean.ShareInfo;
import belmevo.app.holder.ShareDialogGridViewHolder;

public class ShareDialogGridAdapter extends BaseListAdapter<ShareInfo> {
    public ShareDialogGridAdapter(Context context, List<ShareInfo> items) {
        super(items, context);
    }

    @Override
    public BaseHolder createHolder() {
        return new ShareDialogGridViewHolder(context);
    }
}
