package com.zentavex.study.activity.study;

import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.common.net.RequestHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The questions tab of the search screen: the same list as the videos tab, but the search also
 * finds questions that have no video.
 */
public class QuestionSearchFragment extends SearchResultFragment {

	/**
	 * Requests one page of questions, with or without video, filtered by the app's current grade
	 * and subject; the keyword is kept for later refresh and paging.
	 */
	@Override
	public void taskGetSearchData(String keyword, int page, int size) {
		this.keyword = keyword;
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.PARAM_GRADE_ID, ""
				+ BaseApplication.getApplication().getGrade().getId());
		params.put(ParamKeys.PARAM_SUBJECT_ID, ""
				+ BaseApplication.getApplication().getSubject().getId());
		params.put(ParamKeys.PARAM_KEYWORDS, this.keyword);
		params.put(ParamKeys.PARAM_PAGE, "" + page);
		params.put(ParamKeys.PARAM_SIZE, "" + size);
		params.put(ParamKeys.PARAM_FIELDS, "id,grade,subject,knowledge,content,options,answer,analyze,videoDetail.video");

		RequestHelper.sendRequest(getActivity(),
				ApiUrls.QUESTION_LIST_URL,
				new SearchResponseCallback(this),
				new SearchTypeToken(this).getType(), params);
	}
}
