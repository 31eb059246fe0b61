/*
 * Binds questionnaire entries under questionnaires into a list and exposes them through Iterable.
 */
package ru.cytanex.api.http;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import ru.cytanex.api.model.Questionnaire;

/**
 * The questionnaires offered to the customer; iterating it goes through them.
 */
@Root
public class QuestionnairesResponse implements Serializable, Iterable<Questionnaire> {
    @ElementList(name = "questionnaires", entry = "questionnaire", required = false)
    public List<Questionnaire> questionnaires;

    @Override
    public Iterator<Questionnaire> iterator() {
        return questionnaires != null ? questionnaires.iterator() : Collections.<Questionnaire>emptyIterator();
    }
}
