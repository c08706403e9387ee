package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.QuestionDetail;

import java.util.ArrayList;

class NoteListTypeToken extends TypeReference<ArrayList<QuestionDetail>> {
    final NotesFragment fragment;

    NoteListTypeToken(NotesFragment fragment) {
        this.fragment = fragment;
    }
}
