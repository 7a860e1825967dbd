/*
 * Shows a screen with three localized entries and opens TextActivity when one is tapped.
 * initHeader sets the layout and finds the ListView that initData later fills, so initHeader must
 * run first. initData loads the word resources, sets the header, builds the items and attaches
 * AboutListAdapter. Each item sends its clicks to this activity's onClick, which reads the row
 * back from the view's tag.
 */
package belmevo.app.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import belmevo.app.R;
import belmevo.app.adapter.AboutListAdapter;
import belmevo.app.base.ActionBarActivity;
import belmevo.app.base.BaseHolder;
import belmevo.app.bean.ActionItem;
import belmevo.app.tools.LocalResource;
import belmevo.app.tools.ResourceTools;

public class AboutActivity extends ActionBarActivity implements View.OnClickListener {

    private ListView listView;
    private List<ActionItem> items;
    private AboutListAdapter adapter;
    
    //通用资源
    private LocalResource resources;

    @Override
    protected void initHeader() {
        setContentView(R.layout.activity_about);
        listView = (ListView) findViewById(R.id.lv_about);
    }

    @Override
    protected void initData() {
    	//通用资源
    	resources = ResourceTools.getAppWordResource();
    	
        setupHeader(R.drawable.ic_arrow_back_white, resources.getGlobalValue("__more_about"), 0);
        items = new ArrayList<ActionItem>();
        fillItems();
        adapter = new AboutListAdapter(this, items);
        listView.setAdapter(adapter);
    }

    private void fillItems() {
    	//About资源
    	LocalResource aboutResource = ResourceTools.getAboutResource();
    	
        List<String> titles = Arrays.asList(
        		aboutResource.getGlobalValue("__about_title"), 
        		aboutResource.getGlobalValue("__disclaimer_title"), 
        		aboutResource.getGlobalValue("__licensing_title"));
        // The bound of 3 matches the three titles built above, so adding a title means changing
        // this count too, or the new title is ignored.
        for (int i = 0; i < 3; ++i) {
            ActionItem item = new ActionItem();
            item.setLabel(titles.get(i));
            item.setListener(this);
            items.add(item);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, TextActivity.class);
        BaseHolder holder = (BaseHolder) v.getTag();
        // Row order and state values differ: row 1 sends state 2 and row 2 sends state 1, so
        // reordering the titles must keep this mapping in step.
        switch (holder.getPosition()) {
            case 0:
                intent.putExtra("state", 0);
                break;
            case 1:
                intent.putExtra("state", 2);
                break;
            case 2:
                intent.putExtra("state", 1);
                break;
            // Any other position starts TextActivity with no state extra.
            default:
                break;
        }
        startActivity(intent);
        overridePendingTransition(R.animator.slide_in_right, R.animator.slide_out_left);
    }
}
