/*
 * Lists CodeInfo entries through the getView inherited from BaseListAdapter. It supplies a new
 * TranslateLanguageHolder whenever a row needs a holder.
 */
package belmevo.app.adapter;

import android.content.Context;

import java.util.List;

import belmevo.app.base.BaseHolder;
import belmevo.app.base.BaseListAdapter;
import belmevo.app.bean.CodeInfo;
import belmevo.app.holder.TranslateLanguageHolder;

public class TranslateLanguageAdapter extends BaseListAdapter<CodeInfo> {

    public TranslateLanguageAdapter(Context context, List<CodeInfo> items) {
        super(items, context);
    }

    @Override
    public BaseHolder createHolder() {
        return new TranslateLanguageHolder(context);
    }
}
