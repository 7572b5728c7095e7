/*
 * Shows one of several HTML string resources in a link-enabled text view, chosen by guideType,
 * which callers set on the fragment before its view is created. Image and custom tag handling come
 * from helpers given typeIndex, and the "about" page also shows a map button.
 */
package com.daltetra.csic.botanic.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltetra.csic.botanic.canarias.R;
import com.daltetra.csic.botanic.utils.PatchedTextView;

import unnamed.ActionClickListener;
import unnamed.HtmlImageGetter;
import unnamed.HtmlTagHandler;

public class AboutGuideFragmentInfo extends Fragment {
			
	public static final int typeIndex = 0;
	
	public PatchedTextView infoText;
	
	/**
	 * Null or empty selects the guide text; "guide" and "info" are matched exactly, "about" and
	 * "teaching" ignoring case, and any other value falls through to the improve-info text.
	 */
	public String guideType;
	
	public View rootView;
	
	public ImageView mapButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_trees, container, false);

		//mostramos datos en layout dichos datos
		infoText = (PatchedTextView) rootView.findViewById(R.id.infoTextView);

		String html;
		if(!TextUtils.isEmpty(guideType)){
			if(guideType.equals("guide")){
				html = getString(R.string.html_guide);
			} else {
				if(guideType.equalsIgnoreCase("about")){
					html = getString(R.string.html_about);
					
					// The button is optional in the layout, so it is only shown and wired when it
					// is found.
					mapButton = (ImageView) rootView.findViewById(R.id.viewMap);
					if(mapButton!=null){
						mapButton.setVisibility(View.VISIBLE);
						mapButton.setOnClickListener(new ActionClickListener(typeIndex, this));
					}
				} else {
					html = guideType.equals("info")? getString(R.string.html_info): guideType.equalsIgnoreCase("teaching")? getString(R.string.teaching_material): getString(R.string.improve_info);
				}				
			}
		} else {
			html = getString(R.string.html_guide);
		}
		Spanned spanned = Html.fromHtml(html, new HtmlImageGetter(typeIndex, this), new HtmlTagHandler(typeIndex));
		infoText.setText(spanned);
		infoText.setClickable(true);
		// LinkMovementMethod is what makes links in the spanned text respond to taps; setText
		// alone does not.
		infoText.setMovementMethod(LinkMovementMethod.getInstance());
		infoText.setLinkTextColor(getActivity().getResources().getColor(R.color.csic_green));

		return rootView;
	}
}
