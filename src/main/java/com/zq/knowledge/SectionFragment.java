/*
 * A tab fragment whose section number, kept in its arguments bundle, decides which knowledge query
 * fills its ListView. Section 0 loads the items from getKnowledgeFromYesterday and section 1 those
 * from getKnowledgeFromLastWeek, each shown through a KnowledgeListAdapter.
 */
package com.zq.knowledge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zq.wgzx.model.KnowledgeDetail;

import java.util.List;

public class SectionFragment extends Fragment {

	public static SectionFragment newInstance(int sectionNumber) {
		SectionFragment fragment = new SectionFragment();
		Bundle args = new Bundle();
		// The number goes into the arguments rather than a field, because the framework keeps
		// arguments when it recreates the fragment.
		args.putInt("section_number", sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root;
		ListView lv;
		List<KnowledgeDetail> datas;
		// The fragment must be created through newInstance; without arguments, getArguments()
		// returns null and this line throws.
		if (getArguments().getInt("section_number") == 0) {
			root = inflater.inflate(R.layout.fragment_index, container, false);
			lv = (ListView) root.findViewById(R.id.lv);
			datas = DataManager.getInstance(getActivity())
					.getKnowledgeFromYesterday();
			lv.setAdapter(new KnowledgeListAdapter(getActivity(), datas));
		} else if (getArguments().getInt("section_number") == 1) {
			root = inflater.inflate(R.layout.fragment_index, container, false);
			lv = (ListView) root.findViewById(R.id.lv);
			datas = DataManager.getInstance(getActivity())
					.getKnowledgeFromLastWeek();
			lv.setAdapter(new KnowledgeListAdapter(getActivity(), datas));
		} else {
			// Any other section number yields no view.
			root = null;
		}
		return root;
	}
}
