package com.zentavex.study.activity.study;

/**
 * The questions tab of the search screen: the same list as the videos tab, but the search also
 * finds questions that have no video.
 */
public class QuestionSearchFragment extends SearchResultFragment {

	/**
	 * false also lets the search return questions that have no video.
	 */
	@Override
	boolean videoOnly() {
		return false;
	}
}
