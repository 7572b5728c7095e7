/*
 * Fills an expandable list with seven questions, each with a single answer, loading the text from
 * string resources looked up by name when the view is created.
 */
package com.daltetra.csic.botanic.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.daltetra.csic.botanic.canarias.R;

import java.lang.reflect.Array;

import unnamed.FaqAdapter;
import unnamed.SortModeUtils;

public class FAQFragment extends Fragment {

    public View rootView;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_faq, container, false);

		ExpandableListView lvFAQ = (ExpandableListView) rootView
				.findViewById(R.id.epvFAQ);
		Activity activity = getActivity();
		FaqAdapter faqAdapter = new FaqAdapter();
		faqAdapter.groupCount = 7;
		faqAdapter.context = activity;
		faqAdapter.questions = new String[7];
		// A 7 by 1 array: each group has exactly one child, its answer.
		faqAdapter.answers = (String[][]) Array.newInstance(String.class, 7, 1);
		// Load each question and its answer from the string resources
		for (int i = 1; i <= faqAdapter.groupCount; i++) {
			// Resource names are built from the prefix and the index 1 to 7; a name that is not
			// found gives id 0, and getString then throws Resources.NotFoundException.
			String question = activity.getString(activity.getResources()
					.getIdentifier(SortModeUtils.concat(i, "faq.question."), "string", activity.getPackageName()));
			String answer = activity.getString(activity.getResources()
					.getIdentifier(SortModeUtils.concat(i, "faq.answer."), "string", activity.getPackageName()));
			// The loop counts from 1 for the names, so each entry is stored at i - 1.
			faqAdapter.questions[i - 1] = question;
			faqAdapter.answers[i - 1][0] = answer;
		}
		lvFAQ.setAdapter(faqAdapter);

		return rootView;
	}
}
