// Stand-in for the Gensee live-class SDK (not served by any registry; no Gensee server here): a published vote.
package com.gensee.vote;

import java.util.ArrayList;
import java.util.List;

public class VoteGroup {
    private List<VoteQuestion> m_questions = new ArrayList<>();

    public List<VoteQuestion> getM_questions() {
        return m_questions;
    }
}
