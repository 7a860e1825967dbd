package belmevo.app.adapter;

import android.content.Context;

import java.util.List;

import belmevo.app.base.BaseHolder;
import belmevo.app.base.BaseListAdapter;
import belmevo.app.bean.Service;
import belmevo.app.holder.PackageTypeHolder;

/**
 * Shows services through the base adapter; only the holder type, PackageTypeHolder, is set
 * here.
 */
public class PackageTypeAdapter extends BaseListAdapter<Service> {

    public PackageTypeAdapter(Context context, List<Service> items) {
        super(items, context);
    }

    @Override
    public BaseHolder createHolder() {
        return new PackageTypeHolder(context);
    }
}
