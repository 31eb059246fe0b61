/*
 * Copies a questionnaire's title and description into final fields for the list rows. The
 * ModelView base keeps the model itself.
 */
package ru.fenrivex.physical.ui.main.questionnaires;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.cytanex.api.model.Questionnaire;

class QuestionaryModelView extends ModelView<Questionnaire> {

    final String title;
    final String description;

    QuestionaryModelView(Questionnaire model) {
        super(model);
        title = model.title;
        description = model.description;
    }
}
