// Stand-in for the Gensee live-class SDK (not served by any registry; no Gensee server here): one question of a vote ("single", "multi" or "text").
package com.gensee.vote;

import java.util.ArrayList;
import java.util.List;

public class VoteQuestion {
    private String m_strId;
    private String m_strText;
    private String m_strType;
    private List<VoteAnswer> m_answers = new ArrayList<>();

    public String getM_strId() {
        return m_strId;
    }

    public void setM_strId(String id) {
        m_strId = id;
    }

    public String getM_strText() {
        return m_strText;
    }

    public void setM_strText(String text) {
        m_strText = text;
    }

    public String getM_strType() {
        return m_strType;
    }

    public void setM_strType(String type) {
        m_strType = type;
    }

    public List<VoteAnswer> getM_answers() {
        return m_answers;
    }

    public void setM_answers(List<VoteAnswer> answers) {
        m_answers = answers;
    }
}
