/*
 * Home screen with two entries, postal and international express, plus a change-language link.
 * createView finds the views. initData sets the link label from the app word resource, sets the
 * titles and descriptions from the system resource, and makes this fragment the click listener for
 * all three. onClick maps the clicked view's id to the activity it starts.
 */
package belmevo.app.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import belmevo.app.R;
import belmevo.app.activities.SelectExpressActivity;
import belmevo.app.activities.SelectLanguageActivity;
import belmevo.app.activities.SelectPostalActivity;
import belmevo.app.base.BaseFragment;
import belmevo.app.tools.LocalResource;
import belmevo.app.tools.ResourceTools;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout postalLayout;
    private LinearLayout expressLayout;
    private TextView changeLanguageText;
    private TextView postalTitleText;
    private TextView expressTitleText;
    private TextView postalDescText;
    private TextView expressDescText;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        postalLayout = (LinearLayout) rootView.findViewById(R.id.ll_postal);
        expressLayout = (LinearLayout) rootView.findViewById(R.id.ll_express);
        changeLanguageText = (TextView) rootView.findViewById(R.id.tv_change_language);
        postalTitleText = (TextView) rootView.findViewById(R.id.tv_postal_title_main);
        postalDescText = (TextView) rootView.findViewById(R.id.tv_postal_title_more);
        expressTitleText = (TextView) rootView.findViewById(R.id.tv_express_title_main);
        expressDescText = (TextView) rootView.findViewById(R.id.tv_express_title_more);
        return rootView;
    }

    @Override
    public void initData() {
        // The language label comes from the app word resource, while the postal and express texts
        // below come from the system resource.
        changeLanguageText.setText(ResourceTools.getAppWordResource().getGlobalValue("__app_changeLanguage"));
        postalLayout.setOnClickListener(this);
        expressLayout.setOnClickListener(this);
        // All three clickable views share this listener, and onClick tells them apart by view id.
        changeLanguageText.setOnClickListener(this);
        LocalResource sysRes = ResourceTools.getSystemResource();
        postalTitleText.setText(sysRes.getGlobalValue("__gPostal_mainTitle"));
        postalDescText.setText(sysRes.getGlobalValue("__gPostal_mainDesc"));
        expressTitleText.setText(sysRes.getGlobalValue("__gExpress_mainTitle"));
        expressDescText.setText(sysRes.getGlobalValue("__gExpress_mainDesc"));
    }

    @Override
    public void onClick(View v) {
        // The two layout cases only choose an intent and then fall through to the single
        // startActivity call at the end.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_postal:
                intent = new Intent(getActivity(), SelectPostalActivity.class);
                break;
            case R.id.ll_express:
                intent = new Intent(getActivity(), SelectExpressActivity.class);
                break;
            // The language screen is started here with the extra "State" set to 1, and the method
            // returns at once, so the shared startActivity below does not launch it a second time.
            case R.id.tv_change_language:
                intent = new Intent(getActivity(), SelectLanguageActivity.class);
                intent.putExtra("State", 1);
                getActivity().startActivity(intent);
                return;
        }
        // This is reached only for the postal and express layouts, which have no extras.
        getActivity().startActivity(intent);
    }
}
