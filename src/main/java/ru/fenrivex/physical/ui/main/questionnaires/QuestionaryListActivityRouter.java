/*
 * Opens QuestionaryActivity from the list screen for a result, tagged with the caller's request
 * code so the host can tell which request the answer belongs to.
 */
package ru.fenrivex.physical.ui.main.questionnaires;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.cytanex.api.model.Questionnaire;

class QuestionaryListActivityRouter extends AbstractRouter<QuestionaryListActivity> {

    QuestionaryListActivityRouter(QuestionaryListActivity host) {
        super(host);
    }

    /**
     * The questionnaire's screen answers with RESULT_OK once it was filled in.
     */
    void openQuestionary(Questionnaire questionnaire, int requestCode) {
        host.startActivityForResult(QuestionaryActivity.getStartIntent(host, questionnaire), requestCode);
    }
}
