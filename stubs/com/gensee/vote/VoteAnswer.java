// Stand-in for the Gensee live-class SDK (not served by any registry; no Gensee server here): one option of a vote question.
package com.gensee.vote;

public class VoteAnswer {
    private String m_strText;
    private boolean m_bCorrect;
    private boolean m_bChoose;

    public String getM_strText() {
        return m_strText;
    }

    public void setM_strText(String text) {
        m_strText = text;
    }

    public boolean isM_bCorrect() {
        return m_bCorrect;
    }

    public void setM_bCorrect(boolean correct) {
        m_bCorrect = correct;
    }

    public boolean isM_bChoose() {
        return m_bChoose;
    }

    public void setM_bChoose(boolean choose) {
        m_bChoose = choose;
    }
}
