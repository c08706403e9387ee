/*
 * Recursive tree node: a Knowledge value plus a list of nodes of the same type beneath it.
 */
package com.zentavex.study.model;

import java.io.Serializable;
import java.util.List;

/** A knowledge tree node; child is filled by the app. */
public class KnowledgeDetail implements Serializable {
    private Knowledge knowledge;
    /**
     * Null until setChild is called; the getter hands back this same list, not a copy.
     */
    private List<KnowledgeDetail> child;

    public KnowledgeDetail() {
    }

    public Knowledge getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(Knowledge knowledge) {
        this.knowledge = knowledge;
    }

    public List<KnowledgeDetail> getChild() {
        return child;
    }

    public void setChild(List<KnowledgeDetail> child) {
        this.child = child;
    }
}
