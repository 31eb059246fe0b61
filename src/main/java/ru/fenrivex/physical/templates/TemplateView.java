package ru.fenrivex.physical.templates;

import android.view.View;

import ru.cytanex.api.model.TemplateField;

/**
 * View for one template field; getField gives the TemplateField it shows, getParentViewBlock the
 * block holding it.
 */
public interface TemplateView extends UserInteractive {
    void setValue(String value);

    void setupInitialValues();

    void showError(String errorMessage);

    void clearError();

    View getView();

    void setViewVisible(boolean visible);

    /*
     * is view visible?
     */
    boolean isViewVisible();

    String getValue();

    /**
     * Может вернуть строковое представление этого значения,
     * введеное пользователем в каком-то специальном формате.
     *
     * @return форматированное значение тивью
     */
    String getPrettyValue();

    TemplateField getField();

    TemplateViewBlock getParentViewBlock();

    /*
     * Валидация поля
     *
     * @return true если все ок
     */
    boolean validate();

    /**
     * Установить фокус юзера при первой возможности
     */
    void requestUserFocus();

    void onFieldValueChanged(String name, String value);

    /**
     * Включает или выключает обновление поля.
     */
    void setUpdaterEnabled(Boolean b);

    TemplateModel getModel();
}
